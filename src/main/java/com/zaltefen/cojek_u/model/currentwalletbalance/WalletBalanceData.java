/*
 * Holds the wallet balance as the server's text. It must be parsed, for example "25.00" to 25.0,
 * before any arithmetic.
 */
package com.zaltefen.cojek_u.model.currentwalletbalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet balance.
 */
public class WalletBalanceData {
    @SerializedName("current_balance")
    @Expose
    private String currentBalance;

    public String getCurrentBalance() {
        return currentBalance;
    }
}
