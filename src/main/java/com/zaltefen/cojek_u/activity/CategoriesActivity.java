/*
 * Shows a searchable, expandable list of sub-categories for the category id stored in fastSave.
 * Once the views are bound, init sets up the toolbar, starts the fetch through the Retrofit client
 * and attaches a text watcher to the search field. The fetch callback either fills parentArrayList
 * and the shared expandadapter or shows the not-found text instead of the list. Each keystroke
 * runs filter, which narrows parentArrayList and passes the result to the adapter, so filtering
 * depends on a completed fetch. When there is no connection, a NoInternetDialog with request code
 * 1 calls back into tryAgain, which repeats the fetch.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.CategoriesExpandAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.subcategories.SubCategoriesResponse;
import com.zaltefen.cojek_u.model.subcategories.SubCategoryData;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_categories)
public class CategoriesActivity extends BaseActivity implements tryAgain {

    /**
     * Static reference to the current instance, set in init so other classes can reach this
     * screen.
     */
    public static Activity categoriesActivity;
    /**
     * Static so onResume can refresh it; it stays null until a fetch succeeds with a non-empty
     * list.
     */
    public static CategoriesExpandAdapter expandadapter;
    @ViewById(R.id.expandlv)
    public static ExpandableListView expandlv;
    @ViewById(R.id.txt_not_found)
    public static CustomTextView txt_not_found;
    Context context = this;
    /**
     * Full unfiltered list from the last successful fetch. filter always searches this list and
     * never the adapter's current contents, so clearing the search brings back every item that has
     * a non-empty name.
     */
    ArrayList<SubCategoryData> parentArrayList;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.img_Notification)
    ImageView img_Notification;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.edit_search)
    CustomEditText edit_search;

    /**
     * Runs after the views are bound. The fetch starts before the search listener is attached, but
     * its result arrives asynchronously, so text typed before then finds parentArrayList empty and
     * filter changes nothing.
     */
    @AfterViews
    public void init() {

        setupToolbar(getResources().getString(R.string.categroy));

        categoriesActivity = this;
        // Starts empty so that filter can read its size before any response arrives.
        parentArrayList = new ArrayList<>();
        getSubCategories();

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every change, including deletions, using the whole current text.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Posts category_id to the sub-category endpoint and updates the views from the callback.
     * Without a connection it shows the retry dialog instead and opens no progress dialog.
     */
    private void getSubCategories() {
        if (Utility.checkInternetConnection(this)) {

            messageUtil.showProgressDialog(this);

            Map<String, String> map = new HashMap<>();
            // The category id is read from fastSave under this key; the screen has no other source
            // for it.
            map.put("category_id", fastSave.getString("com.cojek_uSERVICE_CATEGORIES_ID"));

            RetrofitClient.getInstance().getmRestClient().
                    GetSubCategories(map, new retrofit.Callback<SubCategoriesResponse>() {
                        @Override
                        public void success(SubCategoriesResponse subCategoriesResponse, Response response) {
                            Log.d("TAG", "success: " + new Gson().toJson(subCategoriesResponse));
                            messageUtil.hideProgressDialog();

                            // An HTTP 201 from this endpoint is treated as a logout signal,
                            // checked before the body status is read.
                            if (response.getStatus() == 201) {
                                Utility.doLogout(CategoriesActivity.this);
                            } else {
                                // The body status is compared case-insensitively; a value other
                                // than fail or success leaves the list and not-found text as they
                                // were.
                                if (subCategoriesResponse.getStatus().equalsIgnoreCase("fail")) {

                                    messageUtil.hideProgressDialog();
                                    txt_not_found.setVisibility(View.VISIBLE);
                                    expandlv.setVisibility(View.GONE);

                                } else if (subCategoriesResponse.getStatus().equalsIgnoreCase("success")) {

                                    messageUtil.hideProgressDialog();

                                    if (subCategoriesResponse.getSubCategoriesData().getSubCategory().size() > 0) {

                                        txt_not_found.setVisibility(View.GONE);
                                        expandlv.setVisibility(View.VISIBLE);


                                        // Kept separately so filter can always rebuild from the
                                        // full set while the adapter shows a subset.
                                        parentArrayList = subCategoriesResponse.getSubCategoriesData().getSubCategory();

                                        expandadapter = new CategoriesExpandAdapter(context, subCategoriesResponse.getSubCategoriesData().getSubCategory());
                                        expandlv.setAdapter(expandadapter);
                                        // Passing null removes the default expand/collapse arrow
                                        // from the groups.
                                        expandlv.setGroupIndicator(null);

                                    } else {
                                        // A success with zero items is shown the same way as a
                                        // fail.
                                        txt_not_found.setVisibility(View.VISIBLE);
                                        expandlv.setVisibility(View.GONE);
                                    }

                                }
                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network or parse errors are only logged; the views keep whatever
                            // they showed before.
                            Log.d("TAG", "failure: " + error.getLocalizedMessage());
                            messageUtil.hideProgressDialog();
                        }
                    });

        } else {
            // Request code 1 routes the dialog's retry to tryAgain below.
            new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Re-enables the notification icon that its click handler disabled, and redraws the list rows
     * if an adapter exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        img_Notification.setEnabled(true);
        if (CategoriesActivity.expandadapter != null) {
            CategoriesActivity.expandadapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the toolbar as the action bar but blanks its built-in title and hides home/up, so that
     * txtTitle and imgBack take their place.
     */
    private void setupToolbar(String title) {

        setSupportActionBar(toolbar);
        txtTitle.setText(title);

        img_Notification.setVisibility(View.VISIBLE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);

        }
    }

    @Click
    public void img_Notification() {
        // Stays disabled until onResume, so repeated taps cannot open the notifications screen
        // more than once.
        img_Notification.setEnabled(false);
        Intent i = new Intent(this, NotificationsActivity_.class);
        startActivity(i);
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    /**
     * Both sides are lowercased with the device locale. For example, with Plumbing, Pipe Fitting
     * and Electric, typing PI becomes pi and keeps only Pipe Fitting. When parentArrayList is
     * empty, nothing is sent to the adapter.
     */
    void filter(String text) {
        ArrayList<SubCategoryData> temp = new ArrayList();
        if (parentArrayList.size() > 0) {
            for (SubCategoryData d : parentArrayList) {
                // Entries with a null or empty name are left out whenever filtering runs, even for
                // an empty query.
                if (d.getSubCategory() != null) {
                    if (!d.getSubCategory().equals("")) {
                        if (d.getSubCategory().toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
                            temp.add(d);
                        }
                    }
                }
            }
            // The adapter gets a new list on each call; parentArrayList itself is never changed
            // here.
            expandadapter.updateList(temp);
        }
    }

    /**
     * Only code 1, the code used by the dialog in getSubCategories, triggers a refetch.
     */
    @Override
    public void tryAgain(int requestCode) {
        if (requestCode == 1) {
            getSubCategories();
        }
    }
}
