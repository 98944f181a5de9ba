/*
 * AndroidAnnotations subclass that ties SubHistoryActivity to activity_sub_history. onCreate
 * registers it as view listener under its own notifier, runs the parent onCreate, restores the old
 * notifier and sets the layout. That call reaches onViewChanged, which binds four views, wires the
 * back click and then calls init. IntentBuilder_ starts this screen from a Context or a Fragment,
 * for a result when the caller can take one.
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

public final class SubHistoryActivity_
  extends SubHistoryActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ attaches to the current notifier, so it must fall between this swap
    // and the restore below.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the override below, so binding and init follow straight from this call.
    setContentView(R.layout.activity_sub_history);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Lets onViewChanged fetch views through the HasViews interface. It is a plain findViewById on
    // this activity.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Every overload notifies after the platform call, so setting content again rebinds the views
   * and reruns init.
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
    txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    imgBack = hasViews.internalFindViewById(R.id.imgBack);
    rvSubHistory = hasViews.internalFindViewById(R.id.rvSubHistory);
    {
      // Looked up again. If the layout lacks it, no listener is set and the back image does
      // nothing.
      View view = hasViews.internalFindViewById(R.id.imgBack);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SubHistoryActivity_.this.imgBack();
          }

        });
      }
    }
    init();
  }

  public static SubHistoryActivity_.IntentBuilder_ intent(Context context) {
    return new SubHistoryActivity_.IntentBuilder_(context);
  }

  public static SubHistoryActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SubHistoryActivity_.IntentBuilder_(fragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SubHistoryActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SubHistoryActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as context, so the fragment must be attached when the builder
      // is made.
      super(fragment.getActivity(), SubHistoryActivity_.class);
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
