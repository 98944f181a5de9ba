/*
 * Extends JobInfoActivity with the view binding and launching code that AndroidAnnotations uses.
 * onCreate registers the activity as a listener on its own OnViewChangedNotifier and then inflates
 * activity_job_info. Every setContentView overload fires that notifier, which calls onViewChanged
 * to look up the view fields, attach click handlers and finally run init(). The nested
 * IntentBuilder_ builds an Intent aimed at this class and starts it from a Context or a support
 * Fragment.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zaltefen.cojek_u.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobInfoActivity_
    extends JobInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the single listener registered in init_. Each setContentView overload notifies it, so
     * the fields are rebound to whatever content was just set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one so that init_ registers the
        // listener on it. Restoring the previous notifier after super.onCreate keeps later
        // registrations by other components off this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged through the overridden setContentView, which
        // binds the fields and then calls init(). Setting the content again would run init again.
        setContentView(R.layout.activity_job_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById, so an id missing from the current content yields
        // null rather than an exception.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call ensures the new views exist before onViewChanged
        // looks them up. The same holds for the two overloads below.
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

    public static JobInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new JobInfoActivity_ .IntentBuilder_(context);
    }

    public static JobInfoActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        // The fragment must be attached, since the builder takes its context from
        // fragment.getActivity().
        return new JobInfoActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field's type must match its view in activity_job_info. If an id is absent from the
        // layout, its field is left null.
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        txtCancel = hasViews.internalFindViewById(R.id.txtCancel);
        txtGetDirection = hasViews.internalFindViewById(R.id.txtGetDirection);
        txtStartJob = hasViews.internalFindViewById(R.id.txtStartJob);
        txtBillingName = hasViews.internalFindViewById(R.id.txtBillingName);
        txtBookingIdData = hasViews.internalFindViewById(R.id.txtBookingIdData);
        txtDateTime = hasViews.internalFindViewById(R.id.txtDateTime);
        txtAddressData = hasViews.internalFindViewById(R.id.txtAddressData);
        imgStep1 = hasViews.internalFindViewById(R.id.imgStep1);
        imgStep2 = hasViews.internalFindViewById(R.id.imgStep2);
        imgStep3 = hasViews.internalFindViewById(R.id.imgStep3);
        imgStep4 = hasViews.internalFindViewById(R.id.imgStep4);
        imgStep5 = hasViews.internalFindViewById(R.id.imgStep5);
        imgStep6 = hasViews.internalFindViewById(R.id.imgStep6);
        txtStep1 = hasViews.internalFindViewById(R.id.txtStep1);
        txtStep2 = hasViews.internalFindViewById(R.id.txtStep2);
        txtStep3 = hasViews.internalFindViewById(R.id.txtStep3);
        txtStep4 = hasViews.internalFindViewById(R.id.txtStep4);
        txtStep5 = hasViews.internalFindViewById(R.id.txtStep5);
        txtStep6 = hasViews.internalFindViewById(R.id.txtStep6);
        imgChat = hasViews.internalFindViewById(R.id.imgChat);
        rlAddress = hasViews.internalFindViewById(R.id.rlAddress);
        txtCancelJob = hasViews.internalFindViewById(R.id.txtCancelJob);
        txtTrackVendor = hasViews.internalFindViewById(R.id.txtTrackVendor);
        {
            // Each listener block looks the view up again and wires it only if it is present, so a
            // layout without the id simply gets no handler. Only these four ids receive click
            // handlers here.
            View view = hasViews.internalFindViewById(R.id.txtGetDirection);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Calls the superclass click method that shares its name with the field
                        // txtGetDirection; Java keeps methods and fields in separate namespaces.
                        JobInfoActivity_.this.txtGetDirection();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtTrackVendor);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.txtTrackVendor();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtCancelJob);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.txtCancelJob();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgChat);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.imgChat();
                    }

                }
                );
            }
        }
        // Runs last, after every field is bound and every listener attached, so init can rely on
        // them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<JobInfoActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. When it is non-null, startForResult routes the
         * launch through the fragment so that the fragment's onActivityResult receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JobInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), JobInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths. A fragment launch delivers the result to the fragment, and an
            // Activity context goes through ActivityCompat with the stored options. Any other
            // Context, such as an application context, falls back to startActivity, which drops
            // requestCode and lastOptions and returns no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
