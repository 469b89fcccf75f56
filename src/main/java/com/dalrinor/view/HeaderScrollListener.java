/*
 * Moves the header with the list by adding each scroll delta to header.scrollY and translating the
 * header up by that total.
 */
package com.dalrinor.view;

import android.support.v7.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader header) {
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Track how far we have been scrolled.
        header.scrollY += dy;

        // E.g. scrolls of 30 and 20 give scrollY 50 and translationY -50; scrolling back reduces
        // it again.
        header.setTranslationY(-header.scrollY);
    }

}
