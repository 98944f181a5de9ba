package com.zaltefen.cojek_u.interfaces;

import com.zaltefen.cojek_u.model.CardList.Datum;

/**
 * Hands over the picked card together with what the payment is for ("booking" or "wallet").
 */
public interface selectCard {
    void selectCard(Datum card, String type);
}
