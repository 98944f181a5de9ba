/*
 * Wraps the wallet history answer: status and message as text, and the transactions as an
 * ArrayList built from the data array. A missing data key gives null rather than an empty list.
 */
package com.zaltefen.cojek_u.model.depositewallethistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /wallet_history: the transactions in data.
 */
public class DepositeWalletHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<DepositWalletData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DepositWalletData> getData() {
        return data;
    }
}
