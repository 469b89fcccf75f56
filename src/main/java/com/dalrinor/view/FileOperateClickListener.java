/*
 * Click handler for a row's operate icon. It reads the row's operate state from the adapter at
 * click time, not at bind time, and passes the clicked ImageView, that state and the position to
 * handleOperate.
 */
package com.dalrinor.view;

import android.view.View;
import android.widget.ImageView;

class FileOperateClickListener implements View.OnClickListener {
    final AttachmentAdapter this$0;
    final int val$position;

    FileOperateClickListener(AttachmentAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        int ret = this.this$0.getOperateState(this.val$position);
        this.this$0.handleOperate((ImageView) arg0, ret, this.val$position);
    }
}
