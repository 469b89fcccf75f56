/*
 * Copies the order number shown in the activity's tvOrderNum view to the system clipboard when
 * clicked, then shows a confirming toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class CopyOrderNumClickListener implements View.OnClickListener {
    final CardOrderLogisticsDetailActivity activity;

    CopyOrderNumClickListener(CardOrderLogisticsDetailActivity cardOrderLogisticsDetailActivity) {
        this.activity = cardOrderLogisticsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty order number is skipped entirely, so no clip is set and no toast appears. The
        // text is read again for the clip rather than kept from this check.
        if (!TextUtils.isEmpty(this.activity.tvOrderNum.getText().toString())) {
            ClipData clipData = ClipData.newPlainText("text", this.activity.tvOrderNum.getText().toString());
            ((ClipboardManager)this.activity.getSystemService("clipboard")).setPrimaryClip(clipData);
            ToastUtils.showToast("\u5df2\u7ecf\u590d\u5236\u5230\u526a\u5207\u677f");
        }
    }
}
