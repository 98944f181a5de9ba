/*
 * Shows one booking from the user's history as a single-row list and lets the user act on it
 * according to its status. All booking data arrives as strings in the constructor, and
 * onBindViewHolder uses payment_type to pick which actions are visible. It then wires the actions:
 * the QR code and re-order buttons hand data to other screens through FastSave and Intent extras,
 * chat opens a conversation, and cancel confirms in a dialog before calling CancelJob. When there
 * is no connection, CancelJob shows NoInternetDialog, which calls back through tryAgain to retry.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.ChatActivity_;
import com.zaltefen.cojek_u.activity.MyQRCodeViewActivity_;
import com.zaltefen.cojek_u.activity.SubHistoryActivity;
import com.zaltefen.cojek_u.activity.TimeDatePickActivity_;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements tryAgain so that the NoInternetDialog opened by CancelJob can call back into this
 * adapter and retry the cancellation.
 */
public class SubHistoryAdapter extends RecyclerView.Adapter implements tryAgain {

    /**
     * Used for inflating, reading resources and starting activities; it is cast to Activity in the
     * constructor and to SubHistoryActivity after a successful cancel, so it must be a
     * SubHistoryActivity.
     */
    private Context context;

    /**
     * Booking values read at bind time and inside the click listeners; payment_type chooses the
     * status branch in onBindViewHolder.
     */
    public String str_typeService, total_payment, datetime, payment_type, booking_id, vendor_id, vendor_price, vendor_address, vendor_phone;
    public String vendor_img, vendor_name, vendor_status, additional_amount, additional_amount_status;
    public String reach_at, going_at, paypal_amount, vendor_amount;
    public String category_id, service, sub_cat_id, sub_service_tr;
    /**
     * messageUtil owns the progress dialog and error toasts that CancelJob shows and hides.
     */
    MessageUtil messageUtil;
    /**
     * Hosts the NoInternetDialog shown when CancelJob finds no connection.
     */
    FragmentManager supportFragmentManager;
    public FastSave fastSave;

    /**
     * Only copies the values; nothing is parsed here, so a malformed numeric string shows up only
     * when onBindViewHolder parses it.
     */
    public SubHistoryAdapter(Context context, String str_typeService, String total_payment, String datetime, String payment_type, String booking_id, String vendor_id, String vendor_price, String vendor_address, String vendor_img, String vendor_phone, String vendor_name, String vendor_status, FragmentManager supportFragmentManager, String additional_amount, String additional_amount_status, String reach_at, String going_at, String paypal_amount, String vendor_amount, String category_id, String service, String sub_service_tr, String sub_cat_id) {

        this.context = context;
        // Throws ClassCastException if the context passed in is not an Activity.
        messageUtil = new MessageUtil((Activity) context);
        this.str_typeService = str_typeService;
        this.total_payment = total_payment;
        this.datetime = datetime;
        this.payment_type = payment_type;
        this.booking_id = booking_id;
        this.vendor_id = vendor_id;
        this.vendor_price = vendor_price;
        this.vendor_address = vendor_address;
        this.vendor_phone = vendor_phone;
        this.vendor_img = vendor_img;
        this.vendor_name = vendor_name;
        this.supportFragmentManager = supportFragmentManager;
        fastSave = new FastSave();
        this.vendor_status = vendor_status;
        this.additional_amount = additional_amount;
        this.additional_amount_status = additional_amount_status;
        this.reach_at = reach_at;
        this.going_at = going_at;
        this.paypal_amount = paypal_amount;
        this.vendor_amount = vendor_amount;
        this.service = service;
        this.category_id = category_id;
        this.sub_cat_id = sub_cat_id;
        this.sub_service_tr = sub_service_tr;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_sub_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myHolder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) myHolder;
        Log.d("booking", "===== Booking Id ====" + booking_id);

