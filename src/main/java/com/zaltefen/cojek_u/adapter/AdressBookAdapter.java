/*
 * Binds a list of saved addresses to rows that show the address text plus the logged-in user's
 * stored name and mobile number. Each row lets the user mark its address as the default or delete
 * it through the REST client. Checking a row's box calls setDefaultAddress, and the delete button
 * calls deleteAddress after a confirmation dialog; each first records the address id in fields
 * shared with tryAgain. Without a connection, a NoInternetDialog is shown with code 1 or 2 and
 * calls tryAgain with that code to replay the same request. A successful request sets result 1 on
 * the host activity, then either closes it or, for set-default in manage mode, updates the default
 * flags in place.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AddressBookActivity;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelDeleteAddress;
import com.zaltefen.cojek_u.model.ModelGetAddressData;
import com.zaltefen.cojek_u.model.ModelSetDefaultAddress;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdressBookAdapter extends RecyclerView.Adapter<AdressBookAdapter.ViewHolder> implements tryAgain {
    public FastSave fastSave;
    /**
     * Only used to show the NoInternetDialog when a request is attempted offline.
     */
    FragmentManager supportFragmentManager;
    /**
     * Must be an Activity: both success callbacks cast it to set a result and finish.
     */
    private final Context mContext;
    /**
     * Held by reference, so clearData and the default-flag loop in setDefaultAddress change the
     * caller's list itself.
     */
    private final List<ModelGetAddressData> modelGetAddressData;
    /**
     * selected_address_id holds an address id and selected_pos the list index as
     * text. Both are set before each request so tryAgain can replay it.
     */
    private String selected_address_id, selected_pos;
    /**
     * Shows the progress dialog before each request, and hides it on a failure callback and on a
     * fail or success status.
     */
    private MessageUtil messageUtil;

    public AdressBookAdapter(Context mContext, List<ModelGetAddressData> modelGetAddressData, FastSave mFastSave, MessageUtil messageUtil, FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.modelGetAddressData = modelGetAddressData;
        this.messageUtil = messageUtil;
        this.fastSave = mFastSave;
        this.supportFragmentManager = fragmentManager;
    }

    @Override
    public AdressBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_address_book, parent, false);
        // From the first created holder on, fastSave points at the shared FastSave instance rather
        // than the one passed to the constructor.
        fastSave = FastSave.getInstance();
        return new AdressBookAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(AdressBookAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.txtAddress.setText(modelGetAddressData.get(position).getUser_address());
        // These values come from the stored user profile, not from the address, so every row shows
        // the same name and mobile number.
        String firstnm = fastSave.getString("com.cojek_uuser_f_name");
        String lastnm = fastSave.getString("com.cojek_uuser_l_name");
        holder.txtUsername.setText(firstnm + " " + lastnm);
        holder.txtMobNo.setText(fastSave.getString("com.cojek_uuser_mobile"));

        // A recycled holder still carries the listener of its previous position
        holder.chDefault.setOnCheckedChangeListener(null);
        // Only an is_default of "1" checks the box; any other value clears it.
        if (modelGetAddressData.get(position).getIs_default().equalsIgnoreCase("1")) {

            holder.chDefault.setChecked(true);
        } else {
            holder.chDefault.setChecked(false);

        }
        // Attached after setChecked so that the programmatic check above cannot fire a set-default
        // request.
        holder.chDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a check sends a request; unchecking is ignored. The id and index come from
                // the position captured when this row was bound.
                if (isChecked) {
                    selected_address_id = modelGetAddressData.get(position).getAddress_id();
                    selected_pos = String.valueOf(position);
                    setDefaultAddress(modelGetAddressData.get(position).getAddress_id(), position);
                }
            }
        });

        //On Click
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This stops a double tap from opening a second confirmation dialog. Closing the
                // dialog in any way enables the button again.
                holder.txtDelete.setEnabled(false);
                // Outside taps do not close the dialog.
                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .customView(R.layout.dialog_confirm, true)
                        .canceledOnTouchOutside(false)
                        .dismissListener(d -> holder.txtDelete.setEnabled(true))
                        .show();
                // The message and both buttons live in the dialog_confirm custom layout, so they
                // are looked up on the dialog's custom view.
                CustomTextView dialogDetails = dialog.getCustomView().findViewById(R.id.txtMessage);
                CustomBoldTextView txtCancel = dialog.getCustomView().findViewById(R.id.txtCancel);
                CustomBoldTextView txtOk = dialog.getCustomView().findViewById(R.id.txtOk1);
                dialogDetails.setText("Are you sure you want to delete this address?");

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        holder.txtDelete.setEnabled(true);
                    }
                });

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing first also re-enables the delete button through the dismiss
                        // listener before the request starts.
                        dialog.dismiss();
                        // Reuses selected_address_id so tryAgain(2) can retry the delete with the
                        // same id.
                        selected_address_id = modelGetAddressData.get(position).getAddress_id();
                        deleteAddress(modelGetAddressData.get(position).getAddress_id());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelGetAddressData.size();
    }

    /**
     * Removes every item from the front one at a time, then sends a single range notice for the
     * old count. For 3 items that is remove(0) three times and notifyItemRangeRemoved(0, 3). An
     * empty list sends no notice.
     */
    public void clearData() {
        int size = modelGetAddressData.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                modelGetAddressData.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    @Override
    public void tryAgain(int backCode) {
        // Codes match those given to NoInternetDialog: 1 replays setDefaultAddress and 2 replays
        // deleteAddress with the stored id. Any other code does nothing.
        switch (backCode) {
            case 1:
                // selected_pos is always set together with selected_address_id in the checkbox
                // listener, so it holds a parseable index here.
                setDefaultAddress(selected_address_id, Integer.parseInt(selected_pos));
                break;
            case 2:
                deleteAddress(selected_address_id);
                break;
        }
    }

    /**
     * Caches the views of one raw_layout_address_book row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox chDefault;
        private CustomBoldTextView txtUsername = null, txtMobNo = null;
        private CustomTextView txtDelete = null, txtAddress = null;

        private ViewHolder(View itemView) {
            super(itemView);
            chDefault = itemView.findViewById(R.id.chDefault);
            txtDelete = itemView.findViewById(R.id.txtDelete);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtUsername = itemView.findViewById(R.id.txtUsername);
            txtMobNo = itemView.findViewById(R.id.txtMobNo);
        }
    }

    /**
     * Posts user_id and address_id to the set-default endpoint. posi is only used in manage mode
     * to pick which row becomes the default.
     */
    public void setDefaultAddress(String address_id, int posi) {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        // When offline, no request is made and the else branch offers a retry through tryAgain(1).
        if (Utility.checkInternetConnection(mContext)) {
            messageUtil.showProgressDialog(mContext);
            Map<String, String> boMap = new HashMap<>();
            boMap.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            boMap.put("address_id", address_id);
            RetrofitClient.getInstance().getmRestClient().setDefaultAddress(boMap, new Callback<ModelSetDefaultAddress>() {
                @Override
                public void success(ModelSetDefaultAddress modelSetDefaultAddress, Response response) {
                    // Status is compared ignoring case; on "fail" the server's message is shown as
                    // an error toast.
                    if (modelSetDefaultAddress.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(modelSetDefaultAddress.getMessage());
                    } else if (modelSetDefaultAddress.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showSuccessToast(modelSetDefaultAddress.getMessage());
                        ((Activity) mContext).setResult(1);
                        // AddressBookActivity.from is a static value; any mode other than "manage"
                        // treats this as a pick and closes the screen.
                        if (!AddressBookActivity.from.equalsIgnoreCase("manage")) {
                            ((Activity) mContext).finish();
                        } else {
                            // Marks exactly the chosen row as default: with 3 rows and posi 1, the
                            // flags become 0, 1, 0. The rebind that follows clears each row's old
                            // listener before setChecked, so redrawing sends no further requests.
                            for (int i = 0; i < modelGetAddressData.size(); i++) {
                                if (i == posi) {
                                    modelGetAddressData.get(i).setIs_default("1");
                                } else {
                                    modelGetAddressData.get(i).setIs_default("0");
                                }
                            }

                            notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or parse failure only hides the progress dialog; no message is
                    // shown.
                    messageUtil.hideProgressDialog();

                }
            });
        } else {
            // Code 1 makes the dialog's retry call tryAgain(1), which reuses selected_address_id
            // and selected_pos.
            new NoInternetDialog(mContext, this, 1).show(supportFragmentManager, "");
        }
    }

    /**
     * Posts user_id and address_id to the delete endpoint. The list is not updated here, because a
     * successful delete closes the activity with result 1.
     */
    public void deleteAddress(String address_id) {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        if (Utility.checkInternetConnection(mContext)) {
            messageUtil.showProgressDialog(mContext);
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            bodyMap.put("address_id", address_id);
            RetrofitClient.getInstance().getmRestClient().deleteUserAddress(bodyMap, new Callback<ModelDeleteAddress>() {
                @Override
                public void success(ModelDeleteAddress deleteAddress, Response response) {
                    if (deleteAddress.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(deleteAddress.getMessage());
                    } else if (deleteAddress.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showSuccessToast(deleteAddress.getMessage());
                        ((Activity) mContext).setResult(1);
                        ((Activity) mContext).finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();

                }
            });
        } else {
            // Code 2 routes the retry to tryAgain(2), which reuses selected_address_id.
            new NoInternetDialog(mContext, this, 2).show(supportFragmentManager, "");
        }
    }
}
