/*
 * Closes the theme fragment's face panel when the list scrolls vertically while the panel is
 * visible. Scrolls made while scrollingToPoint is set are skipped.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ThemeScrollListener extends RecyclerView.OnScrollListener {
    final ThemeFragment fragment;

    ThemeScrollListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 covers horizontal-only scrolls and RecyclerView's post-layout callback, and
        // neither closes the panel.
        if(dy != 0 && fragment.facePanel.getVisibility() == View.VISIBLE && !fragment.scrollingToPoint)
            fragment.hideFacePanel();
    }
}
