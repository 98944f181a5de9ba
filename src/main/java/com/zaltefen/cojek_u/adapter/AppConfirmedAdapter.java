/*
 * Lists confirmed bookings as history rows and opens a job detail screen when a row is tapped.
 * onBindViewHolder fills in the date and time, status, vendor name, service and sub-service from
 * the Confirmed entry at that position. A tap on the provider area starts JobInfoActivity_ for a
 * result with request code 1, passing the booking id under the extra "BILLING_ID", so the hosting
 * Activity receives the outcome in onActivityResult. clearData empties the shared list in place
 * and reports the removed range to the view.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.JobInfoActivity_;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.model.ModelGetHistory.Confirmed;

import java.util.List;

public class AppConfirmedAdapter extends RecyclerView.Adapter<AppConfirmedAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Confirmed> confirmedList;


    public AppConfirmedAdapter(Context context, List<Confirmed> confirmedList) {
        mContext = context;
        this.confirmedList = confirmedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_history, viewGroup, false);

        return new AppConfirmedAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The holder is marked not recyclable, so it is never returned to the pool and reused. The
        // click listener below, which captures the bind-time position, therefore stays tied to
        // this row.
        holder.setIsRecyclable(false);

        // Date and time are joined as "date (time)", e.g. a date D and time T show as "D (T)". A
        // null date or time appears as the text "null", because string concatenation renders null
        // that way.
        holder.txtDate.setText(confirmedList.get(position).getBookingDate()+" ("+confirmedList.get(position).getBookingTime()+")");
        // Prefixing "" turns a null field into the text "null" instead of passing null to setText.
        holder.txtPaymentType.setText("" + confirmedList.get(position).getBooking_status_tr());
        holder.txtProviderName.setText("" + confirmedList.get(position).getVendorName());
        holder.txtServices.setText("" + confirmedList.get(position).getService());

        holder.txtSubcategory.setText(confirmedList.get(position).getSub_service_tr());

        // The phone number is still set below, but the view is hidden, so it never shows in this
        // list.
        holder.txtMobileNumber.setVisibility(View.GONE);

        holder.txtMobileNumber.setText(confirmedList.get(position).getVendorPhone());

        holder.llProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobInfoActivity_.class);
                // The context is cast to Activity in order to start the screen for a result.
                // Request code 1 is the value the host's onActivityResult will receive.
                intent.putExtra("BILLING_ID", confirmedList.get(position).getBookingId());
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return confirmedList.size();
    }

    /**
     * Removing index 0 size times empties the list from the front. A single
     * notifyItemRangeRemoved(0, size) then tells the RecyclerView that every row is gone. An empty
     * list skips the notification.
     */
    public void clearData() {
        int size = this.confirmedList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.confirmedList.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView txtDate = null,
                txtServices = null;
        private CustomBoldTextView txtPaymentType = null,
                txtProviderName = null;
        private CustomTextView txtSubcategory, txtMobileNumber;
        RelativeLayout llProvider;
        private ViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtSubcategory = view.findViewById(R.id.txtSubcategory);
            txtPaymentType = view.findViewById(R.id.txtPaymentType);
            txtProviderName = view.findViewById(R.id.txtProviderName);
            txtServices = view.findViewById(R.id.txtServices);
            txtMobileNumber = view.findViewById(R.id.txtMobileNumber);
            llProvider = view.findViewById(R.id.llProvider);

        }
    }
}
