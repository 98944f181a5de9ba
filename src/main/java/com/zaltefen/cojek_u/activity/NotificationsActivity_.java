/*
 * Extends NotificationsActivity to bind its view fields, wire its two click handlers and offer
 * intent builders for launching it. onCreate puts this instance's notifier in place while init_
 * registers the activity as a listener, restores the prior notifier after the parent's onCreate,
 * and then inflates activity_notifications. Each setContentView overload fires the notifier.
 * onViewChanged then looks up all six views, attaches clicks for the back image and the clear-all
 * text, and calls the parent's init(), which starts the notification fetch.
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

public final class NotificationsActivity_
    extends NotificationsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before init_, since registration goes to whichever notifier is current at
        // that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent's onCreate, so the view fields stay null until here; this call
        // binds them and triggers the first fetch.
        setContentView(R.layout.activity_notifications);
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
        // Because every overload notifies, setting a new content view rebinds the fields and runs
        // init() again, which sends another notification request.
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

    public static NotificationsActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationsActivity_.IntentBuilder_(context);
    }

    public static NotificationsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NotificationsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txt_clear_all = hasViews.internalFindViewById(R.id.txt_clear_all);
        txt_no_notification = hasViews.internalFindViewById(R.id.txt_no_notification);
        // An id absent from the layout gives null, and the null checks below then skip that
        // listener.
        rvNotification = hasViews.internalFindViewById(R.id.rvNotification);
        {
            View view = imgBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NotificationsActivity_.this.imgBack();
                    }

                }
                );
            }
        }
        {
            View view = txt_clear_all;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Tapping clear-all goes straight to the server request, with no
                        // confirmation step in between.
                        NotificationsActivity_.this.txt_clear_all();
                    }

                }
                );
            }
        }
        // Runs after all fields and listeners are set, so init() can use txtTitle, toolbar and the
        // list.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NotificationsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NotificationsActivity_.class);
            // Kept so that startForResult delivers the result to this fragment instead of to its
            // host activity.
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
                    // Without an Activity to receive a result, requestCode is ignored and a plain
                    // start is done.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
