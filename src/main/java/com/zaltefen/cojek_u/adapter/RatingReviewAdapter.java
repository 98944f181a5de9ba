/*
 * Shows a list of past bookings, one row per RatingReviewData entry, and lets the user rate the
 * vendor or open that vendor's booking screen. onBindViewHolder fills each row from the list entry
 * at its position. It shows the rate prompt unless the entry's isRated value is 1. Tapping the
 * prompt opens feedbackDialog, whose OK button passes the text and stars to RatingUpdate. When the
 * server answers with status success, the givenRating listener's refreshRating is called so the
 * owner can reload. Tapping the row itself starts BookNowActivity_ with the vendor's details as
 * extras.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.custom.CircleImageView;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.interfaces.givenRating;
import com.zaltefen.cojek_u.model.ModelPayment;
import com.zaltefen.cojek_u.model.ratingreviewhistory.RatingReviewData;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the caller's list by reference: getItemCount and every bind read it directly, so changes
 * to that list show only after the caller notifies the adapter.
 */
public class RatingReviewAdapter extends RecyclerView.Adapter {
    public ArrayList<RatingReviewData> ratingReviewDataArrayList;
    /**
     * Receives refreshRating only after a rating is saved with status success, never on failure or
     * on any other status.
     */
    givenRating givenRatingListner;
    MessageUtil messageUtil;
    private Context context;

    /**
     * The context must be an Activity, because it is cast for MessageUtil here, which throws
     * ClassCastException otherwise. It is also used to inflate rows, build the dialog and start
     * activities.
     */
    public RatingReviewAdapter(Context context, ArrayList<RatingReviewData> ratingReviewDataArrayList, givenRating _givenRating) {
        this.context = context;
        messageUtil = new MessageUtil((Activity) context);
        givenRatingListner=_givenRating;
        this.ratingReviewDataArrayList = ratingReviewDataArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type i is ignored. attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new RatingReviewAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_item_rating_review,
                        viewGroup,
                        false
                ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        RatingReviewAdapter.ViewHolder holder = (RatingReviewAdapter.ViewHolder) viewholder;
        // Each text field is set only when its value is non-null and non-empty. Otherwise the view
        // keeps the text it already had, which on a recycled holder is the earlier row's value.
        if (ratingReviewDataArrayList.get(position).getCategoryName() != null && !ratingReviewDataArrayList.get(position).getCategoryName().equals("")) {
            holder.txtService.setText(ratingReviewDataArrayList.get(position).getCategoryName());
        }
        if (ratingReviewDataArrayList.get(position).getVendorName() != null && !ratingReviewDataArrayList.get(position).getVendorName().equals("")) {
            holder.txt_vendor_name.setText(ratingReviewDataArrayList.get(position).getVendorName());
        }
        if (ratingReviewDataArrayList.get(position).getPaymentAmount() != null && !ratingReviewDataArrayList.get(position).getPaymentAmount().equals("")) {
            holder.txtAmount.setText(ratingReviewDataArrayList.get(position).getPaymentAmount());
        }
        if (ratingReviewDataArrayList.get(position).getCreatedDate() != null && !ratingReviewDataArrayList.get(position).getCreatedDate().equals("")) {
            holder.txtTime.setText(ratingReviewDataArrayList.get(position).getCreatedDate());
        }
        // An isRated of 1 hides the rate prompt and any other number shows it. A null isRated
        // leaves the prompt's visibility as it was.
        if (ratingReviewDataArrayList.get(position).getIsRated()!=null) {
            if (ratingReviewDataArrayList.get(position).getIsRated() == 1) {

                holder.txtRating.setVisibility(View.GONE);
            }
            else
            {
                holder.txtRating.setVisibility(View.VISIBLE);

            }
        }
        // The photo loads only for a non-empty URL. fit() sizes it to the view's measured bounds
        // and centerCrop fills the circle, with ic_placeholder shown until it arrives.
        if (ratingReviewDataArrayList.get(position).getVendorPhoto() != null && !ratingReviewDataArrayList.get(position).getVendorPhoto().equals("")) {
            Picasso.with(context).load(ratingReviewDataArrayList.get(position).getVendorPhoto()).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.img_profile);
        }

        // The bRating string is parsed as a float, so "3.5" shows three and a half stars, while a
        // non-numeric value makes parseFloat throw NumberFormatException. A null or empty value
        // hides the bar entirely.
        if (ratingReviewDataArrayList.get(position).getBRating() != null && !ratingReviewDataArrayList.get(position).getBRating().equals("")) {
            holder.rateBarService.setVisibility(View.VISIBLE);
            holder.rateBarService.setRating(Float.parseFloat(ratingReviewDataArrayList.get(position).getBRating()));
        } else {
            holder.rateBarService.setVisibility(View.GONE);
        }

        // The click handler disables the row. Re-enabling on every bind lets a rebound or recycled
        // holder be tapped again.
        holder.rowView.setEnabled(true);

