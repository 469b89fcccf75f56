/*
 * On a click in the right list, stores that row's label as the shown text and passes its key and
 * label to the listener; nothing happens without a listener.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class RightItemClickListener implements TextAdapter.OnItemClickListener {
    final ViewRight right;

    RightItemClickListener(ViewRight right) {
        this.right = right;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (right.listener != null) {
            right.showText = right.labels[position];
            right.listener.getValue(right.keys[position], right.labels[position]);
        }
    }
}
