/*
 * Subclass of the provider review screen that finds its views, attaches click handlers and offers
 * an intent builder for launching it. onCreate installs this instance's view-change notifier while
 * the parent's onCreate runs, then restores the previous notifier and sets the layout. Setting the
 * layout fires onViewChanged, which fills every view field, wires the back and book buttons and
 * only then calls init(). This order means init() runs after all view lookups are done.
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

public final class UserviewPrviderReviewActivity_ extends UserviewPrviderReviewActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: init_ registers the activity on it, and each setContentView overload
     * fires it after the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // parent's onCreate; while this one is installed, the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, so the override below fires onViewChanged on this
        // instance's notifier and the views get bound.
        setContentView(R.layout.activity_userview_prvider_review);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views already exist when listeners look
        // them up.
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

    public static UserviewPrviderReviewActivity_.IntentBuilder_ intent(Context context) {
        return new UserviewPrviderReviewActivity_.IntentBuilder_(context);
    }

    public static UserviewPrviderReviewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserviewPrviderReviewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only the two clickable views below are checked for
        // null before use.
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        rvRating = hasViews.internalFindViewById(R.id.rvRating);
        progress_average_rate = hasViews.internalFindViewById(R.id.progress_average_rate);
        txt_no_notification = hasViews.internalFindViewById(R.id.txt_no_notification);
        txt_total_review = hasViews.internalFindViewById(R.id.txt_total_review);
        rating_average = hasViews.internalFindViewById(R.id.rating_average);
        progress_excellent = hasViews.internalFindViewById(R.id.progress_excellent);
        progress_good = hasViews.internalFindViewById(R.id.progress_good);
        progress_average = hasViews.internalFindViewById(R.id.progress_average);
        progress_base_average = hasViews.internalFindViewById(R.id.progress_base_average);
        progress_poor = hasViews.internalFindViewById(R.id.progress_poor);
        txt_percent_excellent = hasViews.internalFindViewById(R.id.txt_percent_excellent);
        txt_percent_good = hasViews.internalFindViewById(R.id.txt_percent_good);
        txt_percent_average = hasViews.internalFindViewById(R.id.txt_percent_average);
        txt_percent_belowaverage = hasViews.internalFindViewById(R.id.txt_percent_belowaverage);
        txt_percent_poor = hasViews.internalFindViewById(R.id.txt_percent_poor);
        txt_Booknow = hasViews.internalFindViewById(R.id.txt_Booknow);
        if (imgBack!=null){
            imgBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    UserviewPrviderReviewActivity_.this.imgBack();
                }
            });
        }
        if (txt_Booknow!=null){
            txt_Booknow.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    UserviewPrviderReviewActivity_.this.txt_Booknow();
                }
            });
        }
        // Runs last, so init() sees every field assigned above.
        init();
    }

    /**
     * Launch helper; fragmentSupport_ is set only by the fragment constructor and decides how
     * startForResult launches.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<UserviewPrviderReviewActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserviewPrviderReviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity as it is at construction time.
            super(fragment.getActivity(), UserviewPrviderReviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch returns the result to the fragment, and an Activity context
            // returns it to that activity. Any other context starts the screen without a request
            // code or options, so no result comes back.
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
