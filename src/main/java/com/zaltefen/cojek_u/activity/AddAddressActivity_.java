/*
 * Binds AddAddressActivity's views and click handlers to the activity_add_address layout, and
 * offers a builder for launching this screen. onCreate installs this instance's
 * OnViewChangedNotifier and registers the activity as its listener. It then runs super.onCreate
 * and sets the layout only afterwards. Every setContentView overload fires the notifier, which
 * runs onViewChanged: it looks up each view by id, attaches listeners that call the parent's
 * same-named methods, and finally calls init(). IntentBuilder_ starts the screen from a fragment,
 * an activity or a plain context.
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
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAddressActivity_
    extends AddAddressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. setContentView fires it, so onViewChanged runs only once the views
     * exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and super.onCreate so that the
        // registration in init_ lands on this instance's notifier. The previous notifier is put
        // back afterwards so other classes keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the listener is already registered when
        // the notification fires, so the view fields are filled before init() uses them.
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is not checked here, so a view of another type fails with ClassCastException
        // where the result is assigned in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is set, so calling setContentView again rebinds
        // every field and runs init() a second time.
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

    public static AddAddressActivity_.IntentBuilder_ intent(Context context) {
        return new AddAddressActivity_.IntentBuilder_(context);
    }

    public static AddAddressActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddAddressActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id absent from the current layout, and the null checks
        // below then skip wiring that view.
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        edtAddress = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.edtAddress));
        txtAddAddress = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtAddAddress));
        lnrCurrentLocation = ((LinearLayout) hasViews.internalFindViewById(R.id.lnrCurrentLocation));
        tgl_address_home = ((ToggleButton) hasViews.internalFindViewById(R.id.tgl_address_home));
        tgl_address_work = ((ToggleButton) hasViews.internalFindViewById(R.id.tgl_address_work));
        tgl_address_other = ((ToggleButton) hasViews.internalFindViewById(R.id.tgl_address_other));
        img_currnet_loc_pin = ((ImageView) hasViews.internalFindViewById(R.id.img_currnet_loc_pin));
        txtlocation = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtlocation));
        edit_instruction = ((CustomEditText) hasViews.internalFindViewById(R.id.edit_instruction));
        txt_add_newaddress = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txt_add_newaddress));
        if (img_currnet_loc_pin!= null) {
            img_currnet_loc_pin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    img_currnet_loc_pin();
                }

            });
        }
        if (lnrCurrentLocation!= null) {
            lnrCurrentLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    lnrCurrentLocation();
                }

            });
        }
        if (imgBack!= null) {
            imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgBack();
                }

            });
        }
        if (tgl_address_work!= null) {
            // The work toggle reacts to clicks, so it fires only when the user taps it.
            tgl_address_work.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tgl_address_work();
                }

            });
        }
        if (txtAddAddress!= null) {
            txtAddAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    txtAddAddress();
                }

            });
        }
        if (txt_add_newaddress!= null) {
            txt_add_newaddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    txt_add_newaddress();
                }

            });
        }
        if (tgl_address_home!= null) {
            // Home and other react to checked-state changes, which also fire when code calls
            // setChecked on them. The new checked value is dropped, so the handler runs on both
            // check and uncheck.
            tgl_address_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    tgl_address_home();
                }

            });
        }
        if (tgl_address_other!= null) {
            tgl_address_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    tgl_address_other();
                }

            });
        }
        // init() runs last so it can rely on every view field and listener set above.
        init();
    }

    /**
     * Builder for AddAddressActivity_ intents. The fragment constructor remembers the fragment so
     * that a result goes back to it rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddAddressActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddAddressActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddAddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, receives the result in its own onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // An Activity context starts the screen for a result through ActivityCompat,
                // passing any stored options.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode and the
                    // options are dropped and a plain start is made.
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context, whichever branch ran.
            return new PostActivityStarter(context);
        }

    }

}
