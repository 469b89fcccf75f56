/*
 * Click handler that marks everything in OperationUnreadActivity's secretaryFragment as read;
 * secretaryFragment must be set before the click.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class OperationUnreadClickListener2 implements View.OnClickListener {

    final OperationUnreadActivity  activity;

    OperationUnreadClickListener2(OperationUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.secretaryFragment.markAllRead();
    }
}
