/*
 * Shows FAQ entries as rows whose answers expand and collapse. Each row's checkbox drives the
 * answer's visibility through its change listener. Tapping the question clicks the checkbox, and
 * binding resets it to unchecked.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.faq.FaqData;
import com.zaltefen.cojek_u.utills.MessageUtil;

import java.util.ArrayList;

public class FAQListAdapter extends RecyclerView.Adapter {

    public Context context;
    public MessageUtil messageUtil;
    public FastSave fastSave;
    public ArrayList<FaqData> faqDataArrayList;


    public FAQListAdapter(Context context, ArrayList<FaqData> faqDataArrayList) {

        this.context = context;
        // The context must be an Activity, or this cast throws.
        messageUtil = new MessageUtil((Activity) context);
        this.faqDataArrayList = faqDataArrayList;
        // A new FastSave is created for each adapter.
        fastSave = new FastSave();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_faq_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // The question and answer are set only when non-null and non-empty.
        if (faqDataArrayList.get(position).getQuestion() != null && !faqDataArrayList.get(position).getQuestion().equals("")) {
            viewHolder.tvQuestion.setText(faqDataArrayList.get(position).getQuestion());
        }
        if (faqDataArrayList.get(position).getAnswer() != null && !faqDataArrayList.get(position).getAnswer().equals("")) {
            viewHolder.tvAnswer.setText(faqDataArrayList.get(position).getAnswer());
        }


        // Tapping the question forwards to the checkbox, which toggles it and fires the listener
        // below.
        viewHolder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.chk_faq_checked_status.performClick();
            }
        });
        // The listener reacts only to changes. Binding unchecks the box after attaching it, so a
        // recycled holder shows its question closed.
        viewHolder.chk_faq_checked_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the answer and unchecked hides it; the question stays visible in
                // both cases.
                if (isChecked) {
                    viewHolder.tvAnswer.setVisibility(View.VISIBLE);
                    viewHolder.tvQuestion.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvQuestion.setVisibility(View.VISIBLE);
                    viewHolder.tvAnswer.setVisibility(View.GONE);
                }
            }
        });
        // If the box is already unchecked, no callback runs. A newly inflated row then shows its
        // answer with whatever visibility layout_faq_list_item sets.
        viewHolder.chk_faq_checked_status.setChecked(false);


    }

    @Override
    public int getItemCount() {
        return faqDataArrayList.size();
    }

    /**
     * Holds the question, the answer and the checkbox that toggles between them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvQuestion, tvAnswer;
        public CheckBox chk_faq_checked_status;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            chk_faq_checked_status = itemView.findViewById(R.id.chk_faq_checked_status);
        }
    }
}
