/*
 * Binds nearby vendor records to rows that show name, phone, distance, photo, online status,
 * category details and rating. A vendor whose other_services is exactly "all" gets a nested
 * ProviderCategoryAdapter built from its catTemps in place of the category and sub category texts;
 * any other vendor shows those texts. Tapping a row disables it, stores the vendor's category and
 * one sub category in FastSave, and opens BookNowActivity_ with the vendor's details as intent
 * extras. The row is enabled again on its next bind, and clearData empties the shared list.
 */
package com.zaltefen.cojek_u.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.AllProvider.SubCategory;
import com.zaltefen.cojek_u.model.ModelNearestVendorData;
import com.zaltefen.cojek_u.utills.Constant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllProviderAdapter extends RecyclerView.Adapter<AllProviderAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, so clearData removes items from the caller's list itself.
     */
    private final List<ModelNearestVendorData> modelNearestVendorDataList;

    public AllProviderAdapter(Context mContext, List<ModelNearestVendorData> nearestVendorDataArrayList) {
        this.mContext = mContext;
        this.modelNearestVendorDataList = nearestVendorDataArrayList;
    }

    @Override
    public AllProviderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_provider, parent, false);

        return new AllProviderAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(AllProviderAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reused below as the VENDOR_NAME extra, so the displayed name and the passed name match.
        String name = modelNearestVendorDataList.get(position).getFirstname() + " " + modelNearestVendorDataList.get(position).getLastname();
        holder.txtProviderName.setText(name);
        // The mob_no string is joined to the number with no separator added in code.
        holder.txtProviderNumber.setText(mContext.getResources().getString(R.string.mob_no) + modelNearestVendorDataList.get(position).getPhone_number());
        // A distance of exactly "0" is shown as "0.0" plus the km unit. Any other value is shown
        // as received, so "2.5" becomes "2.5" followed by the km text.
        if (modelNearestVendorDataList.get(position).getDistance().equalsIgnoreCase("0"))
            holder.txtProviderDistance.setText("0.0 " + mContext.getResources().getString(R.string.km));
        else
            holder.txtProviderDistance.setText(modelNearestVendorDataList.get(position).getDistance() + " " + mContext.getResources().getString(R.string.km));

        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.borderColor(Color.TRANSPARENT)
                .borderWidthDp(2)
                .cornerRadiusDp(10)
                .oval(false)
                .build();
        // The same placeholder is shown while the photo loads and when it fails to load.
        RequestOptions placeholderOption = new RequestOptions();
        placeholderOption.placeholder(R.drawable.ic_placeholder);
        placeholderOption.error(R.drawable.ic_placeholder);
        Glide.with(mContext).
                setDefaultRequestOptions(placeholderOption).
                load(modelNearestVendorDataList.get(position).getVendor_photo()).into(holder.imgProvider);

        // Re-enables the row on every bind, since a tap disables it and a recycled holder can
        // carry that disabled state.
        holder.llProvider.setEnabled(true);

        // Only "online" colours the status green; everything else is red. The text shown comes
        // from the separate vendor_onoff_tr value.
        if (modelNearestVendorDataList.get(position).getVendor_onoff().equalsIgnoreCase("online")) {
            holder.txtOnOff.setTextColor(mContext.getResources().getColor(R.color.app_green));
        } else {
            holder.txtOnOff.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.txtOnOff.setText(modelNearestVendorDataList.get(position).getVendor_onoff_tr());
        holder.txtCategory.setText(mContext.getResources().getString(R.string.category_) + " " + modelNearestVendorDataList.get(position).getCategory());
        // This is an exact, case-sensitive match. The nested list gets this vendor's catTemps, and
        // the two category texts are hidden.
        if (modelNearestVendorDataList.get(position).getOther_services().equals("all")) {
            ProviderCategoryAdapter providerCategoryAdapter = new ProviderCategoryAdapter(mContext, modelNearestVendorDataList.get(position).getCatTemps());
            holder.rvSubCat.setAdapter(providerCategoryAdapter);
            Log.d("TAG", "onBindViewHolder: " + modelNearestVendorDataList.get(position).getCatTemps().size() + "....");
            holder.txtCategory.setVisibility(View.GONE);
            holder.txtSubcategory.setVisibility(View.GONE);

        }
        // Joins sub category names with commas and no spaces, so ["Cleaning", "Repair"] gives
        // "Cleaning,Repair". An empty list leaves only the label and a trailing space.
        String subcategory = "";
        if (!modelNearestVendorDataList.get(position).getOther_services().equals("all")) {
            // A recycled holder may come from an "all" vendor: show the texts, drop its list.
            holder.txtCategory.setVisibility(View.VISIBLE);
            holder.txtSubcategory.setVisibility(View.VISIBLE);
            holder.rvSubCat.setAdapter(null);
            for (int i = 0; i < modelNearestVendorDataList.get(position).getSub_category().size(); i++) {
                if (subcategory.length() == 0) {
                    subcategory = subcategory + modelNearestVendorDataList.get(position).getSub_category().get(i).getSubCategory();
                } else {
                    subcategory = subcategory + "," + modelNearestVendorDataList.get(position).getSub_category().get(i).getSubCategory();
                }
            }
            holder.txtSubcategory.setText(mContext.getResources().getString(R.string.subcategory_) + " " + subcategory);
        }
        // The rating string is parsed as a float; a value that is not a number makes parseFloat
        // throw.
        holder.rateBarService.setRating(Float.parseFloat(modelNearestVendorDataList.get(position).getRating()));

        //On Click
        holder.llProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the launch so a second tap cannot open BookNowActivity_ twice;
                // the next bind re-enables it.
                holder.llProvider.setEnabled(false);
                Intent intent = new Intent(mContext, BookNowActivity_.class);
                intent.putExtra("from", "list");
                //### set category id and category name
                FastSave.getInstance().saveString("com.cojek_uselected_cate", modelNearestVendorDataList.get(position).getCategory_id());
                FastSave.getInstance().saveString("com.cojek_uselected_cate_name", modelNearestVendorDataList.get(position).getCategory().toUpperCase());
                //### SET SUB CATEGORY
                String selected_subCate = "";
                // With a sub_category list, the name of its first entry is stored, or "" when the
                // list is empty. The id comes from the vendor's sub_category_id field.
                ArrayList<SubCategory> subCategoryArrayList = modelNearestVendorDataList.get(position).getSub_category();
                if (subCategoryArrayList != null) {
                    // Only the first sub category name is stored
                    Iterator<SubCategory> iterator = subCategoryArrayList.iterator();
                    if (iterator.hasNext()) {
                        selected_subCate = iterator.next().getSubCategory();
                    }
                    FastSave.getInstance().saveString("com.cojek_uselected_subcate_name", selected_subCate);
                    FastSave.getInstance().saveString("com.cojek_uselected_subcate_id", modelNearestVendorDataList.get(position).getSub_category_id());
                } else {

                    // Cleared first, then overwritten from the first catTemps entry when that
                    // entry has sub categories.
                    FastSave.getInstance().saveString("com.cojek_uselected_subcate_name", "");
                    // Requires getCatTemps() to hold at least one entry; only the first entry's
                    // subcategory list is read.
                    ArrayList<String> arrSub = modelNearestVendorDataList.get(position).getCatTemps().get(0).getSubcategory();
                    if (arrSub != null) {

                        if (arrSub.size() > 0) {
                            FastSave.getInstance().saveString("com.cojek_uselected_subcate_name", arrSub.get(0));
                            FastSave.getInstance().saveString("com.cojek_uselected_subcate_id", modelNearestVendorDataList.get(position).getSub_category_id());
                        } else {
                            FastSave.getInstance().saveString("com.cojek_uselected_subcate_name", "");
                            FastSave.getInstance().saveString("com.cojek_uselected_subcate_id", "");
                        }
                    } else {

                        FastSave.getInstance().saveString("com.cojek_uselected_subcate_name", "");
                        FastSave.getInstance().saveString("com.cojek_uselected_subcate_id", "");
                    }
                }

                intent.putExtra("VENDOR_NAME", name);
                intent.putExtra("VENDOR_ID", modelNearestVendorDataList.get(position).getVendor_id());
                intent.putExtra("VENDOR_MOB", modelNearestVendorDataList.get(position).getPhone_number());
                intent.putExtra("VENDOR_IMG", modelNearestVendorDataList.get(position).getVendor_photo());
                intent.putExtra("VENDOR_DIS", modelNearestVendorDataList.get(position).getDistance());
                // Built as symbol, space, price and "/Hr": with a symbol of "$" and a price of
                // "20", this gives "$ 20/Hr". The raw price is passed separately in VENDOR_AMOUNT.
                intent.putExtra("VENDOR_PRICE", Constant.USER_CURRENCY_SYMBOL + " " + modelNearestVendorDataList.get(position).getPrice_per_hour() + "" + "/Hr");
                intent.putExtra("VENDOR_ADDRESS", modelNearestVendorDataList.get(position).getAddress_line_1());
                intent.putExtra("VENDOR_SUMMARY", modelNearestVendorDataList.get(position).getSummary());
                intent.putExtra("VENDOR_OTHER", modelNearestVendorDataList.get(position).getOther_services());
                intent.putExtra("VENDOR_STAR", modelNearestVendorDataList.get(position).getRating());
                intent.putExtra("VENDOR_LAT", modelNearestVendorDataList.get(position).getLatitude());
                intent.putExtra("VENDOR_LONG", modelNearestVendorDataList.get(position).getLongitude());
                intent.putExtra("VENDOR_ONOFF", modelNearestVendorDataList.get(position).getVendor_onoff());
                intent.putExtra("VENDOR_STATUS_TR", modelNearestVendorDataList.get(position).getVendor_status_tr());
                intent.putExtra("VENDOR_ONOFF_TR", modelNearestVendorDataList.get(position).getVendor_onoff_tr());
                intent.putExtra("VENDOR_AMOUNT", modelNearestVendorDataList.get(position).getPrice_per_hour());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelNearestVendorDataList.size();
    }

    /**
     * Empties the list from the front and notifies once for the whole old range. For size 4 it
     * calls remove(0) four times, then notifyItemRangeRemoved(0, 4); an empty list sends nothing.
     */
    public void clearData() {
        int size = modelNearestVendorDataList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                modelNearestVendorDataList.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Caches the views of one raw_layout_provider row, including the nested rvSubCat list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imgProvider;
        private RecyclerView rvSubCat;
        private CustomTextView txtOnOff, txtSubcategory, txtCategory, txtProviderNumber, txtProviderDistance;
        private CustomBoldTextView txtProviderName;
        private AppCompatRatingBar rateBarService;
        private LinearLayout llProvider;

        private ViewHolder(View itemView) {
            super(itemView);
            imgProvider = itemView.findViewById(R.id.imgProvider);
            rvSubCat = itemView.findViewById(R.id.rvSubCat);
            txtOnOff = itemView.findViewById(R.id.txtOnOff);
            txtSubcategory = itemView.findViewById(R.id.txtSubCategory);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtProviderName = itemView.findViewById(R.id.txtProviderName);
            txtProviderNumber = itemView.findViewById(R.id.txtProviderNumber);
            txtProviderDistance = itemView.findViewById(R.id.txtProviderDistance);
            rateBarService = itemView.findViewById(R.id.rateBarService);
            llProvider = itemView.findViewById(R.id.llProvider);
        }
    }
}
