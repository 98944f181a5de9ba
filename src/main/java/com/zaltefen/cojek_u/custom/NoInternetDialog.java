package com.zaltefen.cojek_u.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltefen.cojek_u.interfaces.tryAgain;

/**
 * Tells the user there is no internet connection. Retry closes the dialog and hands the request
 * code back to the tryAgain listener, which repeats the call that code stands for.
 */
public class NoInternetDialog extends DialogFragment {

    private static final String ARG_REQUEST_CODE = "request_code";

    private tryAgain listener;

    /**
     * For the fragment framework when it recreates the dialog; the listener is then the host
     * activity if it implements tryAgain.
     */
    public NoInternetDialog() {
    }

    public NoInternetDialog(Context context, tryAgain listener, int requestCode) {
        this.listener = listener;
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (listener == null && getActivity() instanceof tryAgain) {
            listener = (tryAgain) getActivity();
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage("No internet connection")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int requestCode = getArguments() == null ? 0 : getArguments().getInt(ARG_REQUEST_CODE);
                        dismiss();
                        if (listener != null) {
                            listener.tryAgain(requestCode);
                        }
                    }
                })
                .create();
    }
}
