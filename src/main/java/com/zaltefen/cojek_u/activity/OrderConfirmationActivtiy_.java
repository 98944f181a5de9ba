/*
 * Subclass of OrderConfirmationActivtiy that binds the confirmation layout's views to the parent's
 * fields and connects the confirm and booked clicks before init() runs. For the length of
 * super.onCreate, onCreate makes this instance's notifier the current one, so init_ registers this
 * activity as its listener. Setting the layout then fires onViewChanged, which assigns the fields
 * and calls init. The static intent methods and IntentBuilder_ launch this class from a Context or
 * a Fragment.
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

public final class OrderConfirmationActivtiy_
    extends OrderConfirmationActivtiy
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity, current only during init_ and super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the override below; onViewChanged therefore fills
        // the fields and attaches listeners before init() reads the intent and fills the views.
        setContentView(R.layout.activity_order_confirmation);
    }

    /**
     * Returns null when the id is not in the current layout.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later call to a setContentView overload also re-runs the binding and init().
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
     * Entry point for starting this activity from a Context; extras are added on the returned
     * builder.
     */
    public static OrderConfirmationActivtiy_ .IntentBuilder_ intent(Context context) {
        return new OrderConfirmationActivtiy_ .IntentBuilder_(context);
    }

    public static OrderConfirmationActivtiy_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderConfirmationActivtiy_ .IntentBuilder_(fragment);
    }

    /**
     * Assigns each of the 22 view fields; init() and the click methods use these without null
     * checks, so the layout must contain them.
     */
    public void onViewChanged(HasViews hasViews) {
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgProvider = hasViews.internalFindViewById(R.id.imgProvider);
        txtProviderName = hasViews.internalFindViewById(R.id.txtProviderName);
        txtProviderNumber = hasViews.internalFindViewById(R.id.txtProviderNumber);
        txtProviderRate = hasViews.internalFindViewById(R.id.txtProviderRate);
        txtProviderRate1 = hasViews.internalFindViewById(R.id.txtProviderRate1);
        txtCharge = hasViews.internalFindViewById(R.id.txtCharge);
        txtTotal = hasViews.internalFindViewById(R.id.txtTotal);
        txtService = hasViews.internalFindViewById(R.id.txtService);
        txtSubCategory = hasViews.internalFindViewById(R.id.txtSubCategory);
        txtDate = hasViews.internalFindViewById(R.id.txtDate);
        txtTime = hasViews.internalFindViewById(R.id.txtTime);
        txtAddress = hasViews.internalFindViewById(R.id.txtAddress);
        txtConfimBook = hasViews.internalFindViewById(R.id.txtConfimBook);
        txtProviderIcon = hasViews.internalFindViewById(R.id.txtProviderIcon);
        txtChargeIcon = hasViews.internalFindViewById(R.id.txtChargeIcon);
        txtTotalIcon = hasViews.internalFindViewById(R.id.txtTotalIcon);
        llAddress = hasViews.internalFindViewById(R.id.llAddress);
        txtBooked = hasViews.internalFindViewById(R.id.txtBooked);
        chbTerms = hasViews.internalFindViewById(R.id.chbTerms);
        // Only the confirm and booked views get listeners here; the back image gets its listener
        // in setupToolbar.
        if (txtConfimBook!= null) {
            txtConfimBook.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OrderConfirmationActivtiy_ .this.txtConfimBook();
                }

            }
            );
        }
        if (txtBooked!= null) {
            txtBooked.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OrderConfirmationActivtiy_ .this.txtBooked();
                }

            }
            );
        }
        // init() runs after all fields are set, so it can safely fill the bound views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderConfirmationActivtiy_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderConfirmationActivtiy_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the Context, and the fragment is kept so results can
            // be sent to it.
            super(fragment.getActivity(), OrderConfirmationActivtiy_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * The fragment is tried first, then an Activity context through ActivityCompat; a plain
         * Context only starts the activity and ignores requestCode and options.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
