/*
 * Subclass that finds the annotated views of RatingAndReviewActivity after the layout is set, then
 * runs its init, and also offers a builder for intents that start the screen. onCreate registers
 * the instance with its own OnViewChangedNotifier. Every setContentView overload fires that
 * notifier, which calls onViewChanged to assign the view fields before init is invoked.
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

public final class RatingAndReviewActivity_
    extends RatingAndReviewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The instance notifier is current only while init_ registers this listener and super.onCreate
     * runs, and the previous one is restored afterwards. setContentView comes last so the lookups
     * in onViewChanged find the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_rating_and_review);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is set, so the view fields are reassigned whichever
     * overload is used.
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

    public static RatingAndReviewActivity_ .IntentBuilder_ intent(Context context) {
        return new RatingAndReviewActivity_ .IntentBuilder_(context);
    }

    public static RatingAndReviewActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new RatingAndReviewActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Fields are assigned before init() because setupToolbar and the loaders use them; a view id
     * missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        rvRating = hasViews.internalFindViewById(R.id.rvRating);
        txt_no_notification = hasViews.internalFindViewById(R.id.txt_no_notification);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RatingAndReviewActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RatingAndReviewActivity_.class);
        }

        /**
         * The host activity becomes the context; fragment.getActivity() returns null when the
         * fragment is not attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RatingAndReviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * An intent built from a fragment starts through that fragment so the result goes to it,
         * and an Activity context uses ActivityCompat. Any other Context falls back to
         * startActivity, which drops the request code, so no result comes back.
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
