package com.zaltefen.cojek_u.custom.currencypicker;

/**
 * Currency picker; only named as a field type so far (UserProfileActivity), nothing uses it.
 */
public class CurrencyPicker {
}
