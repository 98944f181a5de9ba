/*
 * Gson fills one card from the card list's data array; every field, the expiry month and year
 * included, is kept as text exactly as sent, so any padding comes from the server.
 */
package com.zaltefen.cojek_u.model.CardList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved card of the user.
 */
public class Datum {
    @SerializedName("card_number")
    @Expose
    private String cardNumber;
    @SerializedName("exp_month")
    @Expose
    private String expMonth;
    @SerializedName("exp_year")
    @Expose
    private String expYear;
    /**
     * The Java name keeps the JSON key's underscore, and its getter follows it.
     */
    @SerializedName("card_holder")
    @Expose
    private String card_holder;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getCard_holder() {
        return card_holder;
    }
}
