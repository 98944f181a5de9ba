/*
 * Binds SignUpActivity at runtime. onCreate installs this activity's notifier, registers the
 * activity with it, runs super.onCreate, restores the previous notifier and then sets the layout.
 * Each setContentView overload then notifies, which runs onViewChanged: it looks up every view by
 * id, attaches the three click handlers and finally calls init, so init always sees assigned
 * fields. The IntentBuilder_ factories start this class from a context or a support fragment.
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

/**
 * Assigns SignUpActivity's view fields and click handlers after the layout is set. This subclass is
 * what the intents start.
 */
public final class SignUpActivity_
    extends SignUpActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes registration inside init_ go to this activity's notifier and not to whichever one
        // was current; the old notifier is put back after super.onCreate, so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which triggers onViewChanged once the layout exists.
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Every lookup done in onViewChanged searches this activity's own view hierarchy.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has inflated the layout, so the ids can be found.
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

    public static SignUpActivity_ .IntentBuilder_ intent(Context context) {
        return new SignUpActivity_ .IntentBuilder_(context);
    }

    public static SignUpActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new SignUpActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        imgBack = hasViews.internalFindViewById(R.id.imgBack);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        edtFname = hasViews.internalFindViewById(R.id.edtFname);
        edtLname = hasViews.internalFindViewById(R.id.edtLname);
        edtEmail = hasViews.internalFindViewById(R.id.edtEmail);
        country_picker = hasViews.internalFindViewById(R.id.country_picker);
        edtMobile = hasViews.internalFindViewById(R.id.edtMobile);
        edtPassword = hasViews.internalFindViewById(R.id.edtPassword);
        txtSignUp = hasViews.internalFindViewById(R.id.txtSignUp);
        txtLogin = hasViews.internalFindViewById(R.id.txtLogin);
        // A view missing from the layout leaves its field null, and no handler is attached to it.
        if (imgBack!= null) {
            imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.imgBack();
                }

            }
            );
        }
        if (txtSignUp!= null) {
            txtSignUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.txtSignUp();
                }

            }
            );
        }
        if (txtLogin!= null) {
            txtLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.txtLogin();
                }

            }
            );
        }
        // Runs last, because init reads toolbar, txtTitle, country_picker and the edit texts
        // assigned above.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignUpActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; it decides which path startForResult takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SignUpActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself. Otherwise an Activity context starts for result.
            // A plain context cannot receive a result, so it starts the activity normally and
            // requestCode is ignored.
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
