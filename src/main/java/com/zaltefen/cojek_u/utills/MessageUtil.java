/*
 * Wraps one Activity for toasts and keeps at most one progress dialog per instance.
 * showProgressDialog does nothing while this instance's dialog is showing. hideProgressDialog
 * dismisses the dialog and drops the reference, so the next show builds a fresh one.
 */
package com.zaltefen.cojek_u.utills;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and the one blocking progress dialog of a screen.
 */
public class MessageUtil {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public MessageUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Errors stay on screen with LENGTH_LONG, while success and information toasts share
     * LENGTH_SHORT.
     */
    public void showErrorToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showSuccessToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showInformationToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    private void showToast(String message, int duration) {
        Toast.makeText(activity, message, duration).show();
    }

    public void showProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Neither back nor a touch outside closes it, so only hideProgressDialog ends it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
