/*
 * One-method callback interface; implementers define what refreshRating does when invoked.
 */
package com.zaltefen.cojek_u.interfaces;

public interface givenRating {
    void refreshRating();
}
