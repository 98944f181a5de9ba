/*
 * AndroidAnnotations subclass that ties TimeDatePickActivity to activity_datetime_pick. onCreate
 * registers it as view listener under its own notifier, runs the parent onCreate, restores the old
 * notifier and sets the layout. That call reaches onViewChanged, which assigns 14 view fields,
 * wires four click handlers and finally calls init. IntentBuilder_ starts this screen from a
 * Context or a Fragment, for a result when the caller can take one.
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

public final class TimeDatePickActivity_
  extends TimeDatePickActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in init_ attaches to whichever notifier is current, so it must
    // happen between this swap and the restore two lines down.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set only after the notifier is restored. It goes through the override below, which triggers
    // binding and init.
    setContentView(R.layout.activity_datetime_pick);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Gives onViewChanged its lookups through HasViews; it is a plain findViewById on this
    // activity.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload notifies after the platform call, so setting content again rebinds every field,
   * adds fresh listeners and reruns init.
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
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
    imgBack = hasViews.internalFindViewById(R.id.imgBack);
    rvTimeSlot = hasViews.internalFindViewById(R.id.rvTimeSlot);
    txtAddAddress = hasViews.internalFindViewById(R.id.txtAddAddress);
    txtAddressData = hasViews.internalFindViewById(R.id.txtAddressData);
    txtAddressBook = hasViews.internalFindViewById(R.id.txtAddressBook);
    llAddAddress = hasViews.internalFindViewById(R.id.llAddAddress);
    llWithAddress = hasViews.internalFindViewById(R.id.llWithAddress);
    txtNext = hasViews.internalFindViewById(R.id.txtNext);
    txtOrderNow = hasViews.internalFindViewById(R.id.txtOrderNow);
    txtAddress = hasViews.internalFindViewById(R.id.txtAddress);
    rlAddress = hasViews.internalFindViewById(R.id.rlAddress);
    day_date_picker = hasViews.internalFindViewById(R.id.day_date_picker);
    {
      // Each click block looks its view up again and sets no listener when the view is absent.
      // imgBack is bound above but gets no listener in this method.
      View view = hasViews.internalFindViewById(R.id.txtNext);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            TimeDatePickActivity_.this.txtNext();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.txtAddAddress);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            TimeDatePickActivity_.this.txtAddAddress();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.txtAddressBook);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            TimeDatePickActivity_.this.txtAddressBook();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.txtOrderNow);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            TimeDatePickActivity_.this.txtOrderNow();
          }

        });
      }
    }
    // Called last, once the views and the four click handlers exist.
    init();
  }

  public static TimeDatePickActivity_.IntentBuilder_ intent(Context context) {
    return new TimeDatePickActivity_.IntentBuilder_(context);
  }

  public static TimeDatePickActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new TimeDatePickActivity_.IntentBuilder_(fragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<TimeDatePickActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, TimeDatePickActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity is the builder's context, so the fragment must be attached when
      // the builder is made.
      super(fragment.getActivity(), TimeDatePickActivity_.class);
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
