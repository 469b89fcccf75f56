package com.dalrinor.view;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class TextAlterDialogConfirmListener implements View.OnClickListener {
    final TextAlterDialog dialog;

    TextAlterDialogConfirmListener(TextAlterDialog textAlterDialog) {
        this.dialog = textAlterDialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 requires non-blank text. message, when set, replaces the default message and is
        // shown as a long toast.
        if (this.dialog.mode == 0 && TextUtils.isEmpty(this.dialog.contentEdit.getText().toString().trim())) {
            if (StringUtils.isEmpty(this.dialog.message)) {
                ToastUtils.showToast("请填写原因");
                return;
            } else {
                ToastUtils.showLongToast(this.dialog.message);
                return;
            }
        }
        if (this.dialog.callBack != null) {
            // callbackSent is set only when a callback exists. The callback receives the text
            // untrimmed, and the dialog closes either way.
            this.dialog.callbackSent = true;
            this.dialog.callBack.onCallBack(this.dialog.contentEdit.getText().toString());
        }
        this.dialog.dismiss();
    }
}
