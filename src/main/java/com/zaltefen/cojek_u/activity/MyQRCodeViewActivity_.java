/*
 * Adds view binding and an intent builder to MyQRCodeViewActivity. onCreate registers the activity
 * on its own OnViewChangedNotifier and then inflates activity_my_qrcode_view. Each setContentView
 * overload fires the notifier, and onViewChanged binds the six view fields, wires imgBack's click
 * and calls init(), which starts the QR code request. IntentBuilder_ starts this subclass from a
 * Context or a support Fragment.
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

public final class MyQRCodeViewActivity_
    extends MyQRCodeViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Its one listener, this activity, is registered by init_ during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on the current static notifier, so this swap makes it register on
        // onViewChangedNotifier_. The old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged and, through it, init(), so the network request begins once the
        // layout is inflated.
        setContentView(R.layout.activity_my_qrcode_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null for an id absent from the current content.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, setting the content again rebinds the fields and calls
        // init() again, which sends another QR code request.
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

    public static MyQRCodeViewActivity_ .IntentBuilder_ intent(Context context) {
        return new MyQRCodeViewActivity_ .IntentBuilder_(context);
    }

    public static MyQRCodeViewActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        // The fragment has to be attached, as its getActivity() becomes the builder's context.
        return new MyQRCodeViewActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txtManualCode = hasViews.internalFindViewById(R.id.txtManualCode);
        contentFrame = hasViews.internalFindViewById(R.id.content_frame);
        img_qr_code = hasViews.internalFindViewById(R.id.img_qr_code);
        {
            // The click handler is attached only if imgBack exists in the layout.
            View view = hasViews.internalFindViewById(R.id.imgBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyQRCodeViewActivity_.this.imgBack();
                    }

                }
                );
            }
        }
        // Called after all fields are bound, since init uses toolbar and txtTitle.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyQRCodeViewActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyQRCodeViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyQRCodeViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context launches through
            // ActivityCompat with requestCode and options. Any other Context starts the activity
            // plainly, and no result comes back.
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