        // Each status branch sets the visibility of the QR code, cancel and chat buttons. A null
        // or unmatched status touches none of them, so they keep their layout defaults.
        if (payment_type != null) {
            // Cancelled bookings hide every action button.
            if (payment_type.equalsIgnoreCase("cancelled")) {
                holder.txtBooked.setEnabled(false);
                holder.txtBooked.setText(context.getResources().getString(R.string.booked));
                holder.txtBooked.setVisibility(View.GONE);
                holder.txt_qrcode.setVisibility(View.GONE);
                holder.txt_cancel.setVisibility(View.GONE);
                holder.txtChatWithUs.setVisibility(View.GONE);
            } else if (payment_type.equalsIgnoreCase("finished")) {
                holder.txtBooked.setEnabled(true);
                holder.txtBooked.setText(context.getResources().getString(R.string.re_order));
                holder.txt_qrcode.setVisibility(View.GONE);
                holder.txt_cancel.setVisibility(View.GONE);
                holder.txtChatWithUs.setVisibility(View.GONE);
                // This is a string comparison, so only the exact text "0.00" counts as zero. For
                // example, "25.50" with status "accept" shows the extra row with 25.5 formatted as
                // currency.
                if (!additional_amount.equalsIgnoreCase("0.00") && additional_amount_status.equalsIgnoreCase("accept")) {
                    holder.llAdditional.setVisibility(View.VISIBLE);
                    holder.txt_paymentAdditional.setText(Utility.getFormmattedCurrency(Double.parseDouble(additional_amount)));

                }
            } else if (payment_type.equalsIgnoreCase("pending")) {
                holder.txtBooked.setEnabled(false);
                holder.txtBooked.setText(context.getResources().getString(R.string.booked));
                holder.txtBooked.setVisibility(View.GONE);
                holder.txt_qrcode.setVisibility(View.GONE);
                holder.txt_cancel.setVisibility(View.VISIBLE);
                holder.txtChatWithUs.setVisibility(View.GONE);
            } else if (payment_type.equalsIgnoreCase("confirmed")) {
                holder.txtBooked.setEnabled(true);
                holder.txtBooked.setText(context.getResources().getString(R.string.booked));
                holder.txtBooked.setVisibility(View.GONE);
                holder.txt_qrcode.setVisibility(View.VISIBLE);
                holder.txt_cancel.setVisibility(View.VISIBLE);
                holder.txtChatWithUs.setVisibility(View.VISIBLE);

                holder.txt_qrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The booking id reaches the QR screen through FastSave under this key
                        // rather than as an Intent extra.
                        fastSave.saveString("com.cojek_uMY_JOB_BOOKING_CODE", booking_id);
                        context.startActivity(new Intent(context, MyQRCodeViewActivity_.class));

                    }
                });

            } else if (payment_type.equalsIgnoreCase("onjob")) {
                holder.txtBooked.setEnabled(false);
                holder.txtBooked.setText(context.getResources().getString(R.string.booked));
                holder.txtBooked.setVisibility(View.GONE);
                holder.txt_qrcode.setVisibility(View.VISIBLE);
                holder.txt_cancel.setVisibility(View.GONE);
                holder.txtChatWithUs.setVisibility(View.VISIBLE);
                holder.txt_qrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fastSave.saveString("com.cojek_uMY_JOB_BOOKING_CODE", booking_id);
                        context.startActivity(new Intent(context, MyQRCodeViewActivity_.class));
                    }
                });
            }
        }

        // Once the vendor has arrived the job can no longer be cancelled
        if (reach_at.equals("1")) {
            holder.txt_cancel.setVisibility(View.GONE);
        }


        // The listener is attached for every status, so whether chat is reachable depends only on
        // the visibility set above.
        holder.txtChatWithUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent chatIntent = new Intent(context, ChatActivity_.class);
                chatIntent.putExtra("VENDOR_ID", vendor_id);
                chatIntent.putExtra("VENDOR_NAME", vendor_name);
                chatIntent.putExtra("booking_id", booking_id);
                context.startActivity(chatIntent);

            }
        });


        // A null value skips setText, so the layout's own text stays in place.
        if (str_typeService != null) {
            holder.txt_services_type.setText(str_typeService);
        }
        if (datetime != null) {
            holder.txt_datetime.setText(datetime);
        }
        if (total_payment != null) {
            // total_payment must be numeric text, or Double.parseDouble throws
            // NumberFormatException. For example, "150000" becomes 150000.0 before Utility formats
            // it.
            holder.txt_payment.setText(Utility.getFormmattedCurrency(Double.parseDouble(total_payment)));
        }

        if (sub_service_tr != null) {
            holder.txtSubCategory.setText(sub_service_tr);
        }
        // Re-order first stores the category and subcategory in FastSave, then passes vendor
        // details and fees as extras. The fees are read from the static
        // SubHistoryActivity.userHistoryData, which must be set before the button is tapped.
        holder.txtBooked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fastSave.saveString("com.cojek_uselected_cate", category_id);
                fastSave.saveString("com.cojek_uselected_cate_name", service);
                fastSave.saveString("com.cojek_uselected_subcate_name", sub_service_tr);
                fastSave.saveString("com.cojek_uselected_subcate_id", sub_cat_id);

                Intent ReachIntent = new Intent(context, TimeDatePickActivity_.class);
                ReachIntent.putExtra("VENDOR_ID", vendor_id);
                ReachIntent.putExtra("VENDOR_NAME", vendor_name);
                ReachIntent.putExtra("VENDOR_MOB", vendor_phone);
                ReachIntent.putExtra("VENDOR_IMG", vendor_img);
                // With currency symbol S and a total_pay of 20, this extra reads "S 20 /Hr".
                ReachIntent.putExtra("VENDOR_PRICE", Constant.USER_CURRENCY_SYMBOL + " " + SubHistoryActivity.userHistoryData.getTotal_pay() + " /Hr");
                ReachIntent.putExtra("VENDOR_ADDRESS", vendor_address);
                ReachIntent.putExtra("VENDOR_STATUS", vendor_status);
                ReachIntent.putExtra("PAYPAL_AMT", paypal_amount);
                ReachIntent.putExtra("VENDOR_AMOUNT", vendor_amount);
                ReachIntent.putExtra("TOTAL_PAY", SubHistoryActivity.userHistoryData.getPaymentAmount());
                ReachIntent.putExtra("ADMIN_FEE", SubHistoryActivity.userHistoryData.getAdmin_fee());
                ReachIntent.putExtra("PRO_FEE", SubHistoryActivity.userHistoryData.getProvider_fee());
                ReachIntent.putExtra("SERVICE_CHARGE", SubHistoryActivity.userHistoryData.getService_charge());
                ReachIntent.putExtra("PRO_SERVICE", SubHistoryActivity.userHistoryData.getTotal_pay());
                context.startActivity(ReachIntent);
            }
        });


        // Cancel always goes through the confirmation dialog; CancelJob is never called directly
        // from this button.
        holder.txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCancelJobPoupup();
            }
        });

    }

    /**
     * Sends the cancel request when a connection is available. Otherwise it opens NoInternetDialog
     * with code 1, which tryAgain maps back to this method.
     */
    private void CancelJob() {
        if (Utility.checkInternetConnection(context)) {
            // The progress dialog opened here is hidden in the fail, success and failure paths
            // below.
            messageUtil.showProgressDialog(context);
            Map<String, String> params = new HashMap<String, String>();
            params.put("booking_id", booking_id);
            RetrofitClient.getInstance().getmRestClient().CancelBooking(params, new Callback<SuccessResponse>() {
                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    // An HTTP 201 logs the user out, but the body status below is still checked
                    // afterwards, so a logout and a toast or finish can both happen.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(context);
                    }
                    // A "fail" status keeps the user on the screen and shows the server's message.
                    if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(successResponse.getMessage());
                    } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                        // On success the history screen closes; this cast requires the context to
                        // be a SubHistoryActivity.
                        messageUtil.hideProgressDialog();
                        ((SubHistoryActivity) context).finish();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or HTTP failure dismisses the progress dialog and shows the error.
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });
        } else {
            // The code 1 identifies this request, so tryAgain knows to call CancelJob again.
            new NoInternetDialog(context, this, 1).show(supportFragmentManager, "");

        }
    }

    /**
     * Only code 1 triggers a retry; any other code is ignored.
     */
    @Override
    public void tryAgain(int api) {
        if (api == 1) {
            CancelJob();
        }
    }


    @Override
    public int getItemCount() {
        // The adapter always shows exactly one row, because it holds the fields of a single
        // booking rather than a list.
        return 1;
    }

    /**
     * Outside touches cannot close the dialog, so it goes away only through its two buttons.
     */
    public void showCancelJobPoupup() {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_confirm, true)
                .canceledOnTouchOutside(false)
                .show();
        CustomTextView txtMessage = dialog.getCustomView().findViewById(R.id.txtMessage);
        CustomBoldTextView txtCancel = dialog.getCustomView().findViewById(R.id.txtCancel);

        CustomBoldTextView txtOk1 = dialog.getCustomView().findViewById(R.id.txtOk1);
        txtMessage.setText(context.getResources().getString(R.string.cancle_job_confirm));

        // Dismissing the dialog without confirming sends no request.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before CancelJob runs, so the progress dialog does not open on
                // top of it.
                dialog.dismiss();
                CancelJob();


            }
        });
    }


    /**
     * Looks up every view once, when the row is inflated, so the bind code can reuse the
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields use the calender CustomTextView, not com.zaltefen.cojek_u.custom.CustomTextView.
         * The lookups below fail if the layout uses a different view class.
         */
        public com.zaltefen.cojek_u.custom.calender.CustomTextView txtBooked, txt_services_type, txt_datetime, txt_payment, txt_cancel;
        public com.zaltefen.cojek_u.custom.calender.CustomTextView txt_qrcode, txtChatWithUs, txt_paymentAdditional;

        /**
         * Only the finished branch makes this row visible, and only when an accepted additional
         * amount is present.
         */
        LinearLayout llAdditional;
        public com.zaltefen.cojek_u.custom.calender.CustomTextView txtSubCategory;

        /**
         * findViewById returns null for any id missing from raw_sub_history_item, and the bind
         * code would then fail when it uses that field.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtBooked = itemView.findViewById(R.id.txtBooked);
            txt_services_type = itemView.findViewById(R.id.txt_services_type);
            txt_datetime = itemView.findViewById(R.id.txt_datetime);
            txt_payment = itemView.findViewById(R.id.txt_payment);
            txt_cancel = itemView.findViewById(R.id.txt_cancel);
            txt_qrcode = itemView.findViewById(R.id.txt_qrcode);
            txtChatWithUs = itemView.findViewById(R.id.txtChatWithUs);
            txt_paymentAdditional = itemView.findViewById(R.id.txt_paymentAdditional);
            llAdditional = itemView.findViewById(R.id.llAdditional);
            txtSubCategory = itemView.findViewById(R.id.txtSubCategory);
        }
    }

}
