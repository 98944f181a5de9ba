package com.zaltefen.cojek_u.interfaces;

import com.zaltefen.cojek_u.model.CardList.Datum;

/**
 * Hands over a card Datum together with a separate selectAddId string.
 */
public interface selectCard {
    void selectCard(Datum selectAdd, String selectAddId);
}
