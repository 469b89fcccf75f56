/*
 * Confirm action of an AttachmentAdapter delete prompt: removes the item at the captured position
 * from mAllObjects, passes the list back through setAdapterData and dismisses the adapter's
 * dialog.
 */
package com.dalrinor.view;

import com.flyco.dialog.listener.OnBtnClickL;

class DeleteConfirmListener implements OnBtnClickL {
    final AttachmentAdapter this$0;
    final int val$position;

    DeleteConfirmListener(AttachmentAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    @Override // com.flyco.dialog.listener.OnBtnClickL
    public void onBtnClick() {
        this.this$0.mAllObjects.remove(this.val$position);
        this.this$0.setAdapterData(this.this$0.mAllObjects);
        this.this$0.dialog.dismiss();
    }
}
