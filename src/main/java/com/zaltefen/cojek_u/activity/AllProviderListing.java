/*
 * Lists service providers near a location in a RecyclerView, loaded from one of two endpoints
 * chosen by the "from" intent extra, and lets the user narrow them through a filter dialog. init
 * picks the endpoint, starts the provider and category requests and sets up the list. Each
 * provider response handler rebuilds modelNearestVendorDataList and swaps in a new
 * AllProviderAdapter, or shows the empty label. Categories from getCategory feed the dialog's
 * spinner, and max_price from the last provider response sets the price slider's top.
 * getVendorWithFilter reads the widgets that showFilterDialog binds, and imgAllProvider broadcasts
 * the current list as "SHOW_ALL" before closing the screen.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AllProviderAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.AllProvider.ModelNearestVendorAll;
import com.zaltefen.cojek_u.model.CatTemp;
import com.zaltefen.cojek_u.model.CategoryList.Datum;
import com.zaltefen.cojek_u.model.CategoryList.GetCategorySubCategoryResponse;
import com.zaltefen.cojek_u.model.ModelNearestVendor;
import com.zaltefen.cojek_u.model.ModelNearestVendorData;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.Utility;
import com.google.gson.Gson;
import com.innovattic.rangeseekbar.RangeSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_allprovider)
public class AllProviderListing extends BaseActivity implements tryAgain {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    /**
     * Empty-state label. Every provider response handler sets it to the opposite visibility of
     * rvProvider.
     */
    @ViewById(R.id.txt_no_notification)
    CustomBoldTextView txt_no_notification;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.rvProvider)
    RecyclerView rvProvider;

    /**
     * Rebuilt on every successful provider load, and stays null until the first load that returns
     * at least one entry, which is why onResume checks it.
     */
    private AllProviderAdapter allProviderAdapter;
    /**
     * Shared by the adapter and the "SHOW_ALL" broadcast. getVendor and getVendorAll clear and
     * refill this same object, while getVendorWithFilter points the field at the response's own
     * list instead.
     */
    private List<ModelNearestVendorData> modelNearestVendorDataList = new ArrayList<>();
    /**
     * Scratch reference reused by the load loops. Each pass assigns a fresh object before adding
     * it, so list entries are distinct.
     */
    private ModelNearestVendorData modelNearestVendorData;

    /*FILTER FIELDS*/
    RangeSeekBar rangeSeekBarDistance, rangeSeekBarPrice;
    /**
     * These dialog widgets are assigned only in showFilterDialog and rebound each time it opens,
     * so they are null until the dialog has been shown once.
     */
    CustomTextView txtDistanceValue, txtPriceValue;
    Spinner spnCategory, spnSortby;
    AppCompatRatingBar rateBarService;
    CustomBoldTextView txtOk, txtLater;
    /**
     * categoryList and cateforyNameList are parallel lists built in the same order by getCategory,
     * so a spinner position indexes both.
     */
    ArrayList<Datum> categoryList = new ArrayList<>();
    ArrayList<String> cateforyNameList = new ArrayList<>();
    /**
     * sortby holds the translated labels shown in the sort spinner, and sortbyTemp below holds the
     * fixed request keys in the same order. For example, position 1 shows the distance label and
     * sends "distance".
     */
    ArrayList<String> sortby = new ArrayList<>();
    GetCategorySubCategoryResponse getCategorySubCategoryResponse;
    private RecyclerView.LayoutManager layoutManager;
    ArrayList<String> sortbyTemp=new ArrayList<>();

    /**
     * Top of the price slider. It keeps this default until a provider response replaces it, and it
     * must hold a whole number because showFilterDialog parses it with Integer.parseInt.
     */
    String max_price = "1000";
    /**
     * "cat" selects getVendor. Any other value selects getVendorAll, but only the exact value
     * "all" takes the first branch in imgAllProvider.
     */
    String from="cat";

    /**
     * The two provider requests are asynchronous and their callbacks run after this method
     * returns, so the layout manager set below is in place before any adapter is attached.
     */
    @AfterViews
    public void init() {
        if(getIntent().getStringExtra("from")!=null){
            from=getIntent().getStringExtra("from");
        }
        setupToolbar(getResources().getString(R.string.all_provider_title));
        if(from.equals("cat"))
            getVendor(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));
        else
            getVendorAll(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));


        getCategory();
        rvProvider.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        rvProvider.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvProvider.setLayoutManager(layoutManager);

        // Both sort lists are built here in matching order. getVendorWithFilter takes the position
        // from the spinner showing sortby and reads the key from sortbyTemp, so reordering one
        // without the other sends the wrong key.
        sortby = new ArrayList<>();
        sortby.add(getResources().getString(R.string.rating));
        sortby.add(getResources().getString(R.string.distance));
        sortby.add(getResources().getString(R.string.price_));

        sortbyTemp = new ArrayList<>();
        sortbyTemp.add("Rating");
        sortbyTemp.add("Distance");
        sortbyTemp.add("Price");

    }


    /**
     * Uses the custom title view and back image instead of the action bar's own. The bar's title
     * is blanked and its home button disabled so only the custom views show.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Requests the provider list for one category. Location comes from DashboardActivity's static
     * fields when its isFilterSet is true, otherwise from the saved current position. The response
     * entries are copied field by field into ModelNearestVendorData. Without a connection it shows
     * NoInternetDialog with code 1, which tryAgain maps back to this load.
     */
    public void getVendor(String cat_id) {
        if (Utility.checkInternetConnection(AllProviderListing.this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> mParam = new HashMap<>();
            mParam.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            // DashboardActivity.isFilterSet is a static field of that class and is separate from
            // the "is_filter_set" flag that saveFilter and getFilter keep in fastSave.
            if(DashboardActivity.isFilterSet){
                mParam.put("latitude", DashboardActivity.str_lat);
                mParam.put("longitude", DashboardActivity.str_long);
            }
            else{
                mParam.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
                mParam.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));
            }
            mParam.put("filter",DashboardActivity.filter);
            mParam.put("category_id", fastSave.getString("com.cojek_uSERVICE_CATEGORIES_ID"));
            // put replaces the value stored under the same key, so a "cat_id" extra overrides the
            // saved category. "sub_category_id" is sent only when its extra is present.
            if(getIntent().getStringExtra("cat_id")!=null)
                mParam.put("category_id", getIntent().getStringExtra("cat_id"));  // selected category
            if(getIntent().getStringExtra("sub_cat_id")!=null)
                mParam.put("sub_category_id", getIntent().getStringExtra("sub_cat_id"));  // selected sub category
            RetrofitClient.getInstance().getmRestClient().GetNearestVendor(mParam, new Callback<ModelNearestVendor>() {
                @Override
                public void success(ModelNearestVendor modelNearestVendor, Response response) {
                    Log.d("TAG", "success: "+new Gson().toJson(modelNearestVendor));
                    messageUtil.hideProgressDialog();

                    /*LOGOUT*/
                    if (response.getStatus() == 201) {
                        Utility.doLogout(AllProviderListing.this);
                    } else {
                        if (modelNearestVendor.getStatus().equalsIgnoreCase("fail")) {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvProvider.setVisibility(View.GONE);
                        } else if (modelNearestVendor.getStatus().equalsIgnoreCase("success")) {

                            // Clearing first keeps a reload from appending duplicates to the list
                            // that the broadcast and the next adapter share.
                            modelNearestVendorDataList.clear();
                            max_price = modelNearestVendor.getMax_price();

                            for (int i = 0; i < modelNearestVendor.getData().size(); i++) {
                                modelNearestVendorData = new ModelNearestVendorData(modelNearestVendor.getData().get(i).getSummary(), modelNearestVendor.getData().get(i).getFirstname(),
                                        modelNearestVendor.getData().get(i).getDistance(), modelNearestVendor.getData().get(i).getPrice_per_hour(),
                                        modelNearestVendor.getData().get(i).getLatitude(), modelNearestVendor.getData().get(i).getLastname(),
                                        modelNearestVendor.getData().get(i).getCategory_id(), modelNearestVendor.getData().get(i).getVendor_id(),
                                        modelNearestVendor.getData().get(i).getAddress_line_1(), modelNearestVendor.getData().get(i).getPhone_number(),
                                        modelNearestVendor.getData().get(i).getId(),
                                        modelNearestVendor.getData().get(i).getVendor_photo(), modelNearestVendor.getData().get(i).getCategory(),
                                        modelNearestVendor.getData().get(i).getWork_experience(), modelNearestVendor.getData().get(i).getEmail(),
                                        modelNearestVendor.getData().get(i).getLongitude(), modelNearestVendor.getData().get(i).getOther_services(),
                                        modelNearestVendor.getData().get(i).getRating(), modelNearestVendor.getData().get(i).getVendor_onoff(),
                                        modelNearestVendor.getData().get(i).getSub_category(),modelNearestVendor.getData().get(i).getCurrent_lat(),
                                        modelNearestVendor.getData().get(i).getCurrent_long(),modelNearestVendor.getData().get(i).getVendor_status(),
                                        modelNearestVendor.getData().get(i).getVendor_status_tr(),modelNearestVendor.getData().get(i).getVendor_onoff_tr(),
                                        modelNearestVendor.getData().get(i).getSub_category_id());
                                Log.d("TAG", "success: size"+modelNearestVendor.getData().get(i).getSub_category().size());
                                modelNearestVendorDataList.add(modelNearestVendorData);
                            }
                            // A new adapter is built over the same list object on each load,
                            // rather than notifying the old one.
                            if (modelNearestVendorDataList.size() > 0) {
                                txt_no_notification.setVisibility(View.GONE);
                                rvProvider.setVisibility(View.VISIBLE);
                                allProviderAdapter = new AllProviderAdapter(AllProviderListing.this, modelNearestVendorDataList);
                                rvProvider.setAdapter(allProviderAdapter);
                            } else {
                                txt_no_notification.setVisibility(View.VISIBLE);
                                rvProvider.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network or conversion error only the progress dialog closes, and the
                    // previous list and views stay as they were.
                    Log.d("TAG", "failure: "+error.getLocalizedMessage());
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Code 1 is shared with getVendorAll, so retrying re-runs whichever load matches this
            // screen's mode.
            NoInternetDialog noInternetDialog = new NoInternetDialog(AllProviderListing.this, this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Same request parameters as getVendor but a different endpoint. Here each vendor carries
     * lists of categories and subcategories, which are folded into a multi-line text and a CatTemp
     * list before each entry is built.
     */
    public void getVendorAll(String cat_id) {
        if (Utility.checkInternetConnection(AllProviderListing.this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> mParam = new HashMap<>();
            mParam.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            if(DashboardActivity.isFilterSet){
                mParam.put("latitude", DashboardActivity.str_lat);
                mParam.put("longitude", DashboardActivity.str_long);
            }
            else{
                mParam.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
                mParam.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));
            }
            mParam.put("filter",DashboardActivity.filter);
            mParam.put("category_id", fastSave.getString("com.cojek_uSERVICE_CATEGORIES_ID"));
            if(getIntent().getStringExtra("cat_id")!=null)
                mParam.put("category_id", getIntent().getStringExtra("cat_id"));  // selected category

            if(getIntent().getStringExtra("sub_cat_id")!=null)
                mParam.put("sub_category_id", getIntent().getStringExtra("sub_cat_id"));  // selected sub category
            RetrofitClient.getInstance().getmRestClient().GetNearestVendorAll(mParam, new Callback<ModelNearestVendorAll>() {
                @Override
                public void success(ModelNearestVendorAll modelNearestVendor, Response response) {
                    Log.d("TAG", "success: "+new Gson().toJson(modelNearestVendor));
                    messageUtil.hideProgressDialog();

                    /*LOGOUT*/
                    if (response.getStatus() == 201) {
                        Utility.doLogout(AllProviderListing.this);
                    } else {
                        if (modelNearestVendor.getStatus().equalsIgnoreCase("fail")) {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvProvider.setVisibility(View.GONE);
                        } else if (modelNearestVendor.getStatus().equalsIgnoreCase("success")) {

                            modelNearestVendorDataList.clear();
                            max_price = modelNearestVendor.getMaxPrice();
                            // builder and mainList are recreated for each vendor below, so every
                            // entry gets its own text and category list.
                            StringBuilder builder=new StringBuilder();
                            ArrayList<CatTemp> mainList=new ArrayList<>();
                            for (int i = 0; i < modelNearestVendor.getData().size(); i++) {
                                 builder=new StringBuilder();
                                mainList=new ArrayList<>();
                                // For each category this appends "Name - ", then its matching
                                // subcategories, then a newline. A comma follows a match unless
                                // that match sits at the last index of the whole subcategory list.
                                // For example, with subcategories [x(cat 1), y(cat 2)], category 1
                                // gives "A - x,\n" and category 2 gives "B - y\n".
                                for(int j=0;j<modelNearestVendor.getData().get(i).getCategory().size();j++) {
                                    Log.e("TAG","sub_cat_...."+new Gson().toJson(modelNearestVendor.getData().get(i)));
                                    builder.append(modelNearestVendor.getData().get(i).getCategory().get(j).getCategory()+" - ");


                                    CatTemp catTemp = new CatTemp();
                                    catTemp.setCategory(modelNearestVendor.getData().get(i).getCategory().get(j).getCategory());

                                    ArrayList<String> subCatTemp = new ArrayList<>();
                                    for(int k=0;k<modelNearestVendor.getData().get(i).getSubCategory().size();k++){
                                        // Subcategories are tied to a category by comparing
                                        // category ids with equals, so the id order inside either
                                        // list does not matter.
                                        if(modelNearestVendor.getData().get(i).getCategory().get(j).getCategoryId()
                                                .equals( modelNearestVendor.getData().get(i).getSubCategory().get(k).getCategoryId())){
                                            subCatTemp.add(modelNearestVendor.getData().get(i).getSubCategory().get(k).getSubCategory());
                                            if(k<modelNearestVendor.getData().get(i).getSubCategory().size()-1)
                                                builder.append(modelNearestVendor.getData().get(i).getSubCategory().get(k).getSubCategory()+",");
                                            else
                                                builder.append(modelNearestVendor.getData().get(i).getSubCategory().get(k).getSubCategory());

                                        }
                                    }
                                    catTemp.setSubcategory(subCatTemp);
                                    mainList.add(catTemp);
                                     builder.append("\n");

                                }
                                Log.d("TAG", "success: "+builder.toString());
                                // This reads getCategory().get(0), so each vendor must have at
                                // least one category. The literal "all" fills the slot where
                                // getVendor passes other services, and a second "all" comes just
                                // before the sub category id, so this call uses a constructor with
                                // one more argument than getVendor's.
                                modelNearestVendorData = new ModelNearestVendorData(modelNearestVendor.getData().get(i).getSummary(),
                                        modelNearestVendor.getData().get(i).getFirstname(),
                                        modelNearestVendor.getData().get(i).getDistance(), modelNearestVendor.getData().get(i).getPricePerHour(),
                                        modelNearestVendor.getData().get(i).getLatitude(), modelNearestVendor.getData().get(i).getLastname(),
                                        modelNearestVendor.getData().get(i).getCategoryId(), modelNearestVendor.getData().get(i).getVendorId(),
                                        modelNearestVendor.getData().get(i).getAddressLine1(), modelNearestVendor.getData().get(i).getPhoneNumber(),
                                        modelNearestVendor.getData().get(i).getId(),
                                        modelNearestVendor.getData().get(i).getVendorPhoto(), modelNearestVendor.getData().get(i).getCategory().get(0).getCategory(),
                                        modelNearestVendor.getData().get(i).getWorkExperience(), modelNearestVendor.getData().get(i).getEmail(),
                                        modelNearestVendor.getData().get(i).getLongitude(), "all",modelNearestVendor.getData().get(i).getRating(),
                                        modelNearestVendor.getData().get(i).getVendorOnoff(),
                                        modelNearestVendor.getData().get(i).getSubCategory(),modelNearestVendor.getData().get(i).getCurrentLatitude(),
                                        modelNearestVendor.getData().get(i).getCurrentLongitude(),modelNearestVendor.getData().get(i).getVendorStatus(),
                                        modelNearestVendor.getData().get(i).getVendorStatusTr(),modelNearestVendor.getData().get(i).getVendorOnoffTr(),
                                        "all",modelNearestVendor.getData().get(i).getSubCategoryId());

                                // The combined text and CatTemp list are set only on this path,
                                // and getVendor leaves them unset on its entries.
                                modelNearestVendorData.setAllCategory(builder.toString());
                                modelNearestVendorData.setCatTemps(mainList);
                                Log.d("TAG", "success: size"+modelNearestVendor.getData().get(i).getSubCategory().size());
                                modelNearestVendorDataList.add(modelNearestVendorData);
                            }
                            if (modelNearestVendorDataList.size() > 0) {
                                txt_no_notification.setVisibility(View.GONE);
                                rvProvider.setVisibility(View.VISIBLE);
                                allProviderAdapter = new AllProviderAdapter(AllProviderListing.this, modelNearestVendorDataList);
                                rvProvider.setAdapter(allProviderAdapter);
                            } else {
                                txt_no_notification.setVisibility(View.VISIBLE);
                                rvProvider.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("TAG", "failure: "+error.getLocalizedMessage());
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(AllProviderListing.this, this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Loads categories for the filter dialog's spinner without a progress dialog. A "fail" status
     * also switches the screen to the empty label, and a request error shows a toast. Without a
     * connection it shows NoInternetDialog with code 3.
     */
    public void getCategory() {
        if (Utility.checkInternetConnection(AllProviderListing.this)) {
            Map<String, String> mParam = new HashMap<>();
            mParam.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getCategorySubCategory(fastSave.getString("com.cojek_uuser_id"), new Callback<GetCategorySubCategoryResponse>() {
                @Override
                public void success(GetCategorySubCategoryResponse getCategorySubCategoryResponse, Response response) {
                    Log.d("TAG", "success: "+new Gson().toJson(getCategorySubCategoryResponse));

                    /*LOGOUT*/
                    if (response.getStatus() == 201) {
                        Utility.doLogout(AllProviderListing.this);
                    } else {
                        if (getCategorySubCategoryResponse.getStatus().equalsIgnoreCase("fail")) {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvProvider.setVisibility(View.GONE);
                        } else if (getCategorySubCategoryResponse.getStatus().equalsIgnoreCase("success")) {


                            // The callback parameter has the same name as the field, so the outer
                            // instance is named explicitly to store the response.
                            AllProviderListing.this.getCategorySubCategoryResponse = getCategorySubCategoryResponse;
                            // The cast requires getData to return an ArrayList at runtime. A fresh
                            // name list is built so that a spinner adapter already holding the old
                            // list is not changed under it.
                            categoryList = (ArrayList<Datum>) getCategorySubCategoryResponse.getData();
                            cateforyNameList = new ArrayList<>();
                            for (int i = 0; i < categoryList.size(); i++) {
                                cateforyNameList.add(categoryList.get(i).getCategory());
                            }
                            Log.d("TAG", "success: "+cateforyNameList.size());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(AllProviderListing.this, this, 3);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int requestType) {
        // These codes match the third argument given to NoInternetDialog. Code 1 is passed by both
        // getVendor and getVendorAll, and here it re-runs the one of this screen's mode.
        switch (requestType) {
            case 1:
                if (from.equals("cat"))
                    getVendor(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));
                else
                    getVendorAll(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));
                break;
            case 2:
                getVendorWithFilter();
                break;
            case 3:
                getCategory();
                break;
            // Any other code is ignored.
            default:
        }
    }

    /**
     * Redraws the rows when the screen comes back to the front. The adapter is null until a load
     * has produced at least one entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (allProviderAdapter != null) {
            allProviderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound by method name to the view with id imgAllProvider. Both branches send the current list
     * in a local "SHOW_ALL" broadcast and close this screen, which only receivers registered for
     * that action through LocalBroadcastManager in this process get. The "cat" mode also closes
     * CategoriesActivity through its static reference, which is null-checked because that screen
     * may not exist.
     */
    @Click
    public void imgAllProvider() {
      if(from.equals("all")){
          Intent intent = new Intent("SHOW_ALL");
          // The list is passed as Serializable, so its runtime type and entries must be
          // serializable for the extra to be stored.
          intent.putExtra("data", (Serializable) modelNearestVendorDataList);
          Log.d("TAG", "imgAllProvider: "+new Gson().toJson(modelNearestVendorDataList));
          LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
          finish();
      }
      else{
          if(CategoriesActivity.categoriesActivity!=null) {
              CategoriesActivity.categoriesActivity.finish();

          }
          Intent intent = new Intent("SHOW_ALL");
          Log.d("TAG", "imgAllProvider: "+new Gson().toJson(modelNearestVendorDataList));
          intent.putExtra("data", (Serializable) modelNearestVendorDataList);
          LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
          finish();
      }
    }

    /**
     * Bound by method name to the view with id imgFilter.
     */
    @Click
    public void imgFilter() {
        showFilterDialog();
    }

    /*===DIALOG - FILTER===*/
    public void showFilterDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(AllProviderListing.this)
                .customView(R.layout.dialog_filter, true)
                .canceledOnTouchOutside(false)
                .show();
        txtOk = (CustomBoldTextView) dialog.getCustomView().findViewById(R.id.txtOk);
        txtLater = (CustomBoldTextView) dialog.getCustomView().findViewById(R.id.txtLater);
        txtDistanceValue = (CustomTextView) dialog.getCustomView().findViewById(R.id.txtDistanceValue);
        txtPriceValue = (CustomTextView) dialog.getCustomView().findViewById(R.id.txtPriceValue);
        rateBarService = (AppCompatRatingBar) dialog.getCustomView().findViewById(R.id.rateBarService);
        spnCategory = (Spinner) dialog.getCustomView().findViewById(R.id.spnCategory);
        spnSortby = (Spinner) dialog.getCustomView().findViewById(R.id.spnSortby);


        // ArrayAdapter keeps the list reference it is given. If getCategory has not succeeded yet
        // the spinner stays empty until the dialog is reopened, because getCategory assigns a new
        // list rather than filling this one.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(AllProviderListing.this, android.R.layout.simple_spinner_dropdown_item, cateforyNameList);
        spnCategory.setAdapter(categoryAdapter);

        ArrayAdapter<String> sortByAdapter = new ArrayAdapter<String>(AllProviderListing.this, android.R.layout.simple_spinner_dropdown_item, sortby);
        spnSortby.setAdapter(sortByAdapter);

        rangeSeekBarDistance = (RangeSeekBar) dialog.getCustomView().findViewById(R.id.rangeSeekBarDistance);
        rangeSeekBarPrice = (RangeSeekBar) dialog.getCustomView().findViewById(R.id.rangeSeekBarPrice);

        Log.d("TAG", "showFilterDialog: "+max_price);
        // The top is set before getFilter restores the saved thumb positions. A value such as
        // "1500" works, while "1500.50" would make parseInt throw.
        rangeSeekBarPrice.setMax(Integer.parseInt(max_price));
        rangeSeekBarPrice.setMinRange(0);

        // Restores values only when the saved "is_filter_set" flag is true, so a fresh dialog
        // keeps the slider and rating defaults.
        getFilter();

        rangeSeekBarDistance.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int rangeSeekbarValue, int rangeSeekBarScreenPoint) {
                // With thumbs at 2 and 10 this shows "(", the km label, "2 ", the "to" label, "
                // 10)".
                txtDistanceValue.setText("(" + getResources().getString(R.string.km) + String.valueOf(rangeSeekbarValue) + " " + getResources().getString(R.string.to) + " " + String.valueOf(rangeSeekBarScreenPoint) + ")");
            }

            @Override
            public void onStartedSeeking() {

            }

            @Override
            public void onStoppedSeeking() {

            }
        });

        rangeSeekBarPrice.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int rangeSeekbarValue, int rangeSeekBarScreenPoint) {
                // The currency symbol is placed before both ends, so 100 to 500 reads as symbol
                // 100 to symbol 500.
                txtPriceValue.setText("(" + Constant.USER_CURRENCY_SYMBOL + String.valueOf(rangeSeekbarValue) + " " + getResources().getString(R.string.to) + " " + Constant.USER_CURRENCY_SYMBOL + String.valueOf(rangeSeekBarScreenPoint) + ")");
            }

            @Override
            public void onStartedSeeking() {

            }

            @Override
            public void onStoppedSeeking() {

            }
        });

        // saveFilter runs first so the next dialog can restore the same values.
        // getVendorWithFilter then reads those widgets, which keep their values after dismiss.
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFilter();
                dialog.dismiss();
                getVendorWithFilter();
            }
        });

        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later clears the saved flag and reloads, as init does for this screen's mode,
                // without the dialog's filter values.
                dialog.dismiss();
                removeFilter();
                if (from.equals("cat"))
                    getVendor(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));
                else
                    getVendorAll(fastSave.getString("com.cojek_uSERVICE_SUB_CATEGORIES_ID"));
            }
        });

        dialog.show();
    }

    /**
     * Sends the dialog's price and distance ranges, rating, category, sort key and the dashboard
     * filter. It depends on the fields bound by showFilterDialog. Without a connection it shows
     * NoInternetDialog with code 2.
     */
    public void getVendorWithFilter() {
        if (Utility.checkInternetConnection(AllProviderListing.this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> mParam = new HashMap<>();
            mParam.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            if(DashboardActivity.isFilterSet){
                mParam.put("latitude", DashboardActivity.str_lat);
                mParam.put("longitude", DashboardActivity.str_long);
            }
            else{
                mParam.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
                mParam.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));
            }

            mParam.put("price_from", String.valueOf(rangeSeekBarPrice.getMinThumbValue()));
            mParam.put("price_to", String.valueOf(rangeSeekBarPrice.getMaxThumbValue()));
            mParam.put("distance_from", String.valueOf(rangeSeekBarDistance.getMinThumbValue()));
            mParam.put("distance_to", String.valueOf(rangeSeekBarDistance.getMaxThumbValue()));
            // An untouched rating bar reports 0.0 and is sent as an empty string. A rating of 3.5
            // is sent as "3.5".
            if (rateBarService.getRating() == 0.0) {
                mParam.put("ratting", "");
            } else {
                mParam.put("ratting", String.valueOf(rateBarService.getRating()));
            }
            // Read from the saved store under "filter_sub_id", a key this class never writes,
            // instead of the intent extra that getVendor uses.
            mParam.put("sub_category_id", fastSave.getString("filter_sub_id"));
            // Spinner positions line up with categoryList because cateforyNameList is built from
            // it in the same order. A spinner with no item (the dialog was opened before getCategory
            // succeeded) sends no category.
            mParam.put("category_id", spnCategory.getSelectedItem() == null ? "" : categoryList.get(spnCategory.getSelectedItemPosition()).getId());
            // The key is lowercased. For example, position 2 sends "price".
            mParam.put("sort_by",sortbyTemp.get(spnSortby.getSelectedItemPosition()).toLowerCase());
            mParam.put("filter",DashboardActivity.filter);


            Log.d("TAG", "getVendorWithFilter: "+mParam.toString());
            RetrofitClient.getInstance().getmRestClient().getNearestVendorWithFilter(mParam, new Callback<ModelNearestVendor>() {
                @Override
                public void success(ModelNearestVendor modelNearestVendor, Response response) {
                    Log.d("TAG", "success: "+new Gson().toJson(modelNearestVendor));
                    messageUtil.hideProgressDialog();

                    /*LOGOUT*/
                    if (response.getStatus() == 201) {
                        Utility.doLogout(AllProviderListing.this);
                    } else {
                        if (modelNearestVendor.getStatus().equalsIgnoreCase("fail")) {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvProvider.setVisibility(View.GONE);
                        } else if (modelNearestVendor.getStatus().equalsIgnoreCase("success")) {
                            modelNearestVendorDataList.clear();
                            // The response's entries are already ModelNearestVendorData, so the
                            // list is taken as is with no field copy. The field then refers to the
                            // response's list, and later clear calls act on that list.
                            modelNearestVendorDataList = modelNearestVendor.getData();

                            if (modelNearestVendorDataList.size() > 0) {
                                txt_no_notification.setVisibility(View.GONE);
                                rvProvider.setVisibility(View.VISIBLE);
                                allProviderAdapter = new AllProviderAdapter(AllProviderListing.this, modelNearestVendorDataList);
                                rvProvider.setAdapter(allProviderAdapter);
                            } else {
                                txt_no_notification.setVisibility(View.VISIBLE);
                                rvProvider.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Only the progress dialog closes, and the current list stays on screen.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(AllProviderListing.this, this, 2);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Stores the current widget values and sets the saved "is_filter_set" flag. The category is
     * stored as a spinner position rather than an id, so restoring it assumes the category list
     * keeps the same order.
     */
    public void saveFilter() {
        fastSave.saveBoolean("is_filter_set", true);
        fastSave.saveFloat("filter_ratting", rateBarService.getRating());
        fastSave.saveInt("filter_distance_min", rangeSeekBarDistance.getMinThumbValue());
        fastSave.saveInt("filter_distance_max", rangeSeekBarDistance.getMaxThumbValue());
        fastSave.saveInt("filter_price_min", rangeSeekBarPrice.getMinThumbValue());
        fastSave.saveInt("filter_price_max", rangeSeekBarPrice.getMaxThumbValue());
        fastSave.saveInt("filter_category", spnCategory.getSelectedItemPosition());
    }

    /**
     * Only the flag is cleared and the stored values stay, but getFilter ignores them until
     * saveFilter sets the flag again.
     */
    public void removeFilter() {
        fastSave.saveBoolean("is_filter_set", false);
    }

    /**
     * Must run after showFilterDialog has bound the widgets. The labels are rebuilt here because
     * setting thumb values in code is not assumed to fire the change listeners, which are attached
     * after this call.
     */
    public void getFilter() {
        if (fastSave.getBoolean("is_filter_set")) {

            rateBarService.setRating(fastSave.getFloat("filter_ratting"));
            rangeSeekBarPrice.setMinThumbValue(fastSave.getInt("filter_price_min"));
            rangeSeekBarPrice.setMaxThumbValue(fastSave.getInt("filter_price_max"));
            rangeSeekBarDistance.setMinThumbValue(fastSave.getInt("filter_distance_min"));
            rangeSeekBarDistance.setMaxThumbValue(fastSave.getInt("filter_distance_max"));

            txtDistanceValue.setText("(" + getResources().getString(R.string.km) + String.valueOf(rangeSeekBarDistance.getMinThumbValue()) + getResources().getString(R.string.to) + String.valueOf(rangeSeekBarDistance.getMaxThumbValue()) + ")");
            txtPriceValue.setText("(" + Constant.USER_CURRENCY_SYMBOL + String.valueOf(rangeSeekBarPrice.getMinThumbValue()) + getResources().getString(R.string.to) + " " + Constant.USER_CURRENCY_SYMBOL + String.valueOf(rangeSeekBarPrice.getMaxThumbValue()) + ")");
            // Restores the saved position. It matches the right category only if the spinner's
            // list has the same order as when the position was saved.
            spnCategory.setSelection((fastSave.getInt("filter_category")));

        }
    }
}
