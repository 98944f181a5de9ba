/*
 * Binds LoginActivity's fields to the activity_login layout and lets callers launch the activity
 * through an intent builder. onCreate registers a view-change listener, and setContentView fires
 * it. onViewChanged then fills the eight view fields, wires click handlers for sign-up, login and
 * forgot-password, and ends with init().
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

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; its only listener is this activity, added by init_ during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around init_ and super.onCreate is what ties the
        // registration to this instance. The previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content last fires onViewChanged, so fields and handlers are ready before
        // init() runs.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current content.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload rebinds all fields and reattaches handlers, so replacing the content view
        // later keeps the fields pointing at live views.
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

    public static LoginActivity_ .IntentBuilder_ intent(Context context) {
        return new LoginActivity_ .IntentBuilder_(context);
    }

    /**
     * Uses fragment.getActivity() as the context, so call it only while the fragment is attached.
     */
    public static LoginActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new LoginActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlLogo = hasViews.internalFindViewById(R.id.rlLogo);
        edtEmail = hasViews.internalFindViewById(R.id.edtEmail);
        edtPassword = hasViews.internalFindViewById(R.id.edtPassword);
        txtForgotPassword = hasViews.internalFindViewById(R.id.txtForgotPassword);
        txtLogin = hasViews.internalFindViewById(R.id.txtLogin);
        imgFacebook = hasViews.internalFindViewById(R.id.imgFacebook);
        imgGoogle = hasViews.internalFindViewById(R.id.imgGoogle);
        txtSignup = hasViews.internalFindViewById(R.id.txtSignup);
        {
            // Views missing from the layout are skipped instead of failing. imgFacebook, imgGoogle
            // and the text fields are bound but get no listener here.
            View view = hasViews.internalFindViewById(R.id.txtSignup);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.txtSignup();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtLogin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.txtLogin();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtForgotPassword);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.txtForgotPassword();
                    }

                }
                );
            }
        }
        // Called only after every lookup above, so init sees bound fields.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch returns the result to the fragment. Otherwise an Activity context
            // uses ActivityCompat with the request code and options, and any other Context just
            // starts the activity without a result.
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
