/*
 * Runs ForgotActivity on its layout and binds its views at runtime. onCreate installs this
 * instance's OnViewChangedNotifier while super.onCreate runs, so init_ registers this activity as
 * its listener, then restores the previous notifier and sets the content view. Every
 * setContentView overload notifies listeners, so onViewChanged looks up the five views, attaches
 * the txtForgot click handler and calls init. IntentBuilder_ builds intents for this class from a
 * Context or a support Fragment.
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

public final class ForgotActivity_ extends ForgotActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // confines registrations made in this window to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, and this call triggers onViewChanged and so init, meaning
        // the toolbar and text watcher are set up before onCreate returns.
        setContentView(R.layout.activity_forgot);
    }

    /**
     * onViewChanged finds views through this HasViews method, which simply delegates to the
     * activity's findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies, so a later setContentView call rebinds the fields and runs init
     * again.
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

    public static ForgotActivity_.IntentBuilder_ intent(Context context) {
        return new ForgotActivity_.IntentBuilder_(context);
    }

    public static ForgotActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ForgotActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtEmail = hasViews.internalFindViewById(R.id.edtEmail);
        txtForgot = hasViews.internalFindViewById(R.id.txtForgot);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        // A layout without txtForgot leaves the field null and skips the click wiring rather than
        // throwing.
        if (txtForgot != null) {
            txtForgot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotActivity_.this.txtForgot();
                }

            }
            );
        }
        // Called last because setupToolbar uses toolbar, txtTitle, imgBack and edtEmail, which
        // must already be assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgotActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgotActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so startForResult can
         * deliver the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgotActivity_.class);
            fragmentSupport_ = fragment;
        }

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
