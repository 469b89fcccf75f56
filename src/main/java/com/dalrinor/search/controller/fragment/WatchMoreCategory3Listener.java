/*
 * Opens WatchMoreActivity for category 3 with the current search text, so the full list uses the
 * same keyword; no count object is passed.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;

import com.dalrinor.search.controller.activity.WatchMoreActivity;

class WatchMoreCategory3Listener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;

    WatchMoreCategory3Listener(GlobalSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WatchMoreActivity.start(fragment.getActivity(), fragment.searchEditText.getText().toString(), 3, null);
    }
}
