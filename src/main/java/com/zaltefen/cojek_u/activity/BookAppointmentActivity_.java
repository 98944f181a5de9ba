/*
 * Binds BookAppointmentActivity through the AndroidAnnotations view-change mechanism. onCreate
 * registers this object with its own notifier, and each setContentView then fires onViewChanged.
 * That method looks up every view into the parent's fields, attaches the two tab click handlers
 * and finally calls init. IntentBuilder_ builds intents for this subclass from a Context or a
 * support Fragment, and the intent methods return one.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookAppointmentActivity_
    extends BookAppointmentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in around init_ and super.onCreate so that the
        // registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the override below notifies onViewChanged, so init runs from
        // within onCreate.
        setContentView(R.layout.activity_book_appointment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView variant notifies listeners, so setting content again rebinds all views
     * and runs init a second time.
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

    public static BookAppointmentActivity_.IntentBuilder_ intent(Context context) {
        return new BookAppointmentActivity_.IntentBuilder_(context);
    }

    public static BookAppointmentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BookAppointmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several targets are static fields, so each new instance overwrites the views the static
        // refresh methods use.
        rvBookedHistory = ((RecyclerView) hasViews.internalFindViewById(R.id.rvBookedHistory));
        rvScheduleHistory = ((RecyclerView) hasViews.internalFindViewById(R.id.rvScheduleHistory));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        txtBooked = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtBooked));
        txtSchedule = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtSchedule));
        txtNoItem = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtNoItem));
        {
            View view = hasViews.internalFindViewById(R.id.txtSchedule);
            // Click listeners are attached only when the view exists in the current layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BookAppointmentActivity_.this.txtSchedule();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtBooked);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BookAppointmentActivity_.this.txtBooked();
                    }

                }
                );
            }
        }
        // Called last so init sees every view field assigned.
        init();
    }


    /**
     * Builds an intent for BookAppointmentActivity_ and starts it, routing result requests through
     * the Fragment or Activity it was made from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BookAppointmentActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BookAppointmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragmentSupport) {
            // The fragment's host activity serves as the context; the fragment is kept so results
            // return to it.
            super(fragmentSupport.getActivity(), BookAppointmentActivity_.class);
            fragmentSupport_ = fragmentSupport;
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
