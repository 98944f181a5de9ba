/*
 * Subclass that binds FaqActivity's views and click handlers and calls its init once the layout is
 * set, and offers a builder to start it. onCreate makes its own notifier the current one while
 * init_ registers this activity, restores the previous notifier, then calls setContentView. Every
 * setContentView overload notifies the listener, which leads to onViewChanged. That method assigns
 * the fields and attaches clicks for img_Notification and imgBack before init runs, so the first
 * FAQ request goes out during onCreate.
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
import com.zaltefen.cojek_u.custom.calender.CustomTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaqActivity_ extends FaqActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to the current notifier, so the swap routes this
        // activity's registration to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_faq);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // findViewById's generic return is typed by the caller's assignment, so no cast is written
        // here.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        // Assigns this instance's txt_not_found.
        txt_not_found = hasViews.internalFindViewById(R.id.txt_not_found);
        rvNotification = hasViews.internalFindViewById(R.id.rvNotification);
        // img_Notification has no field; it is looked up only so that a click listener can be
        // attached.
        View view_img_Notification = hasViews.internalFindViewById(R.id.img_Notification);
        // If the layout has no such view, no listener is set and nothing fails.
        if (view_img_Notification!= null) {
            view_img_Notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_Notification();
                }
            });
        }
        // Routes the back image to the imgBack method, which calls onBackPressed.
        if (imgBack!= null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgBack();
                }
            });
        }
        // init comes last so that getFaqList finds rvNotification and txt_not_found assigned when
        // its callback updates them.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FaqActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FaqActivity_.class);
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
