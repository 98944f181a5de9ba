/*
 * Shows place suggestions as text rows and reports the one the user picks. A tap on a row hides
 * the suggestion list held in DashboardActivity's static recyclerv field and fills
 * DashboardActivity's static search field with the description. After a one-second delay, it
 * passes the description to the MyRecyclerItemEvent callback. Those static views must be set
 * before any row is tapped.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.PlacesLocationResponseNew.Prediction;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.DashboardActivity;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.MyRecyclerItemEvent;

import java.util.ArrayList;

public class AutoCompleteAdapter extends RecyclerView.Adapter {

    public Context context;
    FastSave fastSave;
    private ArrayList<Prediction> fullList;
    private MyRecyclerItemEvent itemEvent;

    public AutoCompleteAdapter(Context con, ArrayList<Prediction> fullList, MyRecyclerItemEvent itemEvent) {

        this.fullList = fullList;
        context = con;
        Log.d("TAG", "AutoCompleteAdapter: " + this.fullList.size());
        this.itemEvent = itemEvent;

        fastSave = new FastSave();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, parent, false));
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder myHolder = (ViewHolder) holder;


        // A row whose description is null gets neither text nor a click listener. A reused holder
        // therefore keeps the text and listener from its earlier bind.
        if (fullList.get(position).getDescription() != null) {
            myHolder.nameView.setText(fullList.get(position).getDescription());


            myHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardActivity.recyclerv.setVisibility(View.GONE);
                    // A threshold of 1000 means the field would need 1000 typed characters before
                    // its own dropdown filters again, so the setText below does not reopen it.
                    DashboardActivity.edit_search.setThreshold(1000);
                    DashboardActivity.edit_search.setText(fullList.get(position).getDescription());
                    DashboardActivity.edit_search.dismissDropDown();
                    // Handler() binds to the looper of the calling thread, here the main thread.
                    // The callback fires 1000 ms later and reads the description from fullList at
                    // that moment.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            itemEvent.item(fullList.get(position).getDescription(), "", "");
                        }
                    }, 1000);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return fullList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txtItem);


        }

    }

}
