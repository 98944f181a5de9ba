/*
 * Shows a user's booking history as a RecyclerView list, one row per UserHistoryData entry, from a
 * list that the caller passes in and the adapter holds by reference. onCreateViewHolder inflates
 * the row layout. onBindViewHolder fills the row's text views from the entry at that position and
 * wires a tap on the row container that opens SubHistoryActivity_ with the booking's details as
 * Intent extras. clearData empties that same shared list in place and reports the removed range,
 * so the caller's list and the displayed rows stay in step.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.SubHistoryActivity_;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.model.UserHistoryResponse.UserHistoryData;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * This is the caller's list object, not a copy, so any item the caller adds or removes needs a
     * matching notify call before the RecyclerView shows it.
     */
    private final ArrayList<UserHistoryData> finisheds;
    private final Context mContext;

    public HistoryAdapter(Context context, ArrayList<UserHistoryData> finished) {
        mContext = context;
        finisheds = finished;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_user_history_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not put it in its pool for
        // reuse by another row.
        holder.setIsRecyclable(false);

        // Date and time are joined as "date (time)", so a date D and a time T give "D (T)".
        holder.txtDate.setText(finisheds.get(position).getBookingDate() + " (" + finisheds.get(position).getBookingTime() + ")");
        holder.txtProviderName.setText(finisheds.get(position).getVendorName());
        holder.txtServices.setText(finisheds.get(position).getService());
        holder.txtAddress.setText(finisheds.get(position).getVendor_address());
        // Capitalises only the first letter of the status text, so "completed" becomes
        // "Completed". The status must hold at least one character for substring(0, 1) to succeed,
        // and the result is shown in txtPaymentType.
        String status = finisheds.get(position).getBooking_status_tr().substring(0, 1).toUpperCase() + finisheds.get(position).getBooking_status_tr().substring(1);
        holder.txtSubcategory.setText(finisheds.get(position).getSub_service_tr());
        holder.txtPaymentType.setText(status);

        // The listener keeps the position from this bind and reads the list again at tap time, so
        // the entry must still be at that index when the row is tapped.
        holder.llProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubHistoryActivity_.class);
                // The booking id and the payment total are joined to "" so they travel as String
                // extras, while vendor_price below carries the same payment amount in its own
                // type.
                intent.putExtra("booking_id", "" + finisheds.get(position).getBookingId());
                intent.putExtra("type_services", finisheds.get(position).getService());
                intent.putExtra("total_payment", "" + finisheds.get(position).getPaymentAmount());
                // Builds the same "date (time)" text that the row shows.
                intent.putExtra("datetime", finisheds.get(position).getBookingDate() + " (" + finisheds.get(position).getBookingTime() + ")");
                // The payment_type key carries the booking status value.
                intent.putExtra("payment_type", finisheds.get(position).getBookingStatus());
                intent.putExtra("vendor_id", finisheds.get(position).getVendorId());
                intent.putExtra("vendor_price", finisheds.get(position).getPaymentAmount());
                intent.putExtra("vendor_phone", finisheds.get(position).getVendor_phone());
                intent.putExtra("vendor_name", finisheds.get(position).getVendorName());
                intent.putExtra("vendor_address", finisheds.get(position).getVendor_address());
                intent.putExtra("vendor_img", finisheds.get(position).getVendor_photo());
                intent.putExtra("vendor_name", finisheds.get(position).getVendorName());
                intent.putExtra("vendor_status", finisheds.get(position).getVendor_status());
                intent.putExtra("additional_amount", finisheds.get(position).getAdditional_amount());
                intent.putExtra("additional_amount_status", finisheds.get(position).getAdditional_amount_status());
                intent.putExtra("reach_at", finisheds.get(position).getReach_at());
                intent.putExtra("going_at", finisheds.get(position).getGoing_at());
                intent.putExtra("paypal_amount", finisheds.get(position).getPaypal_amount());
                intent.putExtra("vendor_amount", finisheds.get(position).getPrice_per_hour());
                intent.putExtra("category_id", finisheds.get(position).getCategoryId());
                intent.putExtra("service", finisheds.get(position).getService());

                intent.putExtra("sub_service_tr", finisheds.get(position).getSub_service_tr());

                intent.putExtra("sub_cat_id", finisheds.get(position).getSub_cat_id());
                // The whole row also goes along as a Serializable.
                intent.putExtra("data", finisheds.get(position));
                Log.d("TAG", "onClick: "+finisheds.get(position).getVendor_status());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return finisheds.size();
    }

    /**
     * Removes index 0 once for each element present at the start, so a list of 3 loses its items
     * at 0, 0 and 0, and a single notifyItemRangeRemoved(0, 3) then updates the view. Nothing is
     * removed or notified when the list is already empty.
     */
    public void clearData() {
        int size = this.finisheds.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.finisheds.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }


    /**
     * Looks up each row view once, when the row is created, so binding only sets text. llProvider
     * is the container that takes the row's tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView txtDate = null;
        public RelativeLayout llProvider;
        private CustomTextView txtServices = null;
        private CustomBoldTextView txtPaymentType = null;
        private CustomBoldTextView txtProviderName = null;
        private CustomTextView txtSubcategory, txtAddress;


        private ViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtSubcategory = itemView.findViewById(R.id.txtSubcategory);
            txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
            txtProviderName = itemView.findViewById(R.id.txtProviderName);
            txtServices = itemView.findViewById(R.id.txtServices);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            llProvider = itemView.findViewById(R.id.llProvider);
        }
    }

}
