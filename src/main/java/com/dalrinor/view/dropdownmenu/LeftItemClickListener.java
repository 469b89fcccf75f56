/*
 * When a row of the left list is clicked, records its label as the view's shown text and reports
 * the key, label and position to the view's listener. Nothing happens when no listener is set.
 */
package com.dalrinor.view.dropdownmenu;

import android.util.Log;
import android.view.View;

class LeftItemClickListener implements TextAdapter.OnItemClickListener {
    final ViewLeft left;

    LeftItemClickListener(ViewLeft left) {
        this.left = left;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (left.listener != null) {
            left.showText = left.labels[position];
            left.listener.getValue(left.keys[position], left.labels[position], position);
            Log.e("aaa", "showText=" + left.showText);
        }
    }
}
