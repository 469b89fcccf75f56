/*
 * Passes the top item captured for one row to the adapter's cancelStick2, so each row's button
 * acts on the item the row was bound with.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.model.http.response.TopThreeResponse;

class StickTopItemClickListener implements View.OnClickListener {
    final StickTopAdapter adapter;
    final TopThreeResponse response;
    StickTopItemClickListener(StickTopAdapter adapter, TopThreeResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        adapter.cancelStick2(response);
    }
}
