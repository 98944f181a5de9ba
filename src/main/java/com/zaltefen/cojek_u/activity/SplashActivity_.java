/*
 * AndroidAnnotations subclass that ties SplashActivity to activity_splash. onCreate puts in its
 * own notifier, registers itself as listener, runs the parent onCreate, restores the old notifier
 * and then sets the layout. Every setContentView overload notifies that listener, whose
 * onViewChanged calls init, so init runs only after the layout exists. IntentBuilder_ starts this
 * screen from a Context or a Fragment.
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

public final class SplashActivity_
  extends SplashActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers with whichever notifier is current, so it must run between this swap and the
    // restore below. Restoring leaves the static notifier as it was before this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the restore and goes through the override below, which fires onViewChanged and so
    // init.
    setContentView(R.layout.activity_splash);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload forwards to the platform and then notifies, so calling any of them again runs
   * init again and starts another timer.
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

  @Override
  public void onViewChanged(HasViews hasViews) {
    init();
  }

  public static SplashActivity_.IntentBuilder_ intent(Context context) {
    return new SplashActivity_.IntentBuilder_(context);
  }

  public static SplashActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SplashActivity_.IntentBuilder_(fragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SplashActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SplashActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), SplashActivity_.class);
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