        // Reads the vendor, user and booking ids of the row when tapped and passes them to the
        // dialog, which keeps them until the rating is sent.
        holder.txtRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog(ratingReviewDataArrayList.get(position).getVendorId(),
                        ratingReviewDataArrayList.get(position).getUserId(),
                        ratingReviewDataArrayList.get(position).getBookingId());

            }
        });


        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled before the activity starts so a quick second tap does not launch it
                // twice.
                holder.rowView.setEnabled(false);

                Intent intent = new Intent(context, BookNowActivity_.class);
                intent.putExtra("VENDOR_NAME", ratingReviewDataArrayList.get(position).getVendorName());
                intent.putExtra("VENDOR_ID", ratingReviewDataArrayList.get(position).getVendorId());
                intent.putExtra("VENDOR_MOB", ratingReviewDataArrayList.get(position).getPhoneNumber());
                intent.putExtra("VENDOR_IMG", ratingReviewDataArrayList.get(position).getVendorPhoto());
                intent.putExtra("VENDOR_DIS", ratingReviewDataArrayList.get(position).getDistance());
                // The price is formatted for display, so a pricePerHour of 20 is sent as "$
                // 20/Hr".
                intent.putExtra("VENDOR_PRICE", "$ " + ratingReviewDataArrayList.get(position).getPricePerHour() + "/Hr");
                intent.putExtra("VENDOR_ADDRESS", ratingReviewDataArrayList.get(position).getAddressLine1());
                intent.putExtra("VENDOR_SUMMARY", ratingReviewDataArrayList.get(position).getSummary());
                intent.putExtra("VENDOR_OTHER", ratingReviewDataArrayList.get(position).getOtherServices());
                intent.putExtra("VENDOR_STAR", ratingReviewDataArrayList.get(position).getAverageRating());
                intent.putExtra("VENDOR_LAT", ratingReviewDataArrayList.get(position).getLatitude());
                intent.putExtra("VENDOR_LONG", ratingReviewDataArrayList.get(position).getLongitude());
                intent.putExtra("VENDOR_ONOFF", ratingReviewDataArrayList.get(position).getVendorOnoff());
                // Marks the launch with from set to "list", next to the VENDOR_* extras that carry
                // the vendor's details.
                intent.putExtra("from", "list");
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return ratingReviewDataArrayList.size();
    }

    /**
     * Shows a dialog that touching outside cannot close. OK checks the feedback, then dismisses
     * and submits, while Later only dismisses and sends nothing.
     */
    public void feedbackDialog(String vendorId,String userId,String bookingId) {

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_rating_review, true)
                .canceledOnTouchOutside(false)
                .show();

        TextView txtOk = dialog.getCustomView().findViewById(R.id.txtOk);
        TextView txtLater = dialog.getCustomView().findViewById(R.id.txtLater);
        final CustomEditText edtFeedback = dialog.getCustomView().findViewById(R.id.edtFeedback);
        final AppCompatRatingBar rateBarService = dialog.getCustomView().findViewById(R.id.rateBarService);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank check uses the trimmed text but the untrimmed text is sent, so " good
                // " passes and is submitted with its spaces. Any star value, including 0, is
                // accepted.
                if(edtFeedback.getText().toString().trim().length()>0) {
                    dialog.dismiss();
                    RatingUpdate(edtFeedback.getText().toString(), rateBarService.getRating(),vendorId,userId,bookingId);
                }
                else{
                    messageUtil.showErrorToast("Please write a feedback");
                }
            }
        });

        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Sends the rating as a map of string fields, so the float rating is sent in its
     * String.valueOf form: 4.0f becomes "4.0". The ids are passed through unchanged from the
     * dialog.
     */
    private void RatingUpdate(String feedback, float rating, String vendorId,String userId,String bookingId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("vendor_id", vendorId);
        map.put("rating", String.valueOf(rating));
        map.put("feedback", feedback);
        map.put("booking_id", bookingId);
        RetrofitClient.getInstance().getmRestClient().RatingVendor(map, new Callback<ModelPayment>() {
            @Override
            public void success(ModelPayment modelPayment, Response response) {
                // Status is matched case-insensitively. Only "success" triggers refreshRating; any
                // other status and any network failure leave the list unchanged. "fail" and a
                // network failure show a message.
                if (modelPayment.getStatus().equalsIgnoreCase("fail")) {
                    messageUtil.showErrorToast(modelPayment.getMessage());
                } else if (modelPayment.getStatus().equalsIgnoreCase("success")) {
                    messageUtil.showInformationToast(modelPayment.getMessage());
                    givenRatingListner.refreshRating();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the RetrofitError's localized message, which covers both network errors
                // and non-2xx HTTP responses.
                messageUtil.showErrorToast(error.getLocalizedMessage());
            }
        });
    }

    /**
     * Holds the row's views, each looked up once by id in row_item_rating_review so later binds
     * reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView txtService, txtTime;
        ImageView imgUser;
        CircleImageView img_profile;
        CustomBoldTextView txtRating;
        CustomBoldTextView txt_vendor_name;
        CustomBoldTextView txtAmount;
        RelativeLayout rowView;
        AppCompatRatingBar rateBarService;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtService = itemView.findViewById(R.id.txtService);
            txtRating = itemView.findViewById(R.id.txtRating);
            imgUser = itemView.findViewById(R.id.imgUser);
            txt_vendor_name = itemView.findViewById(R.id.txt_vendor_name);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            img_profile = itemView.findViewById(R.id.img_profile);
            rateBarService = itemView.findViewById(R.id.rateBarService);
            rowView = itemView.findViewById(R.id.rowView);
        }
    }
}
