/*
 * Shows one page of category tiles taken from a shared list, where each item's index is
 * TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position. Binding sets the category name and loads its icon
 * with Picasso from Constant.CATEGORY_ICON_URL plus the icon file name. It also paints the tile
 * whose page position equals the static selectedPos black and every other tile gray. A tap records
 * that position and rebinds the page. It then stores the category id and uppercased name through
 * FastSave and starts CategoriesActivity_ with the uppercased name in the "category" extra.
 */
package com.zaltefen.cojek_u.adapter.TimeSlot;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.CategoriesActivity_;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.ModelCategoryData;
import com.zaltefen.cojek_u.utills.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one value is shared by every CategoryAdapter instance and outlives any single
     * adapter. It holds a position within the page, not a list index, and -1 matches no position,
     * so no tile is highlighted until one is tapped.
     */
    public static int selectedPos = -1;
    public static int prevSelectedPos = -1;
    private Context context;


    //items shown on this page
    private int ITEM_PER_PAGE;

    //current page
    private int CURRENT_PAGE;


    //items on a full page, used to offset into the list
    private int TOTAL_ITEM_PER_PAGE;

    private ArrayList<ModelCategoryData> modelCategoryData;

    /**
     * items becomes the row count, so TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + items must not exceed
     * the list size, or get throws IndexOutOfBoundsException. For example, totalitemperpage 8,
     * currentPage 2 and items 3 bind list indices 16 to 18.
     */
    public CategoryAdapter(Context context, int items, int currentPage, int totalitemperpage, ArrayList<ModelCategoryData> modelCategoryData) {
        this.context = context;
        ITEM_PER_PAGE = items;
        CURRENT_PAGE = currentPage;
        TOTAL_ITEM_PER_PAGE = totalitemperpage;
        this.modelCategoryData = modelCategoryData;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_item_category, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // On page 0 the offset term is zero, so this branch reads the same entries the general
        // formula would.
        if (CURRENT_PAGE == 0) {
            viewHolder.txtCategoryName.setText("pos " + (position + 1));
            viewHolder.txtCategoryName.setText(modelCategoryData.get(position).getCategory());
            Picasso.with(context).load(Constant.CATEGORY_ICON_URL + modelCategoryData.get(position).getCategory_icon()).into(viewHolder.imgCategory);
            Log.d("TAG", "onBindViewHolder: http://cdn.example/uploads/category_icons/"+modelCategoryData.get(position).getCategory_icon());
        } else {
            // Worked offset: with 8 items per full page on page 1, position 2 reads list index 8 *
            // 1 + 2 = 10.
            viewHolder.txtCategoryName.setText("pos" + (TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position + 1));
            viewHolder.txtCategoryName.setText(modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getCategory());
            Picasso.with(context).load(Constant.CATEGORY_ICON_URL + modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getCategory_icon()).into(viewHolder.imgCategory);
            Log.d("TAG", "onBindViewHolder: http://cdn.example/uploads/category_icons/"+modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getCategory_icon());

        }


        // The comparison uses the page-relative position, the same value the click handler stores
        // in selectedPos.
        if (position == selectedPos) {
            viewHolder.llView.setBackground(context.getResources().getDrawable(R.drawable.rounded_black_bg));
        } else {
            viewHolder.llView.setBackground(context.getResources().getDrawable(R.drawable.rounded_gray_bg));
        }


        //click category: remember it and open its screen
        viewHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // notifyDataSetChanged rebinds every visible tile, so the previous tile goes back
                // to gray and the tapped one turns black.
                selectedPos = position;
                Log.d("TAG", "onClick: " + selectedPos);
                notifyDataSetChanged();
                if (CURRENT_PAGE == 0) {
                    // The category id is saved under two keys and the uppercased name under a
                    // third; the same uppercased name is also passed in the Intent.
                    FastSave.getInstance().saveString("com.cojek_uselected_cate", modelCategoryData.get(position).getId());
                    FastSave.getInstance().saveString("com.cojek_uselected_cate_name", modelCategoryData.get(position).getCategory().toUpperCase());
                    FastSave.getInstance().saveString("com.cojek_uSERVICE_CATEGORIES_ID", modelCategoryData.get(position).getId());

                    context.startActivity(new Intent(context, CategoriesActivity_.class).putExtra("category", modelCategoryData.get(position).getCategory().toUpperCase()));
                } else {
                    // Uses the same page offset as binding, so the stored id belongs to the tile
                    // that was tapped.
                    FastSave.getInstance().saveString("com.cojek_uselected_cate", modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getId());
                    FastSave.getInstance().saveString("com.cojek_uselected_cate_name", modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getCategory().toUpperCase());
                    FastSave.getInstance().saveString("com.cojek_uSERVICE_CATEGORIES_ID", modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getId());

                    context.startActivity(new Intent(context, CategoriesActivity_.class).putExtra("category", modelCategoryData.get(TOTAL_ITEM_PER_PAGE * CURRENT_PAGE + position).getCategory().toUpperCase()));

                }
            }
        });
    }


    /**
     * Returns the page size given to the constructor, not the list size, so only this page's slice
     * is shown.
     */
    @Override
    public int getItemCount() {
        return ITEM_PER_PAGE;
    }

    /**
     * Looks up the icon, container and name views of raw_item_category once per holder, so binds
     * reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        LinearLayout llView;
        TextView txtCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            llView = itemView.findViewById(R.id.llView);
            imgCategory = itemView.findViewById(R.id.imgCategory);
        }
    }
}
