/*
 * Forwards a row click to IMOperationAdapter.onItemClick with the holder and the position captured
 * when the listener was built. The adapter thus gets the bind-time position, not one looked up at
 * click time.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

class OperationClickListener implements View.OnClickListener {
    final IMOperationAdapter adapter;
    final ViewHolder holder;
    final int position;

    OperationClickListener(IMOperationAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(v, holder, position);
    }
}
