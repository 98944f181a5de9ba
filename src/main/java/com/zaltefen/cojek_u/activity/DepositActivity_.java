/*
 * Extends DepositActivity with view binding and launch helpers through AndroidAnnotations.
 * onCreate swaps in this instance's notifier, registers the activity as its listener, runs the
 * parent onCreate, restores the previous notifier and sets the deposit layout. Each setContentView
 * then fires onViewChanged, which fills the five view fields and calls init to load the deposit
 * list. IntentBuilder_ launches this class from a Context or a support Fragment, for a result
 * where the launcher allows one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepositActivity_
    extends DepositActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. init_ registers this activity with it while it is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is restored after super.onCreate, so only the
        // registration made in init_ attaches here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after registration, so onViewChanged, and with it the deposit fetch in
        // init, runs once the views exist.
        setContentView(R.layout.activity_deposit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's cast decides the view type. The lookup searches the current content view
        // and returns null for an absent id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the parent installs the view. Calling any
        // of them again rebinds the fields and repeats init, including a new wallet history
        // request.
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

    public static DepositActivity_.IntentBuilder_ intent(Context context) {
        return new DepositActivity_.IntentBuilder_(context);
    }

    public static DepositActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new DepositActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are overwritten on each notification before init uses them.
        txtTitle = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        imgBack = (ImageView) hasViews.internalFindViewById(R.id.imgBack);
        rvDeposit = (RecyclerView) hasViews.internalFindViewById(R.id.rvDeposit);
        txt_no_notification = (CustomBoldTextView) hasViews.internalFindViewById(R.id.txt_no_notification);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DepositActivity_.IntentBuilder_>
    {

        /**
         * Non-null only when built from a fragment, and then that fragment receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DepositActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), DepositActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    // With an activity context the result returns to that activity with
                    // requestCode, and lastOptions are applied.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the intent without a request code or options, so no
                    // result is delivered.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
