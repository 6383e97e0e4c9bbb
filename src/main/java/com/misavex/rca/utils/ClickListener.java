/*
 * Callback for tap and long-press events on an item at an adapter position.
 */
package com.misavex.rca.utils;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
