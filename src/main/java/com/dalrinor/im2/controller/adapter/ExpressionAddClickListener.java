/*
 * Handles a tap on the add cell of the collected-expression grid by asking PushUtils to request
 * storage permission for the adapter's activity.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.utils.PushUtils;

class ExpressionAddClickListener implements View.OnClickListener {
    final ExpressionCollectAdapter adapter;

    ExpressionAddClickListener(ExpressionCollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PushUtils.requestStoragePermission(this.adapter.activity);
    }
}
