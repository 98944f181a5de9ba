/*
 * Wires AddressBookActivity to the activity_address_book layout. While super.onCreate runs,
 * onCreate keeps the activity registered on this instance's notifier; it then sets the layout,
 * which triggers onViewChanged. That method looks up the toolbar, title, back image, address list
 * and add button, and hooks the back and add clicks to imgBack() and txtAddAddress(). It then
 * calls init(), which needs those fields. IntentBuilder_ starts the screen from a fragment, an
 * activity or another context.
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

public final class AddressBookActivity_
    extends AddressBookActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier in lets init_ register on this instance. Restoring the
        // previous one afterwards leaves it in place for whatever was using it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate so that the listener already exists when the notification
        // runs.
        setContentView(R.layout.activity_address_book);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no type check here, so a mismatched view type throws ClassCastException at the
        // cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-notifying means every call rebinds the fields and runs init() again, which also sends
        // a new address request.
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

    public static AddressBookActivity_.IntentBuilder_ intent(Context context) {
        return new AddressBookActivity_.IntentBuilder_(context);
    }

    public static AddressBookActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddressBookActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        rvAddressBook = ((RecyclerView) hasViews.internalFindViewById(R.id.rvAddressBook));
        txtAddAddress = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtAddAddress));
        // Click wiring is skipped for any view missing from the layout.
        if (imgBack!= null) {
            imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    imgBack();
                }

            });
        }
        if (txtAddAddress!= null) {
            txtAddAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    txtAddAddress();
                }

            });
        }
        // init() runs only after all the fields are bound, since it uses toolbar, txtTitle and
        // rvAddressBook.
        init();
    }

    /**
     * Builder for AddressBookActivity_ intents. It records the fragment, when one is given, so
     * that the result returns to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddressBookActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddressBookActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddressBookActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the fragment when one was given, and otherwise to an Activity
            // context through ActivityCompat. A plain context gets an ordinary start, and the
            // request code is lost.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
