/*
 * Subclass used at run time in place of BookNowActivity that binds its annotated views and click
 * handlers through AndroidAnnotations. onCreate registers this object with its own notifier, then
 * setContentView fires onViewChanged. onViewChanged looks up the views, attaches the three click
 * listeners and finally calls init, so init sees bound views. The nested builder creates intents
 * that start this class from a context or a fragment.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldCheckedTextView;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookNowActivity_ extends BookNowActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Notifier owned by this instance; each setContentView overload fires it to bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so init_ registers this object with it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls init, so
        // init runs at the end of onCreate.
        setContentView(R.layout.actiivty_booknow);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Views are looked up in this activity's own window.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the layout is set, so the bindings find the new views.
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
     * Returns a builder for an intent that starts this class.
     */
    public static BookNowActivity_.IntentBuilder_ intent(Context context) {
        return new BookNowActivity_.IntentBuilder_(context);
    }

    public static BookNowActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BookNowActivity_.IntentBuilder_(fragment);
    }

    /**
     * Looks up each field by id from the current layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        imgProvider = ((RoundedImageView) hasViews.internalFindViewById(R.id.imgProvider));
        txtProviderName = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtProviderName));
        rvSubCat = ((RecyclerView) hasViews.internalFindViewById(R.id.rvSubCat));
        txtProviderNumber = ((CustomTextView) hasViews.internalFindViewById(R.id.txtProviderNumber));
        txtChat = ((ImageView) hasViews.internalFindViewById(R.id.txtChat));
        txtDistance = ((CustomTextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtStar = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStar));
        txtPrice = ((CustomTextView) hasViews.internalFindViewById(R.id.txtPrice));
        txtAddress = ((CustomTextView) hasViews.internalFindViewById(R.id.txtAddress));
        txtSummary = ((CustomTextView) hasViews.internalFindViewById(R.id.txtSummary));
        txtOtherService = ((CustomTextView) hasViews.internalFindViewById(R.id.txtOtherService));
        txtAmount = ((CustomBoldCheckedTextView) hasViews.internalFindViewById(R.id.txtAmount));
        txtBookNow = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtBookNow));
        txtStatus = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStatus));
        llAddress = ((LinearLayout) hasViews.internalFindViewById(R.id.llAddress));
        lineTwo = ((View) hasViews.internalFindViewById(R.id.lineTwo));
        txtStatusOnOff = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStatusOnOff));
        rvServiceimagelist = ((RecyclerView) hasViews.internalFindViewById(R.id.rvServiceimagelist));
        {
            // A click listener is attached only if the view exists in the layout, and it calls the
            // matching method of BookNowActivity.
            View view = hasViews.internalFindViewById(R.id.txtChat);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookNowActivity_.this.txtChat();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtStar);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookNowActivity_.this.txtStar();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtBookNow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookNowActivity_.this.txtBookNow();
                    }
                });
            }
        }
        // init is called last, after every field and listener is set.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BookNowActivity_.IntentBuilder_> {
        /**
         * Set only by the fragment constructor. When present, the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BookNowActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context.
            super(fragment.getActivity(), BookNowActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the fragment if there is one, otherwise through the activity with
            // ActivityCompat. For a context that is not an activity, it does a plain start that
            // drops the request code and options.
            if (fragmentSupport_ != null) {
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
