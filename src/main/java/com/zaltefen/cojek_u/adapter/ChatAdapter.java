/*
 * Binds chat entries into one row layout that holds both a sent and a received bubble.
 * onBindViewHolder shows the sent bubble when isSender equals "user" ignoring case, and the
 * received bubble otherwise. It then fills the message text, a time formatted by
 * Utility.parseTIME, or a picture loaded from Constant.CHAT_IMAGE_URL. The booking-id checks read
 * the static ChatActivity.booking_id and each entry's booking id. addMessage appends to the same
 * list and rebinds everything.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.ChatActivity;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.chat.GetChatData;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.Utility;
import com.infinityandroid.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final Context mContext;

    /** Holds the chat messages shown in the list */
    public ArrayList<GetChatData> chatDataArrayList = new ArrayList<>();
    /**
     * The FastSave singleton is fetched once when the adapter is built.
     */
    public FastSave fastSave;

    public ChatAdapter(Context mContext, ArrayList<GetChatData> chatDataArrayList) {
        this.mContext = mContext;
        // The list is kept by reference, so addMessage also grows the caller's list.
        this.chatDataArrayList = chatDataArrayList;

        fastSave = FastSave.getInstance();
    }

    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; onBindViewHolder decides which half stays visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_right_chat_view, parent, false);
        return new ChatAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(ChatAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Recycling is turned off, so a holder is bound to one message only. Visibility changes
        // made here cannot leak onto another message's row.
        holder.setIsRecyclable(false);

        // Any sender value other than "user" is shown as received. getIsSender must not be null,
        // or equalsIgnoreCase throws.
        if (!chatDataArrayList.get(position).getIsSender().equalsIgnoreCase("user")) {

            holder.ll_sent_msg_view.setVisibility(View.GONE);
            holder.ll_receive_msg_view.setVisibility(View.VISIBLE);

            // Both ChatActivity.booking_id and the entry's booking id must be non-null for these
            // comparisons.
            if(ChatActivity.booking_id.equalsIgnoreCase("0")){
                if (chatDataArrayList.get(position).getBooking_id().equalsIgnoreCase("0") && !ChatActivity.booking_id.equalsIgnoreCase("0")) {
                    holder.ll_sent_msg_view.setVisibility(View.GONE);
                    holder.ll_receive_msg_view.setVisibility(View.GONE);
                }
            }else{
                if (chatDataArrayList.get(position).getBooking_id().equalsIgnoreCase("0") && ChatActivity.booking_id.equalsIgnoreCase("0")) {
                    holder.ll_sent_msg_view.setVisibility(View.GONE);
                    holder.ll_receive_msg_view.setVisibility(View.GONE);
                }
            }

            if (chatDataArrayList.get(position).getMessage() != null && !chatDataArrayList.get(position).getMessage().equals("")) {
                // The text is trimmed before display, and the date string is trimmed before
                // Utility.parseTIME formats it.
                holder.txt_reciever_message.setText(chatDataArrayList.get(position).getMessage().trim());
            }
            if (chatDataArrayList.get(position).getCreatedAt() != null && !chatDataArrayList.get(position).getCreatedAt().equals("")) {
                holder.txt_receiver_datetime.setText(Utility.parseTIME(chatDataArrayList.get(position).getCreatedAt().trim()));
            }

            // An entry with an image and null or empty text is shown as a picture. The image
            // name is appended to the fixed upload path and the text view is hidden.
            if (chatDataArrayList.get(position).getImage() != null && (chatDataArrayList.get(position).getMessage() == null || chatDataArrayList.get(position).getMessage().equalsIgnoreCase(""))) {
                Picasso.with(mContext).load(Constant.CHAT_IMAGE_URL + chatDataArrayList.get(position).getImage()).into(holder.imgReceive);
                holder.txt_reciever_message.setVisibility(View.GONE);
                holder.imgReceive.setVisibility(View.VISIBLE);

            }
        } else {
            // The sent side mirrors the received branch, using the sender views.
            holder.ll_receive_msg_view.setVisibility(View.GONE);
            holder.ll_sent_msg_view.setVisibility(View.VISIBLE);

            // The same non-null requirement applies to both booking ids here.
            if(ChatActivity.booking_id.equalsIgnoreCase("0")){
                if (chatDataArrayList.get(position).getBooking_id().equalsIgnoreCase("0") && !ChatActivity.booking_id.equalsIgnoreCase("0")) {
                    holder.ll_sent_msg_view.setVisibility(View.GONE);
                    holder.ll_receive_msg_view.setVisibility(View.GONE);
                }
            }else{
                if (chatDataArrayList.get(position).getBooking_id().equalsIgnoreCase("0") && ChatActivity.booking_id.equalsIgnoreCase("0")) {
                    holder.ll_sent_msg_view.setVisibility(View.GONE);
                    holder.ll_receive_msg_view.setVisibility(View.GONE);
                }
            }

            if (chatDataArrayList.get(position).getMessage() != null && !chatDataArrayList.get(position).getMessage().equals("")) {
                holder.txt_sender_message.setText(chatDataArrayList.get(position).getMessage().trim());
            }
            if (chatDataArrayList.get(position).getCreatedAt() != null && !chatDataArrayList.get(position).getCreatedAt().equals("")) {
                holder.txt_sender_datetime.setText(Utility.parseTIME(chatDataArrayList.get(position).getCreatedAt().trim()));
            }

            // As on the received side, an entry with an image and no text is shown as a picture in
            // imgSend, and the text view is hidden.
            if (chatDataArrayList.get(position).getImage() != null && (chatDataArrayList.get(position).getMessage() == null || chatDataArrayList.get(position).getMessage().equalsIgnoreCase(""))) {
                Picasso.with(mContext).load(Constant.CHAT_IMAGE_URL + chatDataArrayList.get(position).getImage()).into(holder.imgSend);
                holder.txt_sender_message.setVisibility(View.GONE);
                holder.imgSend.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return chatDataArrayList.size();
    }


    /**
     * Each holder carries both bubbles; the bind step hides the one that does not apply.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /** Views for received messages */
        public LinearLayout ll_receive_msg_view;
        public TextView txt_reciever_message;
        public TextView txt_receiver_datetime;

        /** Views for sent messages */
        public LinearLayout ll_sent_msg_view;
        public TextView txt_sender_message;
        public TextView txt_sender_datetime;
        RoundedImageView imgReceive, imgSend;

        private ViewHolder(View itemView) {
            super(itemView);

            ll_receive_msg_view = itemView.findViewById(R.id.ll_receive_msg_view);
            ll_sent_msg_view = itemView.findViewById(R.id.ll_sent_msg_view);
            txt_sender_message = itemView.findViewById(R.id.txt_sender_message);
            txt_sender_datetime = itemView.findViewById(R.id.txt_sender_datetime);
            txt_reciever_message = itemView.findViewById(R.id.txt_reciever_message);
            txt_receiver_datetime = itemView.findViewById(R.id.txt_receiver_datetime);
            imgReceive=itemView.findViewById(R.id.imgReceive);
            imgSend=itemView.findViewById(R.id.imgSend);
        }
    }

    /**
     * The message is appended at the end, and notifyDataSetChanged rebinds every row rather than
     * inserting just one.
     */
    public void addMessage(GetChatData data) {
        chatDataArrayList.add(data);
        notifyDataSetChanged();
    }
}
