/*
 * Displays a feed of news posts, each with an image, a caption and a vendor name, from a list of
 * NewsData supplied by the caller. Binding loads the image through Glide with one shared set of
 * request options built in the constructor, or clears the view when there is no image path.
 * Tapping the image opens FullScreenActivity_ with that path. Tapping the title saves the post's
 * category and subcategory through FastSave and opens BookNowActivity_ with the vendor's details
 * as extras.
 */
package com.zaltefen.cojek_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.activity.FullScreenActivity_;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.displaynews.NewsData;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter
{
    public Context context;
    public ArrayList<NewsData> newsarraylist;
    public FastSave fastSave;
    public MessageUtil messageUtil;
    RequestOptions requestOptions;


    public NewsAdapter(Context context, ArrayList<NewsData> newsarraylist)
    {
        this.context = context;
        // The context is cast to Activity for MessageUtil, so the adapter must be built with an
        // Activity context, and any other Context fails here with a ClassCastException.
        messageUtil = new MessageUtil((Activity) context);
        this.newsarraylist = newsarraylist;
        fastSave = new FastSave();
        // One RequestOptions instance serves every row: ic_placeholder shows while loading and on
        // error, both original and resized images are cached on disk (ALL), and images are sized
        // to 300 by 300 pixels.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_placeholder);
        requestOptions.error(R.drawable.ic_placeholder);

        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.override(300, 300);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.raw_news_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.txt_description.setText(newsarraylist.get(position).getNews_caption());

        // Null or empty image paths skip the Glide call, and img_news is cleared for that row.
        if (newsarraylist.get(position).getNewsImage() != null && !newsarraylist.get(position).getNewsImage().equals("")) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(newsarraylist.get(position).getNewsImage())
                    .into(holder.img_news);
        } else {
            // Clearing also cancels any load still pending for this view, so a holder bound to
            // this row does not keep or later receive an earlier row's image.
            Glide.with(context).clear(holder.img_news);
        }


        // The title is set only when the vendor name is non-empty. Otherwise it is cleared.
        if (newsarraylist.get(position).getVendorName() != null && !newsarraylist.get(position).getVendorName().equals("")) {
            holder.txt_title.setText(newsarraylist.get(position).getVendorName());
        } else {
            holder.txt_title.setText("");
        }


        // Both click lambdas capture the bind-time position and look the item up again on each
        // tap.
        holder.img_news.setOnClickListener(v -> {
            Intent fullimg = new Intent(context, FullScreenActivity_.class);
            // Passes the same path Glide was given, which may be null or empty for a row with no
            // image.
            fullimg.putExtra("IMAGE_PATH", newsarraylist.get(position).getNewsImage());
            fullimg.putExtra("from", "api");
            context.startActivity(fullimg);
        });


        holder.txt_title.setOnClickListener(v -> {
            // All four keys are written before startActivity is called for the booking screen.
            fastSave.saveString("com.cojek_uselected_cate", newsarraylist.get(position).getCategroy_id());
            fastSave.saveString("com.cojek_uselected_cate_name", newsarraylist.get(position).getCategory());
            fastSave.saveString("com.cojek_uselected_subcate_id", newsarraylist.get(position).getSub_category_id());
            fastSave.saveString("com.cojek_uselected_subcate_name", newsarraylist.get(position).getSub_category());
            Intent intentview = new Intent(context, BookNowActivity_.class);
            intentview.putExtra("VENDOR_NAME", newsarraylist.get(position).getVendorName());
            intentview.putExtra("VENDOR_ID", newsarraylist.get(position).getVendorId());
            intentview.putExtra("VENDOR_MOB", newsarraylist.get(position).getPhoneNumber());
            intentview.putExtra("VENDOR_IMG", newsarraylist.get(position).getVendorPhoto());
            intentview.putExtra("VENDOR_DIS", newsarraylist.get(position).getDistance());
            // VENDOR_PRICE is display text made of the currency symbol, a space, the hourly price
            // and "/Hr", so a symbol "$" and a price "20" give "$ 20/Hr". VENDOR_AMOUNT below
            // carries the bare price.
            intentview.putExtra("VENDOR_PRICE", Constant.USER_CURRENCY_SYMBOL + " " + newsarraylist.get(position).getPricePerHour() + "/Hr");
            intentview.putExtra("VENDOR_ADDRESS", newsarraylist.get(position).getAddressLine1());
            intentview.putExtra("VENDOR_SUMMARY", newsarraylist.get(position).getSummary());
            intentview.putExtra("VENDOR_OTHER", newsarraylist.get(position).getOtherServices());
            intentview.putExtra("VENDOR_STAR", newsarraylist.get(position).getRating());
            intentview.putExtra("VENDOR_LAT", newsarraylist.get(position).getLatitude());
            intentview.putExtra("VENDOR_LONG", newsarraylist.get(position).getLongitude());
            intentview.putExtra("VENDOR_ONOFF", newsarraylist.get(position).getVendorOnoff());
            intentview.putExtra("VENDOR_AMOUNT", newsarraylist.get(position).getPricePerHour());
            intentview.putExtra("VENDOR_STATUS_TR", newsarraylist.get(position).getVendor_status_tr());
            intentview.putExtra("VENDOR_ONOFF_TR", newsarraylist.get(position).getVendor_onoff_tr());
            intentview.putExtra("from", "list");
            context.startActivity(intentview);
        });

    }

    @Override
    public int getItemCount() {
        return newsarraylist.size();
    }


    /**
     * Holds the three views found by id when the row is inflated. onBindViewHolder casts the
     * generic holder to this type before using them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_news;
        public TextView txt_title, txt_description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            img_news = itemView.findViewById(R.id.img_news);
            txt_description = itemView.findViewById(R.id.txt_description);
        }
    }
}
