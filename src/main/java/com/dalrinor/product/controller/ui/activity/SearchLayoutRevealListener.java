/*
 * Runs once the search field has a nonzero width from layout. It passes the search layout, the
 * field, the field's width and zero to DrpUtils.animateWidth, then removes itself so this happens
 * only once.
 */
package com.dalrinor.product.controller.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.callback2.DrpUtils;

class SearchLayoutRevealListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductListNormalActivity activity;
    final EditText editText;

    SearchLayoutRevealListener(ProductListNormalActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means the field has not been measured yet, so the listener waits for a
        // later layout pass.
        if (editText.getWidth() != 0) {
            View searchLayout = this.activity.searchView.findViewById(R.id.search_layout);
            DrpUtils.animateWidth(searchLayout, this.editText, this.editText.getWidth(), 0);
            this.editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
