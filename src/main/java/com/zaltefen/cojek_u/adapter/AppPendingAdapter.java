/*
 * Lists pending bookings as history rows, each with a visible reject control that lets the user
 * cancel the booking. Tapping the control opens a confirm dialog, and only its OK button leads to
 * CancelService. CancelService checks connectivity, shows a progress dialog and calls the
 * cancelBooking REST endpoint with the booking id. The callback hides the progress dialog first.
 * It then logs the user out on HTTP 201, shows the server message when the status is "fail", or
 * asks BookAppointmentActivity to refresh the booked history when the status is "success".
 * MessageUtil is built from a cast to Activity, so the context must be an Activity.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookAppointmentActivity;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.model.ModelGetHistory.Pending;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppPendingAdapter extends RecyclerView.Adapter<AppPendingAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Pending> pendingList;
    private MessageUtil messageUtil;

    public AppPendingAdapter(Context context, List<Pending> pendingList) {
        mContext = context;
        this.pendingList = pendingList;
        messageUtil = new MessageUtil((Activity)mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_history, viewGroup, false);

        return new AppPendingAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are not recycled, so each row keeps the reject listener that was bound with its
        // own position.
        holder.setIsRecyclable(false);
        holder.txtDate.setText(pendingList.get(position).getBookingDate()+" ("+pendingList.get(position).getBookingTime()+")");
        holder.txtPaymentType.setText("" + pendingList.get(position).getBooking_status_tr());
        holder.txtProviderName.setText("" + pendingList.get(position).getVendorName());
        holder.txtServices.setText("" + pendingList.get(position).getService());
        // Unlike the fields above, the sub-service is set directly, so a null value leaves the
        // text empty instead of showing "null".
        holder.txtSubcategory.setText(pendingList.get(position).getSub_service_tr());
        // The captured position is the one the dialog and the cancel request later use. The row is
        // not removed locally after a cancel; the list only changes through
        // BookAppointmentActivity's refresh.
        holder.txtReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmJobDialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pendingList.size();
    }

    public void clearData() {
        int size = this.pendingList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.pendingList.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    public void showConfirmJobDialog(final int position) {
        // Taps outside the dialog do not close it, so the user has to choose Cancel or OK.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.dialog_confirm, true)
                .canceledOnTouchOutside(false)
                .show();
        CustomTextView txtMessage = dialog.getCustomView().findViewById(R.id.txtMessage);
        CustomBoldTextView txtCancel = dialog.getCustomView().findViewById(R.id.txtCancel);
        CustomBoldTextView txtOk = dialog.getCustomView().findViewById(R.id.txtOk1);
        txtMessage.setText(mContext.getResources().getString(R.string.cancel_job_confirm));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is dismissed before the request starts, so only the progress
                // dialog from CancelService is on screen while it runs.
                dialog.dismiss();
                CancelService(position);
            }
        });
    }

    private void CancelService(int position) {
        // Without a connection, no request is sent and only a short no_internet_connection toast
        // appears.
        if (Utility.checkInternetConnection(mContext)) {

            messageUtil.showProgressDialog(mContext);
            RetrofitClient.getInstance().getmRestClient().cancelBooking(pendingList.get(position).getBookingId(), new Callback<SuccessResponse>() {

                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    messageUtil.hideProgressDialog();
                    // HTTP 201 is handled as a logout signal before the body is read. For any
                    // other status, the body's status string picks the branch. A status that is
                    // neither "fail" nor "success" does nothing beyond hiding the progress dialog.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(mContext);
                    } else {
                        if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.showErrorToast(successResponse.getMessage());
                        } else {
                            if (successResponse.getStatus().equalsIgnoreCase("success")) {
                                // The booked history is reloaded through the activity rather than
                                // by removing the row from pendingList here.
                                BookAppointmentActivity.refreshBookedHistory(mContext);
                            }
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the progress dialog is hidden and the error is shown.
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });
        } else {
            Toast.makeText(mContext, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pending rows use the same layout as confirmed rows. Making txtReject visible in the
     * constructor gives every pending row the cancel control.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView txtDate = null,
                txtServices = null;
        private CustomBoldTextView txtPaymentType = null,
                txtProviderName = null;
        private CustomTextView txtSubcategory, txtReject;

        private ViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtSubcategory = view.findViewById(R.id.txtSubcategory);
            txtPaymentType = view.findViewById(R.id.txtPaymentType);
            txtProviderName = view.findViewById(R.id.txtProviderName);
            txtServices = view.findViewById(R.id.txtServices);
            txtReject = view.findViewById(R.id.txtReject);
            txtReject.setVisibility(View.VISIBLE);
        }
    }
}
