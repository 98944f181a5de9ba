/*
 * Holds one wallet transaction as Gson reads it: description, type, amount, extra amount with its
 * status, and creation time. All are Strings, and any missing key gives null.
 */
package com.zaltefen.cojek_u.model.depositewallethistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction; trans_type is "credit" or "debit".
 */
public class DepositWalletData {
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Credits and debits are told apart by text. "credit".equals(getTransType()) is false on null
     * rather than throwing.
     */
    @SerializedName("trans_type")
    @Expose
    private String transType;
    /**
     * amount and additional_amount are text and need parsing before they are summed.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("additional_amount")
    @Expose
    private String additional_amount;
    @SerializedName("additional_amount_status")
    @Expose
    private String additional_amount_status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getDescription() {
        return description;
    }

    public String getTransType() {
        return transType;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdditional_amount() {
        return additional_amount;
    }

    public String getAdditional_amount_status() {
        return additional_amount_status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
