/*
 * Row click handler for AttachmentAdapter that keeps the row position captured when the row was
 * bound. The branch is chosen from the adapter's selectMode at each click, not at bind time.
 */
package com.dalrinor.view;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;

class FileItemClickListener implements View.OnClickListener {
    final AttachmentAdapter this$0;
    final int val$position;

    FileItemClickListener(AttachmentAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        // In select mode a downloaded file opens, otherwise fillTime gets the clicked row's
        // operate view. Outside select mode the file's id, name and size go to
        // InformationDetailActivity.
        if (this.this$0.selectMode) {
            if (this.this$0.isDownloaded(this.val$position)) {
                this.this$0.openFile(this.val$position);
            } else {
                // arg0 is the row view, whose tag is the ViewHolder2 set in getView, so this
                // reaches that row's operate icon.
                this.this$0.fillTime(this.val$position, ((AttachmentAdapter.ViewHolder2) arg0.getTag()).operateView);
            }
        } else {
            // The detail screen gets a FileMessageEntity under the FILE_INFO extra, with the
            // adapter's containAttachment flag alongside.
            FileMessageEntity entity = new FileMessageEntity();
            entity.setFileId(this.this$0.getFileId(this.val$position));
            entity.setFileName(this.this$0.getFileName(this.val$position));
            entity.setFileSize(this.this$0.getFileSize(this.val$position));
            Intent intent = new Intent(this.this$0.mContext, InformationDetailActivity.class);
            intent.putExtra("FILE_INFO", entity);
            intent.putExtra("containAttachment", this.this$0.containAttachment);
            this.this$0.mContext.startActivity(intent);
        }
    }
}
