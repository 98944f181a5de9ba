/*
 * Shows the QR code and manual code for the booking whose code fastSave stores under the key
 * com.cojek_uMY_JOB_BOOKING_CODE. After the views are bound, init sets the toolbar title and
 * requests the code from the server. A successful reply loads the image URL into img_qr_code with
 * Picasso and fills txtManualCode. Without a connection a NoInternetDialog is shown with request
 * code 1, and its retry comes back through tryAgain to repeat the request.
 */
package com.zaltefen.cojek_u.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.UserQrCodeViewReponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_my_qrcode_view)
public class MyQRCodeViewActivity extends BaseActivity implements tryAgain {

    /**
     * These fields are filled by the subclass MyQRCodeViewActivity_ when the content is set, and
     * they are null until then.
     */
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtManualCode)
    TextView txtManualCode;
    @ViewById(R.id.content_frame)
    ViewGroup contentFrame;
    @ViewById(R.id.img_qr_code)
    ImageView img_qr_code;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.scan_qr_code));
        getVedorQRCodeDetail();
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    private void getVedorQRCodeDetail() {
        if (Utility.checkInternetConnection(MyQRCodeViewActivity.this)) {
            messageUtil.showProgressDialog(MyQRCodeViewActivity.this);
            Map<String, String> params = new HashMap<>();
            // The only request parameter is booking_id, taken from the value stored under this
            // key.
            params.put("booking_id", fastSave.getString("com.cojek_uMY_JOB_BOOKING_CODE"));
            RetrofitClient.getInstance().getmRestClient().getUserQRCode(params, new Callback<UserQrCodeViewReponse>() {
                @Override
                public void success(UserQrCodeViewReponse userQrCodeViewReponse, Response response) {
                    // Only the statuses fail and success, compared ignoring case, are acted on;
                    // fail shows the server's message.
                    if (userQrCodeViewReponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(userQrCodeViewReponse.getMessage());
                    } else if (userQrCodeViewReponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        // A null or empty QR URL leaves both the image and the manual-code text
                        // unchanged. Otherwise the text is the manual_code string resource
                        // concatenated with the code.
                        if (userQrCodeViewReponse.getQrCodeData().getQrcode() != null && !userQrCodeViewReponse.getQrCodeData().getQrcode().equals("")) {
                            Picasso.with(MyQRCodeViewActivity.this).load(userQrCodeViewReponse.getQrCodeData().getQrcode()).into(img_qr_code);
                            txtManualCode.setText(getResources().getString(R.string.manual_code) + userQrCodeViewReponse.getQrCodeData().getManual_code());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure hides the dialog and shows the error.
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });
        } else {
            // Request code 1 is what tryAgain matches to retry this request.
            NoInternetDialog noInternetDialog = new NoInternetDialog(MyQRCodeViewActivity.this, MyQRCodeViewActivity.this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int request) {
        // Codes other than 1 are ignored.
        switch (request) {
            case 1:
                getVedorQRCodeDetail();
                break;
        }
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar title is blanked and its home/up controls disabled, so the title
            // shows only in txtTitle and back navigation goes through imgBack.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }
}
