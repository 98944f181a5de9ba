/*
 * Lists wallet deposit history, one row per DepositWalletData. onBindViewHolder sets the
 * description, picks the icon and the signed amount from the transaction type, adds an
 * extra-charges note for some accepted debits, and shows the raw creation time. A last step
 * overwrites the detail label with the raw transaction type.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.model.depositewallethistory.DepositWalletData;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class DepositAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Held by reference; its size is the row count.
     */
    public ArrayList<DepositWalletData> depositWalletDataArrayList;

    public DepositAdapter(Context context, ArrayList<DepositWalletData> depositWalletDataArrayList) {


        this.context = context;
        this.depositWalletDataArrayList = depositWalletDataArrayList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All rows use row_item_deposit; there is a single view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_deposit, parent, false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ViewHolder viewHolder = (ViewHolder) holder;

        // The description is set only when non-empty. The debit branch below may replace it with a
        // longer text.
        if (depositWalletDataArrayList.get(position).getDescription() != null && !depositWalletDataArrayList.get(position).getDescription().equals("")) {
            viewHolder.txtGetOrPaidDetail.setText(depositWalletDataArrayList.get(position).getDescription());
        }

        if (depositWalletDataArrayList.get(position).getTransType() != null && !depositWalletDataArrayList.get(position).getTransType().equals("")) {

            // Matching is exact and case-sensitive. A type other than "credit" or "debit" leaves
            // the icon and the amount as they were.
            if (depositWalletDataArrayList.get(position).getTransType().equals("credit")) {
                viewHolder.imgDepositCrOrDr.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_deposit));
                // An amount of "25" is shown as "+ $25"; a debit shows "- $25".
                viewHolder.txtAmount.setText("+ $" + depositWalletDataArrayList.get(position).getAmount());
                viewHolder.txtDetail.setText("Credit");
            } else if (depositWalletDataArrayList.get(position).getTransType().equals("debit")) {
                viewHolder.imgDepositCrOrDr.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove_deposit));
                viewHolder.txtAmount.setText("- $" + depositWalletDataArrayList.get(position).getAmount());
                viewHolder.txtDetail.setText("Debit");
                if (depositWalletDataArrayList.get(position).getAdditional_amount() != null) {
                    Log.d("TAG", "onBindViewHolder: " + depositWalletDataArrayList.get(position).getAdditional_amount());
                    // The note is added only when the additional amount is non-empty and its
                    // status equals "accept" ignoring case. The status must be non-null whenever
                    // the amount is.
                    if (!depositWalletDataArrayList.get(position).getAdditional_amount().equalsIgnoreCase("") && depositWalletDataArrayList.get(position).getAdditional_amount_status().equalsIgnoreCase("accept")) {
                        if (depositWalletDataArrayList.get(position).getDescription() != null && !depositWalletDataArrayList.get(position).getDescription().equals("")) {
                            if (depositWalletDataArrayList.get(position).getDescription().startsWith("Booking for this date")) {
                                // With a description starting "Booking for this date" and an
                                // additional amount of "5", the text becomes the description
                                // followed by " includes additional charges  $5".
                                viewHolder.txtGetOrPaidDetail.setText(depositWalletDataArrayList.get(position).getDescription() + " includes additional charges  $" + depositWalletDataArrayList.get(position).getAdditional_amount());
                            }
                        }
                    }
                }
            }
        }
        if (depositWalletDataArrayList.get(position).getCreatedAt() != null && !depositWalletDataArrayList.get(position).getCreatedAt().equals("")) {
            // The creation time is shown as stored, without formatting.
            viewHolder.txtTime.setText(depositWalletDataArrayList.get(position).getCreatedAt());
        }

        if (depositWalletDataArrayList.get(position).getTransType() != null && !depositWalletDataArrayList.get(position).getTransType().equals("")) {
            // This runs after the type branch, so for a credit the "Credit" label is replaced by
            // the raw value "credit".
            viewHolder.txtDetail.setText(depositWalletDataArrayList.get(position).getTransType());
        }
    }

    @Override
    public int getItemCount() {
        return depositWalletDataArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView txtTime, txtGetOrPaidDetail, txtCloseAmout;
        CustomBoldTextView txtDetail, txtAmount;
        ImageView imgDepositCrOrDr;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTime = itemView.findViewById(R.id.txtTime);
            // txtGetOrPaidDetail is bound to R.id.txtService, and imgDepositCrOrDr to
            // R.id.imgUser.
            txtGetOrPaidDetail = itemView.findViewById(R.id.txtService);
            txtCloseAmout = itemView.findViewById(R.id.txtCloseAmout);
            imgDepositCrOrDr = itemView.findViewById(R.id.imgUser);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }
    }
}
