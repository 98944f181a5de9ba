/*
 * Shows a vendor's category documents as a list of images. Glide loads each image from its catDoc
 * URL, with a placeholder shown while loading and on error. Tapping an image opens
 * FullScreenActivity_ with that URL and from set to "api". The list given to the constructor is
 * kept by reference and read by position on each bind.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.FullScreenActivity_;
import com.zaltefen.cojek_u.model.vendordetails.VendorCategoryDocument;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The context must be an Activity, since the constructor casts it for MessageUtil. It is also used
 * for inflating rows, Glide requests and starting the full-screen activity.
 */
public class ServicesImageListAdapter extends RecyclerView.Adapter {
    public List<VendorCategoryDocument> vendorCategoryDocumentList;
    MessageUtil messageUtil;
    private Context context;

    public ServicesImageListAdapter(Context context, List<VendorCategoryDocument> vendorCategoryDocumentList) {
        this.context = context;
        this.vendorCategoryDocumentList = vendorCategoryDocumentList;
        messageUtil = new MessageUtil((Activity) context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Every row inflates the same layout, so the view type i is unused. attachToRoot is false
        // so RecyclerView can attach the row itself.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.raw_services_imagelist,
                        viewGroup,
                        false
                ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The image and tap listener are set only when catDoc is non-empty. Otherwise both are
        // cleared, so a recycled holder keeps nothing of the document it showed before.
        if (vendorCategoryDocumentList.get(position).getCatDoc() != null && !vendorCategoryDocumentList.get(position).getCatDoc().equals("")) {
            // The placeholder shows while the image loads and the error image shows when the load
            // fails. Both use ic_placeholder.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_placeholder);
            requestOptions.error(R.drawable.ic_placeholder);

            // setDefaultRequestOptions applies these options as defaults for requests made through
            // this RequestManager before the URL is loaded into the row's view.
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(vendorCategoryDocumentList.get(position).getCatDoc())
                    .into(viewHolder.img_vendor_profile);

            viewHolder.img_vendor_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullScreenActivity_.class);
                    // Passes the document URL rather than the loaded image, so the full-screen
                    // screen receives only the path string.
                    intent.putExtra("IMAGE_PATH", vendorCategoryDocumentList.get(position).getCatDoc());
                    intent.putExtra("from", "api");
                    context.startActivity(intent);
                }
            });
        } else {
            // clear cancels any pending load into this view and releases the image it held, so
            // nothing from an earlier bind appears.
            Glide.with(context).clear(viewHolder.img_vendor_profile);
            viewHolder.img_vendor_profile.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return vendorCategoryDocumentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once by id in raw_services_imagelist and reused on each bind of this holder.
         */
        public ImageView img_vendor_profile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_vendor_profile = itemView.findViewById(R.id.img_vendor_profile);
        }
    }
}
