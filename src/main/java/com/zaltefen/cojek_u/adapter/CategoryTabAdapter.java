/*
 * Splits the category list into ViewPager pages of nine. Each page is a RecyclerView with its own
 * CategoryAdapter, which receives the page's item count, its index, the per-page size and the full
 * list. The constructor works out the page count once. instantiateItem fills the matching adapter
 * slot and destroyItem clears it.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.TimeSlot.CategoryAdapter;
import com.zaltefen.cojek_u.model.ModelCategoryData;

import java.util.ArrayList;

public class CategoryTabAdapter extends PagerAdapter {

    /**
     * The initial 21 is overwritten by the real list size in the constructor.
     */
    int total_Category = 21;

    /**
     * A one-element array holding the page count; getCount returns it and it sizes adapters.
     */
    final int[] total = {0};
    int PER_PAGE_ITEM = 9;
    int TOTAL_ITEM_PER_PAGE = PER_PAGE_ITEM;
    private Context context;

    private CategoryAdapter[] adapters;
    private ArrayList<ModelCategoryData> modelCategoryData = new ArrayList<>();

    public CategoryTabAdapter(Context context, ArrayList<ModelCategoryData> modelCategoryData) {
        this.context = context;
        this.modelCategoryData = modelCategoryData;
        total_Category = modelCategoryData.size();
        Log.d("TAG", "CategoryTabAdapter: "+total_Category);

        // Page count is the ceiling of size over nine. For 21 categories: 21 % 9 = 3, so (20 / 9)
        // + 1 = 3 pages. For 18: remainder 0 gives 18 / 9 = 2 pages. An empty list gives 0 pages.
        if (total_Category % PER_PAGE_ITEM >= 1) {
            total[0] = ((total_Category - 1) / PER_PAGE_ITEM) + 1;
        } else if (total_Category % PER_PAGE_ITEM == 0) {
            total[0] = total_Category / PER_PAGE_ITEM;
        }
        // There is one slot per page, set in instantiateItem and nulled in destroyItem.
        adapters = new CategoryAdapter[total[0]];
    }

    @Override
    public int getCount() {
        return total[0];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast requires the root of raw_page to be a LinearLayout, since instantiateItem
        // returns that view.
        return view == ((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.raw_page, container, false);
        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);

        // The last page only holds the remaining categories
        int itemCount = PER_PAGE_ITEM;
        if (total_Category % PER_PAGE_ITEM >= 1) {
            if (position == total[0] - 1) {
                // Only when a remainder exists is the last page shortened. With 21 categories,
                // page 2 gets 21 − 9 × 2 = 3 items.
                itemCount = total_Category - PER_PAGE_ITEM * position;
            }
        }
        adapters[position] = new CategoryAdapter(context, itemCount, position, TOTAL_ITEM_PER_PAGE,modelCategoryData);
        rvCategory.setAdapter(adapters[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
        // Drops the adapter of a page the pager has removed.
        adapters[position] = null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

}
