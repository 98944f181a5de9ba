/*
 * Shows one image full screen with Glide, taking its location from the launching intent's
 * IMAGE_PATH extra. When the "from" extra is "api" the path is loaded as a string, otherwise as a
 * local File; the close button goes back.
 */
package com.zaltefen.cojek_u.activity;

import android.widget.ImageView;

import com.zaltefen.cojek_u.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_full_screen)
public class FullScreenActivity extends BaseActivity {


    @ViewById(R.id.imgClose)
    ImageView imgClose;


    @ViewById(R.id.imgWork)
    ImageView imgWork;


    private RequestOptions requestOptions;

    @AfterViews
    public void init() {
        // The same placeholder is shown while loading and when loading fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_placeholder);
        requestOptions.error(R.drawable.ic_placeholder);

        // Both extras must be supplied: equals is called directly on the "from" value, and the
        // File branch wraps the path in a File.
        if (FullScreenActivity.this.getIntent().getStringExtra("from").equals("api")) {
            Glide.with(FullScreenActivity.this).setDefaultRequestOptions(requestOptions)
                    .load(FullScreenActivity.this.getIntent().getStringExtra("IMAGE_PATH"))
                    .into(imgWork);
        } else {
            Glide.with(FullScreenActivity.this).setDefaultRequestOptions(requestOptions)
                    .load(new File(FullScreenActivity.this.getIntent().getStringExtra("IMAGE_PATH")))
                    .into(imgWork);
        }

    }

    @Click(R.id.imgClose)
    public void imgClose() {
        onBackPressed();
    }

}
