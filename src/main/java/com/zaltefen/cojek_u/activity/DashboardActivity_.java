/*
 * Adds view binding and launch helpers to the dashboard screen using AndroidAnnotations. onCreate
 * makes this instance's notifier current, registers the activity as its listener, runs the parent
 * onCreate, restores the previous notifier and then sets the dashboard layout. Each setContentView
 * call notifies the listener, so onViewChanged runs. It looks up every view by id into the
 * parent's fields, attaches click and checked-change listeners that forward to parent methods of
 * the same name, and finally calls init. The nested IntentBuilder_ builds an intent for this class
 * from a Context or a support Fragment and starts it, for a result where the launcher allows one.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardActivity_
    extends DashboardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. init_ registers this activity with it while it is the
     * current notifier, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // super.onCreate has run. While this one is current, the registration made by init_
        // attaches to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means registrations made later elsewhere do not land
        // on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the listener is registered, and this is what triggers
        // onViewChanged and so the binding and init. Setting it before init_ would notify no
        // listener.
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's own cast in onViewChanged decides the type, and a
        // mismatch fails there. An id absent from the current content view yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout lets the lookups find the new views.
        // All three overloads do this, so replacing the content view rebinds every field and runs
        // init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The launch later goes through the given context. See IntentBuilder_.startForResult for how
     * the context type changes the launch.
     */
    public static DashboardActivity_.IntentBuilder_ intent(Context context) {
        return new DashboardActivity_.IntentBuilder_(context);
    }

    /**
     * When started for a result, the result is delivered to this fragment rather than to its host
     * activity.
     */
    public static DashboardActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new DashboardActivity_.IntentBuilder_(supportFragment);
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
      // Each lookup overwrites the parent's field, so a view missing from the layout leaves that
      // field null. The null checks below then skip wiring for that view.
      sliding_layout = (SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.sliding_layout);
      tvBookApointment = (CustomTextView) hasViews.internalFindViewById(R.id.tvBookApointment);
      tvProfile = (CustomTextView) hasViews.internalFindViewById(R.id.tvProfile);
      tvHistory = (CustomTextView) hasViews.internalFindViewById(R.id.tvHistory);
      tvAboutUs = (CustomTextView) hasViews.internalFindViewById(R.id.tvAboutUs);
      llAuto = (LinearLayout) hasViews.internalFindViewById(R.id.llAuto);
      llCivil = (LinearLayout) hasViews.internalFindViewById(R.id.llCivil);
      llElectrical = (LinearLayout) hasViews.internalFindViewById(R.id.llElectrical);
      llElectrician = (LinearLayout) hasViews.internalFindViewById(R.id.llElectrician);
      llPlumber = (LinearLayout) hasViews.internalFindViewById(R.id.llPlumber);
      llCarpenter = (LinearLayout) hasViews.internalFindViewById(R.id.llCarpenter);
      llFebricator = (LinearLayout) hasViews.internalFindViewById(R.id.llFebricator);
      llWelder = (LinearLayout) hasViews.internalFindViewById(R.id.llWelder);
      ic_panel_arrow = (ImageView) hasViews.internalFindViewById(R.id.ic_panel_arrow);
      imgAllProvider = (ImageView) hasViews.internalFindViewById(R.id.imgAllProvider);
      imgLogout = (ImageView) hasViews.internalFindViewById(R.id.imgLogout);
      txtUserName = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtUserName);
      viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
      radio_all = (RadioButton) hasViews.internalFindViewById(R.id.radio_all);
      radio_online = (RadioButton) hasViews.internalFindViewById(R.id.radio_online);
      radio_offline = (RadioButton) hasViews.internalFindViewById(R.id.radio_offline);
      radio_inhouse = (RadioButton) hasViews.internalFindViewById(R.id.radio_inhouse);
      radio_pickup = (RadioButton) hasViews.internalFindViewById(R.id.radio_pickup);
      txt_news = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txt_news);
      edit_search = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.edit_search);
      // The GPS icon is held only in this local rather than in a field. A click on it still
      // reaches imgGpsLocation().
      View view_imgGpsLocation = hasViews.internalFindViewById(R.id.imgGpsLocation);
      if (imgAllProvider!= null) {
        // Each click listener ignores the clicked view and calls the parent method with the same
        // name, so the handling itself lives in DashboardActivity.
        imgAllProvider.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.imgAllProvider();
          }
        }
        );
      }
      if (tvBookApointment!= null) {
        tvBookApointment.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.tvBookApointment();
          }
        }
        );
      }
      if (tvProfile!= null) {
        tvProfile.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.tvProfile();
          }
        }
        );
      }
      if (tvHistory!= null) {
        tvHistory.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.tvHistory();
          }
        }
        );
      }
      if (tvAboutUs!= null) {
        tvAboutUs.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.tvAboutUs();
          }
        }
        );
      }
      if (imgLogout!= null) {
        imgLogout.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.imgLogout();
          }
        }
        );
      }
      if (llAuto!= null) {
        llAuto.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llAuto();
          }
        }
        );
      }
      if (llCivil!= null) {
        llCivil.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llCivil();
          }
        }
        );
      }
      if (llElectrical!= null) {
        llElectrical.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llElectrical();
          }
        }
        );
      }
      if (llElectrician!= null) {
        llElectrician.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llElectrician();
          }
        }
        );
      }
      if (llPlumber!= null) {
        llPlumber.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llPlumber();
          }
        }
        );
      }
      if (llCarpenter!= null) {
        llCarpenter.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llCarpenter();
          }
        }
        );
      }
      if (llFebricator!= null) {
        llFebricator.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llFebricator();
          }
        }
        );
      }
      if (llWelder!= null) {
        llWelder.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.llWelder();
          }
        }
        );
      }
      if (txt_news!= null) {
        txt_news.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.txt_news();
          }
        }
        );
      }
      if (view_imgGpsLocation!= null) {
        view_imgGpsLocation.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DashboardActivity_.this.imgGpsLocation();
          }
        }
        );
      }
      if (radio_all!= null) {
        // onCheckedChanged runs whenever the button's state changes, and isChecked is ignored. So
        // radio_all() runs both when this button becomes checked and when it becomes unchecked,
        // and the other four radio listeners behave the same way.
        radio_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            DashboardActivity_.this.radio_all();
          }
        }
        );
      }
      if (radio_online!= null) {
        radio_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            DashboardActivity_.this.radio_online();
          }
        }
        );
      }
      if (radio_offline!= null) {
        radio_offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            DashboardActivity_.this.radio_offline();
          }
        }
        );
      }
      if (radio_inhouse!= null) {
        radio_inhouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            DashboardActivity_.this.radio_inhouse();
          }
        }
        );
      }
      if (radio_pickup!= null) {
        radio_pickup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            DashboardActivity_.this.radio_pickup();
          }
        }
        );
      }
      // init runs last, after every field is bound and every listener attached, so it can use any
      // of these views that the layout contains.
      init();
    }

    /**
     * Extends the library's intent builder. The constructors fill the inherited intent and
     * context, launch options arrive in lastOptions, and startForResult picks how to launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DashboardActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor. When non-null it takes priority in startForResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DashboardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment must be
            // attached. A detached fragment's getActivity returns null.
            super(fragment.getActivity(), DashboardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path passes the launch options (lastOptions), as the Activity path
            // below does.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    // The result returns to this activity's onActivityResult with requestCode, and
                    // lastOptions are applied.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain Context has no startActivityForResult, so here the request code and
                    // options are dropped and no result comes back.
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context for calls that follow the launch.
            return new PostActivityStarter(context);
        }

    }

}
