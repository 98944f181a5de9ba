/*
 * Callback that passes a clicked view along with its list position.
 */
package com.zaltefen.cojek_u.net;

import android.view.View;

public interface MyClickListener {
    void onClick(View v, int position);
}
