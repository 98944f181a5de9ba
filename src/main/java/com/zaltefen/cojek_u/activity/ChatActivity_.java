/*
 * Binds ChatActivity's views and click handlers and offers a builder for launching it. onCreate
 * registers this activity with its own view-change notifier, then sets the chat layout. Each
 * setContentView override fires that notifier, which calls onViewChanged. onViewChanged looks up
 * each view by id, wires the three click listeners and finally calls init. The nested builder
 * starts the screen from a Context or a Fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_
  extends ChatActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so this activity
        // registers with its own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what binds the views and runs init.
        setContentView(R.layout.activity_chat);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's target type must match the view with that id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call binds the views again and so runs init again.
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

    public static ChatActivity_.IntentBuilder_ intent(Context context) {
        return new ChatActivity_.IntentBuilder_(context);
    }

    public static ChatActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChatActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are set before listeners; a view missing from the layout stays null and simply
        // gets no click listener.
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        editMessage = ((CustomEditText) hasViews.internalFindViewById(R.id.editMessage));
        imgSend = ((ImageView) hasViews.internalFindViewById(R.id.imgSend));
        txt_empty_chat = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txt_empty_chat));
        rvChat = ((RecyclerView) hasViews.internalFindViewById(R.id.rvChat));
        View view_imgAttachment = hasViews.internalFindViewById(R.id.imgAttachment);
        if (imgBack != null) {
            imgBack.setOnClickListener(
              new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChatActivity_.this.imgBack();
                    }

                }
            );
        }
        if (imgSend != null) {
            imgSend.setOnClickListener(
              new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChatActivity_.this.imgSend();
                    }

                }
            );
        }
        if (view_imgAttachment != null) {
            view_imgAttachment.setOnClickListener(
              new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChatActivity_.this.imgAttachment();
                    }

                }
            );
        }
        // Called last, so init sees every view field already set.
        init();
    }

    public static class IntentBuilder_
      extends ActivityIntentBuilder<ChatActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChatActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChatActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment launch returns its result to the fragment. A Context that is not an Activity
         * cannot receive a result, so it gets a plain startActivity and the request code is not
         * used.
         */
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
