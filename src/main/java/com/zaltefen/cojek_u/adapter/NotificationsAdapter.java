/*
 * Lists a user's notifications and lets each one be deleted on its own through a server call. A
 * tap on a row's remove icon records that row's position and id, and RemoveOneNotification then
 * posts the user id and the notification id. On a "success" reply the row leaves the shared list
 * and the RecyclerView, and once the list is empty the host Activity's empty-state view is shown.
 * With no connection, a NoInternetDialog is shown with this adapter as its tryAgain callback, and
 * tryAgain repeats the delete using the recorded position and id.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.notification.NotificationData;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationsAdapter extends RecyclerView.Adapter implements tryAgain {
    public Context context;
    public ArrayList<NotificationData> notificationDataArrayList;
    public FastSave fastSave;
    public MessageUtil messageUtil;
    FragmentManager supportFragmentManager;
    /**
     * These two fields hold the last row the user asked to delete, so tryAgain can retry it after
     * the no-connection dialog.
     */
    private String remove_id;
    private Integer position_temp;

    public NotificationsAdapter(Context context, ArrayList<NotificationData> notificationDataArrayList, FragmentManager supportFragmentManager) {
        this.context = context;
        // The context is cast to Activity here and again in RemoveItem, which looks up views in
        // the host Activity's layout, so an Activity must be passed.
        messageUtil = new MessageUtil((Activity) context);
        this.notificationDataArrayList = notificationDataArrayList;
        this.supportFragmentManager = supportFragmentManager;
        fastSave = new FastSave();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.raw_notifications_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {


        final ViewHolder holder = (ViewHolder) viewHolder;
        // Title and description fall back to "" when null or empty, so every bind overwrites both
        // texts.
        holder.txtTime.setText(notificationDataArrayList.get(position).getAgo());
        if(notificationDataArrayList.get(position).getTitle() != null && !notificationDataArrayList.get(position).getTitle().equals("")){
            holder.txt_title.setText( notificationDataArrayList.get(position).getTitle() );
        } else {
            holder.txt_title.setText("");
        }
        if(notificationDataArrayList.get(position).getDescription() != null && !notificationDataArrayList.get(position).getDescription().equals("")){
            holder.txt_description.setText(notificationDataArrayList.get(position).getDescription());
        } else {
            holder.txt_description.setText("");
        }



        holder.txt_remove_notifi.setOnClickListener(v -> {
            position_temp = position;
            remove_id = notificationDataArrayList.get(position).getId();
            RemoveOneNotification(position, notificationDataArrayList.get(position).getId());
        });


    }


    /**
     * Runs the request only when Utility reports a connection. The progress dialog shown before
     * the request is hidden on a "fail" reply, on a "success" reply and on a network failure.
     */
    private void RemoveOneNotification(int position, String id) {

        if (Utility.checkInternetConnection(context)) {

            messageUtil.showProgressDialog(context);
            Map<String, String> map = new HashMap<>();
            // The user id is read from FastSave.
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            map.put("noti_id", id);

            RetrofitClient.getInstance().getmRestClient().RemoveOneNotification(map, new Callback<SuccessResponse>() {

                @Override
                public void success(SuccessResponse successResponse, Response response) {


                    // A "fail" status shows the server's message as an error toast and keeps the
                    // row. A "success" status removes the row at the position captured at tap
                    // time.
                    if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(successResponse.getMessage());
                    } else if (successResponse.getStatus().equalsIgnoreCase("success")) {

                        messageUtil.hideProgressDialog();
                        RemoveItem(position);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or HTTP error only hides the dialog, and the row stays with no
                    // message shown.
                    messageUtil.hideProgressDialog();
                }
            });


        } else {
            // Request code 1 ties the dialog's retry to the single branch handled in tryAgain.
            new NoInternetDialog(context, this, 1).show(supportFragmentManager, "");
        }
    }

    /**
     * To remove particular item
     */
    private void RemoveItem(int pos) {
        // Each row's click listener holds the position from its last bind, so the range change
        // below rebinds the later rows and gives them their new positions. For example, removing
        // position 1 of 4 moves the old rows 2 and 3 to positions 1 and 2.
        notificationDataArrayList.remove(pos);
        notifyItemRemoved(pos);   // notify the adapter that the item at that position was removed
        notifyItemRangeChanged(pos, notificationDataArrayList.size());   // refresh the positions of the following items
        // Both ids must exist in the host Activity's layout, or findViewById returns null here.
        if (notificationDataArrayList.isEmpty()) {
            ((Activity) context).findViewById(R.id.txt_no_notification).setVisibility(View.VISIBLE);
            ((Activity) context).findViewById(R.id.txt_clear_all).setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return notificationDataArrayList.size();
    }

    @Override
    public void tryAgain(int what) {
        // Only code 1 is handled, and other codes do nothing. position_temp is unboxed for the
        // call, so a tap must have set it before any retry.
        if (what == 1) {

            RemoveOneNotification(position_temp, remove_id);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView txt_remove_notifi;
        public TextView txt_title, txt_description,txtTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            txt_description = itemView.findViewById(R.id.txt_description);
            txt_remove_notifi = itemView.findViewById(R.id.txt_remove_notifi);
            // txtTime is found by the id txtRating in the row layout.
            txtTime = itemView.findViewById(R.id.txtRating);

        }
    }
}
