/*
 * Wraps the wallet balance answer: status and message as text, plus the nested balance object.
 */
package com.zaltefen.cojek_u.model.currentwalletbalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /current_wallet_balance: the balance in data.
 */
public class CurrentWalletBalanceResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is data while the field is walletBalanceData, so only the annotation sets the
     * mapping. The field is null if data is absent.
     */
    @SerializedName("data")
    @Expose
    private WalletBalanceData walletBalanceData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletBalanceData getWalletBalanceData() {
        return walletBalanceData;
    }
}
