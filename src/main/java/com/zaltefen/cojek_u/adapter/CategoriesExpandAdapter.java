/*
 * Shows a flat list of subcategory rows inside an expandable list. Every group reports zero
 * children, so each group acts as a plain tappable row. getGroupView builds a new row each time,
 * loads the icon with Picasso and sets the name. Tapping a row stores the subcategory id in
 * FastSave and opens the provider listing, passing the category id read back from FastSave.
 * updateList swaps in search results and toggles the static list and not-found views on
 * CategoriesActivity.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AllProviderListing_;
import com.zaltefen.cojek_u.activity.CategoriesActivity;
import com.zaltefen.cojek_u.custom.CircleImageView;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.subcategories.SubCategoryData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class CategoriesExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Group data indexed by groupPosition in every lookup; updateList replaces the reference only
     * when the new list is non-empty.
     */
    public ArrayList<SubCategoryData> parentArrayList;
    public FastSave fastSave;
    LayoutInflater li;
    Context context;

    public CategoriesExpandAdapter(Context context, ArrayList<SubCategoryData> parentArrayList) {
        this.context = context;
        this.parentArrayList = parentArrayList;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fastSave = new FastSave();
    }

    @Override
    public int getGroupCount() {
        return parentArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has no children, so expanding a group adds no rows.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so the same position always yields the same id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over. The null parent means layout params on the root of
        // customheader are not applied.
        View row = li.inflate(R.layout.customheader, null);
        TextView tv = row.findViewById(R.id.tv);
        CircleImageView imgIcon = row.findViewById(R.id.img_main_categories);
        LinearLayout ll_main_view = row.findViewById(R.id.ll_main_view);

        // The icon is requested only for a non-null, non-empty URL; otherwise the view keeps what
        // the layout gives it.
        if (parentArrayList.get(groupPosition).getCategoryIcon() != null && !parentArrayList.get(groupPosition).getCategoryIcon().equals("")) {
            Picasso.with(context).load(parentArrayList.get(groupPosition).getCategoryIcon()).placeholder(R.drawable.ic_placeholder).into(imgIcon);
        }

        if (parentArrayList.get(groupPosition).getSubCategory() != null && !parentArrayList.get(groupPosition).getSubCategory().equals("")) {
            tv.setText(parentArrayList.get(groupPosition).getSubCategory());
        }
        ll_main_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the row on the first tap stops repeat taps from launching the listing
                // twice. A redraw re-enables it, because getGroupView then builds a fresh row.
                ll_main_view.setEnabled(false);
                // The id is written under both keys before startActivity, so both values are
                // stored by the time the next screen opens.
                fastSave.saveString("com.cojek_uSERVICE_SUB_CATEGORIES_ID", parentArrayList.get(groupPosition).getId());
                fastSave.saveString("filter_sub_id", parentArrayList.get(groupPosition).getId());

                // cat_id is whatever was last saved under the selected-category key, and
                // sub_cat_id comes from the tapped entry.
                context.startActivity(new Intent(context, AllProviderListing_.class)
                        .putExtra("cat_id", fastSave.getString("com.cojek_uselected_cate"))
                        .putExtra("sub_cat_id", parentArrayList.get(groupPosition).getId()));
            }
        });
        return row;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Returns a blank child layout with no data bound.
        return li.inflate(R.layout.customchild, null);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /*
     * This Method use when search data for categories
     * */
    public void updateList(ArrayList<SubCategoryData> models) {
        // An empty result leaves parentArrayList unchanged and skips notifyDataSetChanged; only
        // the list is hidden and the not-found text shown. A later non-empty search swaps the data
        // in again. Both branches need the static views on CategoriesActivity to be set.
        if (models.size() > 0) {
            CategoriesActivity.expandlv.setVisibility(View.VISIBLE);
            CategoriesActivity.txt_not_found.setVisibility(View.GONE);
            this.parentArrayList = models;
            notifyDataSetChanged();
        } else {
            CategoriesActivity.expandlv.setVisibility(View.GONE);
            CategoriesActivity.txt_not_found.setVisibility(View.VISIBLE);

        }
    }
}
