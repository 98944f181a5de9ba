/*
 * Concrete activity behind ChangePassowordActivity. It looks up each annotated view by id,
 * attaches the click listeners for the change and cancel views, and then calls init. onCreate
 * registers this object as a view-change listener on its own notifier. Every setContentView
 * overload fires that notifier, so binding happens right after a layout is set. IntentBuilder_
 * builds intents that target this subclass, starting from either a Context or a support Fragment.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePassowordActivity_
  extends ChangePassowordActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The instance notifier is current only while init_ and super.onCreate run, so the
    // registration in init_ lands on it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate goes through the overridden setContentView, which
    // triggers onViewChanged and so binds the fields.
    setContentView(R.layout.activity_change_pass);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so T comes from the caller's target type. A mismatched view type
    // fails with ClassCastException at the assignment site.
    return ((T) findViewById(id));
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

  public static ChangePassowordActivity_ .IntentBuilder_ intent(Context context) {
    return new ChangePassowordActivity_ .IntentBuilder_(context);
  }

  public static ChangePassowordActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new ChangePassowordActivity_ .IntentBuilder_(fragment);
  }

  /**
   * Fields are assigned before the listeners are attached. init runs last, so it can use every
   * bound view.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack) );
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar) );
    txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle) );
    edtOldPassword = ((CustomEditText) hasViews.internalFindViewById(R.id.edtOldPassword) );
    edtNewPassword = ((CustomEditText) hasViews.internalFindViewById(R.id.edtNewPassword) );
    edtConfirmPassword = ((CustomEditText) hasViews.internalFindViewById(R.id.edtConfirmPassword) );
    txtChangePass = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtChangePass) );
    // txtCancel has no field in the activity; it is looked up only so a listener can be attached
    // to it.
    View view_txtCancel = hasViews.internalFindViewById(R.id.txtCancel);
    // A listener is attached only when the view exists in the layout; otherwise the click method
    // is never wired.
    if (txtChangePass!= null) {
      txtChangePass.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChangePassowordActivity_.this.txtChangePass();
        }

      }
      );
    }
    if (view_txtCancel!= null) {
      view_txtCancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChangePassowordActivity_.this.txtCancel();
        }

      }
      );
    }
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ChangePassowordActivity_ .IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ChangePassowordActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the Context. The fragment itself is kept so that
      // startForResult can route the result back to it.
      super(fragment.getActivity(), ChangePassowordActivity_.class);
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
      // A PostActivityStarter is returned for the builder's context in every branch.
      return new PostActivityStarter(context);
    }

  }

}
