/*
 * One-method callback interface; the implementer decides what selectAddress does when called.
 */
package com.zaltefen.cojek_u.interfaces;

public interface selectAddress {
    void selectAddress();
}
