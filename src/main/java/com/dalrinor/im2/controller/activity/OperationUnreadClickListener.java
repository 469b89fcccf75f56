/*
 * Click handler that starts OperationUnreadActivity from OperationActivity with a plain explicit
 * intent, so the new screen gets no extras from this click.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.view.View;

class OperationUnreadClickListener implements View.OnClickListener {

    final OperationActivity activity;

    OperationUnreadClickListener(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent operationUnreadIntent = new Intent(activity, OperationUnreadActivity.class);
        activity.startActivity(operationUnreadIntent);
    }
}
