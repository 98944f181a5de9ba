/*
 * Subclass of the wallet screen that finds its views, attaches click handlers and offers an intent
 * builder for launching it. onCreate puts this instance's view-change notifier in place while the
 * parent's onCreate runs, then restores the earlier notifier and sets the wallet layout. Setting
 * the layout fires onViewChanged, which assigns the view fields, wires the three preset buttons
 * and the add-money button, and then calls init(). Because init() runs last, the toolbar setup and
 * the balance request there find their views assigned.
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

public final class WalletActivity_ extends WalletActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored after the parent's onCreate; until then, the static
        // registration in init_ attaches this activity to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only this call, made after the notifier is restored, triggers the view binding through
        // the overridden setContentView.
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it gives null for any id the current layout does not
        // contain.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the layout is in place, so their lookups can find the
        // views.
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

    public static WalletActivity_.IntentBuilder_ intent(Context context) {
        return new WalletActivity_.IntentBuilder_(context);
    }

    public static WalletActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WalletActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        etxtAmount = hasViews.internalFindViewById(R.id.etxtAmount);
        rlMain = hasViews.internalFindViewById(R.id.rlMain);
        txtWalletAmount = hasViews.internalFindViewById(R.id.txtWalletAmount);
        txt_addmoney = hasViews.internalFindViewById(R.id.txt_addmoney);
        // The preset buttons are kept as locals because they are only needed for their click
        // handlers.
        View view_txtAmountOne = hasViews.internalFindViewById(R.id.txtAmountOne);
        View view_txtAmountTwo = hasViews.internalFindViewById(R.id.txtAmountTwo);
        View view_txtAmountThree = hasViews.internalFindViewById(R.id.txtAmountThree);
        if (view_txtAmountOne!=null){
            view_txtAmountOne.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    WalletActivity_.this.txtAmountOne();
                }
            });
        }
        if (view_txtAmountTwo!=null){
            view_txtAmountTwo.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    WalletActivity_.this.txtAmountTwo();
                }
            });
        }
        if (view_txtAmountThree!=null){
            view_txtAmountThree.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    WalletActivity_.this.txtAmountThree();
                }
            });
        }
        // txt_addmoney is both a field, which is toggled between enabled and disabled, and a click
        // target.
        if (txt_addmoney!=null){
            txt_addmoney.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    WalletActivity_.this.txt_addmoney();
                }
            });
        }
        // Called after every assignment above, so init() and the toolbar setup it starts see the
        // bound views.
        init();
    }

    /**
     * Launch helper; fragmentSupport_ is set only when built from a fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<WalletActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WalletActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context receives it through
            // ActivityCompat. Any other context starts the screen with no request code or options,
            // so no result is delivered.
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
