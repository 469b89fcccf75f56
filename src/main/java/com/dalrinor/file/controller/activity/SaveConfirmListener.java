/*
 * First button ("确定") of the unsaved-uploads dialog: closes it and calls finishSelection, which
 * returns only the entries already uploaded.
 */
package com.dalrinor.file.controller.activity;

class SaveConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final FileListActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    SaveConfirmListener(FileListActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.finishSelection();
    }
}
