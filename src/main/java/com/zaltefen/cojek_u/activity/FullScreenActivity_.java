/*
 * Runs FullScreenActivity on its layout and binds its views at runtime. onCreate makes this
 * instance's OnViewChangedNotifier current while super.onCreate runs, so init_ registers the
 * activity as its listener, then restores the previous notifier and sets the content view. Each
 * setContentView overload notifies listeners, which leads to onViewChanged: it looks up imgWork
 * and imgClose, hooks imgClose to the close method and runs init, which starts the Glide load.
 * IntentBuilder_ builds intents for this class from a Context or a support Fragment.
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

public final class FullScreenActivity_ extends FullScreenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current. Putting it back after
        // super.onCreate keeps this activity's registration on onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate; this call fires onViewChanged, so the image load begins
        // inside onCreate.
        setContentView(R.layout.activity_full_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so setting the content again rebinds both views and reloads the
     * image.
     */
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

    public static FullScreenActivity_.IntentBuilder_ intent(Context context) {
        return new FullScreenActivity_.IntentBuilder_(context);
    }

    public static FullScreenActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new FullScreenActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgWork = hasViews.internalFindViewById(R.id.imgWork);
        imgClose = hasViews.internalFindViewById(R.id.imgClose);
        // If the layout lacks imgClose, no click listener is attached and no error is raised.
        if (imgClose!= null) {
            imgClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.imgClose();
                }

            }
            );
        }
        // Runs after both fields are assigned, since init loads into imgWork.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FullScreenActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FullScreenActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, and the fragment is kept so a result goes
         * back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FullScreenActivity_.class);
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
