/*
 * Second button ("继续上传") of the unsaved-uploads dialog: closes it and calls cancelAllUploads,
 * which restarts every upload still marked as in progress.
 */
package com.dalrinor.file.controller.activity;

class DiscardConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final FileListActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    DiscardConfirmListener(FileListActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.cancelAllUploads();
    }
}
