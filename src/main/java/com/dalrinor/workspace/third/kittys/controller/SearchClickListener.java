/*
 * Starts a search on the main kitty screen when the bound view is clicked, by calling its
 * startSearch.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final KittyMainActivity activity;

    SearchClickListener(KittyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startSearch();
    }
}
