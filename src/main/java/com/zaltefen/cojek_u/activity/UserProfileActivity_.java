/*
 * Subclass that is started for the profile screen: it sets the layout, binds the annotated view
 * fields and attaches click handlers, and only then calls init(). onCreate() registers this object
 * with its own OnViewChangedNotifier. Each setContentView() override fires that notifier, which
 * calls onViewChanged(). The nested IntentBuilder_ builds intents that open this screen from a
 * context or a fragment.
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

public final class UserProfileActivity_ extends UserProfileActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_() and super.onCreate(), so the registration
        // in init_() goes to this activity's notifier. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged(), so views are bound and init() runs
        // once the notifier setup above is complete.
        setContentView(R.layout.activity_user_profile);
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

    public static UserProfileActivity_.IntentBuilder_ intent(Context context) {
        return new UserProfileActivity_.IntentBuilder_(context);
    }

    public static UserProfileActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserProfileActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; click handlers are attached only to
        // views that were found.
        edtFanme = hasViews.internalFindViewById(R.id.edtFanme);
        edtLanme = hasViews.internalFindViewById(R.id.edtLanme);
        edtMail = hasViews.internalFindViewById(R.id.edtMail);
        edtMobile = hasViews.internalFindViewById(R.id.edtMobile);
        txtUpdate = hasViews.internalFindViewById(R.id.txtUpdate);
        txtChangePass = hasViews.internalFindViewById(R.id.txtChangePass);
        country_picker = hasViews.internalFindViewById(R.id.country_picker);
        edtPickCurrency = hasViews.internalFindViewById(R.id.edtPickCurrency);
        View view_txtCancel = hasViews.internalFindViewById(R.id.txtCancel);
        if (txtChangePass != null) {
            txtChangePass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtChangePass();
                }
            });
        }
        if (txtUpdate != null) {
            txtUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtUpdate();
                }
            });
        }
        if (view_txtCancel != null) {
            view_txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtCancel();
                }
            });
        }
        // Called last, after every field is bound, because init() reads and writes those views
        // directly.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserProfileActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserProfileActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start delivers the result to the fragment, and an Activity context gets
            // it through ActivityCompat. Any other context cannot receive results, so the intent
            // is started plainly and the request code is dropped.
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
