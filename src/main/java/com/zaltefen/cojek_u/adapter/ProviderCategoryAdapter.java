/*
 * Lists categories one per row, showing each category name followed by its subcategories as
 * comma-separated text, from a list of CatTemp supplied by the caller.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.model.CatTemp;

import java.util.ArrayList;

public class ProviderCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CatTemp> category;

    public ProviderCategoryAdapter(Context context, ArrayList<CatTemp> category) {
        this.context = context;
        this.category = category;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.raw_subcate_item, parent, false);
        return new ProviderCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        final ProviderCategoryAdapter.ViewHolder viewHolder = (ProviderCategoryAdapter.ViewHolder) holder;

        // A "-" is appended after the category name, so "Cleaning" shows as "Cleaning-".
        viewHolder.txtCategory.setText(category.get(position).getCategory()+"-");
        // Uses the subcategory value's toString form and strips every "[" and "]". For a list
        // holding Kitchen and Bath, "[Kitchen, Bath]" becomes "Kitchen, Bath", and brackets inside
        // a name are removed as well.
        viewHolder.txtSubCat.setText(category.get(position).getSubcategory().toString().replaceAll("\\[","").replaceAll("\\]", ""));

    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategory, txtSubCat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtSubCat = itemView.findViewById(R.id.txtSubCat);

        }
    }
}
