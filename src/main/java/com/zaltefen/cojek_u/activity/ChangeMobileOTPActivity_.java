/*
 * Subclass of ChangeMobileOTPActivity that fills in its annotated view fields, connects the four
 * clickable views to their handler methods and provides an Intent builder. onCreate installs its
 * own OnViewChangedNotifier, registers itself, lets the parent onCreate run and restores the
 * previous notifier. It then sets the OTP layout. Setting the content notifies this instance,
 * whose onViewChanged does the lookups and calls init last. Because init can send a code
 * immediately, that request starts only once the layout is in place.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.chaos.view.PinView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMobileOTPActivity_ extends ChangeMobileOTPActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while this instance's notifier is installed, so the notification
        // from setContentView reaches onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was installed before, leaving the shared static slot as it
        // was.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers view binding and init.
        setContentView(R.layout.activity_change_mobile_otp);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content change re-runs onViewChanged, which also calls init again; with from set to
     * profile, that sends another code.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * The screen reads the from, mobile, first_name, last_name, phone and country_code extras, so
     * the Intent built here must carry them.
     */
    public static ChangeMobileOTPActivity_.IntentBuilder_ intent(Context context) {
        return new ChangeMobileOTPActivity_.IntentBuilder_(context);
    }

    public static ChangeMobileOTPActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChangeMobileOTPActivity_.IntentBuilder_(fragment);
    }

    /**
     * Listeners are set only for views found in the layout; a missing view leaves its field null
     * and its handler unreachable.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        imgBack = (ImageView) hasViews.internalFindViewById(R.id.imgBack);
        pinView = (PinView) hasViews.internalFindViewById(R.id.pinView);
        txtSubmit = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtSubmit);
        txtCancel = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtCancel);
        txtResendOtp = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtResendOtp);
        if (imgBack != null) {
            imgBack.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangeMobileOTPActivity_.this.imgBack();
                        }
                    }
            );
        }
        if (txtCancel != null) {
            txtCancel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangeMobileOTPActivity_.this.txtCancel();
                        }
                    }
            );
        }
        if (txtResendOtp != null) {
            txtResendOtp.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangeMobileOTPActivity_.this.txtResendOtp();
                        }
                    }
            );
        }
        if (txtSubmit != null) {
            txtSubmit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangeMobileOTPActivity_.this.txtSubmit();
                        }
                    }
            );
        }
        // Runs after pinView and all three buttons are assigned, so init and the handlers can use
        // them.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChangeMobileOTPActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangeMobileOTPActivity_.class);
        }

        /**
         * When started through this constructor, results go to the fragment rather than its host
         * activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangeMobileOTPActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starting for result lets the caller see result code 1 from updateProfile. From a
         * non-Activity context the request code is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
