package com.zaltefen.cojek_u.interfaces;

/**
 * Passes the request code given to NoInternetDialog so the implementer knows which call to retry.
 */
public interface tryAgain {
    void tryAgain(int requestCode);
}
