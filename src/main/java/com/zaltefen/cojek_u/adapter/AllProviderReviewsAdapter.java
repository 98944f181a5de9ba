/*
 * Shows a list of rating entries as rows. Each row is inflated from raw_allprovider_review and
 * gets a user name, creation date, feedback text and a star rating from the matching
 * AllRatingListData. The list is held by reference in a public field, so its owner can change it,
 * and getItemCount reads its size on every call. After changing the list, the owner must notify
 * the adapter. The constructor casts the context to Activity to build MessageUtil, so the adapter
 * must be created with an Activity context.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.model.allvedorratingreview.AllRatingListData;
import com.zaltefen.cojek_u.utills.MessageUtil;

import java.util.ArrayList;

public class AllProviderReviewsAdapter extends RecyclerView.Adapter {
    public ArrayList<AllRatingListData> allRatingListDataArrayList;
    MessageUtil messageUtil;
    private Context context;

    public AllProviderReviewsAdapter(Context con, ArrayList<AllRatingListData> allRatingListDataArrayList) {
        context = con;
        // The cast throws ClassCastException if the context is not an Activity, so an adapter
        // built from an application context fails here.
        messageUtil = new MessageUtil((Activity) context);
        this.allRatingListDataArrayList = allRatingListDataArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself. The
        // parent is still passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_allprovider_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ViewHolder myHolder = (ViewHolder) holder;

        // Each field is set only when it is non-null and non-empty. Otherwise the view is cleared,
        // so a reused holder shows nothing of an earlier bind.
        if (allRatingListDataArrayList.get(position).getUserName() != null && !allRatingListDataArrayList.get(position).getUserName().equals("")) {
            myHolder.txt_vendor_name.setText(allRatingListDataArrayList.get(position).getUserName());
        } else {
            myHolder.txt_vendor_name.setText("");
        }
        if (allRatingListDataArrayList.get(position).getCreatedDate() != null && !allRatingListDataArrayList.get(position).getCreatedDate().equals("")) {

            myHolder.txt_datetime.setText(allRatingListDataArrayList.get(position).getCreatedDate());
        } else {
            myHolder.txt_datetime.setText("");
        }
        if (allRatingListDataArrayList.get(position).getFeedback() != null && !allRatingListDataArrayList.get(position).getFeedback().equals("")) {
            myHolder.txt_feedback.setText(allRatingListDataArrayList.get(position).getFeedback());
        } else {
            myHolder.txt_feedback.setText("");
        }
        // The rating arrives as a string and is parsed to a float, e.g. "4.5" gives four and a
        // half stars. A string that is not a number makes Float.parseFloat throw
        // NumberFormatException during binding.
        if (allRatingListDataArrayList.get(position).getRating() != null && !allRatingListDataArrayList.get(position).getRating().equals("")) {
            myHolder.rating_rate.setRating(Float.parseFloat(allRatingListDataArrayList.get(position).getRating()));
        } else {
            myHolder.rating_rate.setRating(0);
        }


    }

    @Override
    public int getItemCount() {
        return allRatingListDataArrayList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CustomBoldTextView txt_vendor_name;
        public CustomTextView txt_datetime;
        public CustomBoldTextView txt_feedback;
        public AppCompatRatingBar rating_rate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_vendor_name = itemView.findViewById(R.id.txt_vendor_name);
            txt_datetime = itemView.findViewById(R.id.txt_datetime);
            txt_feedback = itemView.findViewById(R.id.txt_feedback);
            rating_rate = itemView.findViewById(R.id.rating_rate);


        }
    }
}
