/*
 * Subclass of OTPActivity that finds the OTP screen's views and wires their clicks once a layout
 * is in place, then calls init(). onCreate makes this instance's own OnViewChangedNotifier the
 * current one while init_ and super.onCreate run, so this activity registers as its listener. Each
 * setContentView overload then fires that notifier, which calls onViewChanged to assign the view
 * fields, hook the back, cancel, resend and submit views to the like-named methods, and run init.
 * IntentBuilder_ builds and starts intents for this class from a Context or a Fragment.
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

public final class OTPActivity_ extends OTPActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; it is the current notifier just while init_ and
     * super.onCreate run, so registration lands here and not on any outer notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whichever notifier was current before; it is put back right
        // after super.onCreate so later screens are not tied to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout is set after the notifier is restored; this goes through the override below, so
        // fields are bound and init() runs only once the views exist.
        setContentView(R.layout.activity_otp);
    }

    /**
     * Lookup that onViewChanged uses through HasViews; it returns null for any id missing from the
     * current layout.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so setting the content view again re-finds views,
        // re-attaches listeners and calls init() a second time.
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

    public static OTPActivity_ .IntentBuilder_ intent(Context context) {
        return new OTPActivity_ .IntentBuilder_(context);
    }

    public static OTPActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OTPActivity_ .IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        pinView = hasViews.internalFindViewById(R.id.pinView);
        txtSubmit = hasViews.internalFindViewById(R.id.txtSubmit);
        txtCancel = hasViews.internalFindViewById(R.id.txtCancel);
        txtResendOtp = hasViews.internalFindViewById(R.id.txtResendOtp);
        // A listener is attached only when the view was found, so a layout without one of these
        // ids leaves that action unbound instead of throwing.
        if (imgBack!= null) {
            imgBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OTPActivity_ .this.imgBack();
                }

            }
            );
        }
        if (txtCancel!= null) {
            txtCancel.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OTPActivity_ .this.txtCancel();
                }

            }
            );
        }
        if (txtResendOtp!= null) {
            txtResendOtp.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OTPActivity_ .this.txtResendOtp();
                }

            }
            );
        }
        if (txtSubmit!= null) {
            txtSubmit.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OTPActivity_ .this.txtSubmit();
                }

            }
            );
        }
        // Called last, so init() sees every field assigned and every listener in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OTPActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OTPActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), OTPActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Results go to the fragment when one was given, else to an Activity context through
         * ActivityCompat; any other Context just starts the activity, dropping requestCode and
         * lastOptions so no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
