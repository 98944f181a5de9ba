/*
 * Connects AllProviderListing to the activity_allprovider layout and offers a builder to start it.
 * During onCreate the activity is registered on its own notifier, super.onCreate runs, and the
 * layout is then set, which calls onViewChanged. That method stores the back image, toolbar,
 * title, provider list and txt_no_notification in fields. The imgAllProvider and imgFilter views
 * are looked up only to attach clicks that call the methods of the same names, and init() comes
 * last.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllProviderListing_
    extends AllProviderListing
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload to run onViewChanged on the registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is held so it can be restored once super.onCreate returns. Only
        // registrations made in between go to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the fields are bound and init() runs after the base class has
        // finished creating.
        setContentView(R.layout.activity_allprovider);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type surfaces as ClassCastException at the
        // assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because each overload notifies, a later setContentView call rebinds every field and
        // calls init() again.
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

    public static AllProviderListing_.IntentBuilder_ intent(Context context) {
        return new AllProviderListing_.IntentBuilder_(context);
    }

    public static AllProviderListing_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AllProviderListing_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        rvProvider = ((RecyclerView) hasViews.internalFindViewById(R.id.rvProvider));
        txt_no_notification = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txt_no_notification));
        // Kept only as locals, since nothing beyond the click handler refers to these two views.
        View view_imgAllProvider = hasViews.internalFindViewById(R.id.imgAllProvider);
        View view_imgFilter = hasViews.internalFindViewById(R.id.imgFilter);
        // No handler is attached when the id is absent from the layout.
        if (view_imgAllProvider!= null) {
            view_imgAllProvider.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgAllProvider();
                }

            });
        }
        if (view_imgFilter!= null) {
            view_imgFilter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgFilter();
                }

            });
        }
        // Runs after all lookups, so init() sees the bound fields.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AllProviderListing_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllProviderListing_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AllProviderListing_.class);
            // The fragment is remembered so that startForResult can deliver the result to it.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path takes priority over the context path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot take a result, so this branch
                    // ignores requestCode and the options.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
