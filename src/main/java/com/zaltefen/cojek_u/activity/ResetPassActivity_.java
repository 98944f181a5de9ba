/*
 * Subclass that binds the annotated views of ResetPassActivity and its click handler once the
 * layout is set, then calls init, and also offers an intent builder for starting the screen.
 * onCreate registers the instance with its own OnViewChangedNotifier during super.onCreate. Each
 * setContentView overload fires that notifier so onViewChanged runs against the inflated views.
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

public final class ResetPassActivity_
    extends ResetPassActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registration happens while the instance notifier is current, and the previous notifier is
     * restored afterwards. The layout is set last so onViewChanged can find the three fields and
     * the button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_reset_pass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies after every content change, which reruns the view lookup and reattaches the click
     * listener.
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

    public static ResetPassActivity_ .IntentBuilder_ intent(Context context) {
        return new ResetPassActivity_ .IntentBuilder_(context);
    }

    public static ResetPassActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ResetPassActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * The fields are looked up before the listener and init() are set up, since the click path
     * reads the three EditTexts through validateInput.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        edtOldPassword = hasViews.internalFindViewById(R.id.edtOldPassword);
        edtNewPassword = hasViews.internalFindViewById(R.id.edtNewPassword);
        edtConfirmPassword = hasViews.internalFindViewById(R.id.edtConfirmPassword);
        txtChangePass = hasViews.internalFindViewById(R.id.txtChangePass);
        // Skipped when the layout has no txtChangePass view, in which case no click can start
        // resetPassword.
        if (txtChangePass!= null) {
            txtChangePass.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    txtChangePass();
                }
            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ResetPassActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetPassActivity_.class);
        }

        /**
         * fragment.getActivity() supplies the context, and it is null if the fragment is detached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResetPassActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the fragment when one was given, so that fragment receives the result. An
         * Activity context uses ActivityCompat with the request code and options. A non-Activity
         * context starts without a request code, so no result is returned.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
