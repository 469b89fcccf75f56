/*
 * Opens WatchMoreActivity for category 1 with the current search text, so the full list uses the
 * same keyword; no count object is passed.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;

import com.dalrinor.search.controller.activity.WatchMoreActivity;

class WatchMoreCategory1Listener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;

    WatchMoreCategory1Listener(GlobalSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WatchMoreActivity.start(fragment.getActivity(), fragment.searchEditText.getText().toString(), 1, null);
    }
}
