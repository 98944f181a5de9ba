package com.zaltefen.cojek_u.net;

public interface ProgressListener {
    /**
     * bytes is the cumulative number of bytes so far, not the size of the latest chunk.
     */
    void transferred(long bytes);
}
