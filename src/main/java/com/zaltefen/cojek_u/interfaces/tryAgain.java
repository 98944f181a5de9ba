package com.zaltefen.cojek_u.interfaces;

/**
 * Passes an int position so the implementer knows which item to retry.
 */
public interface tryAgain {
    void tryAgain(int position);
}
