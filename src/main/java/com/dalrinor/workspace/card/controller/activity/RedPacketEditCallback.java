/*
 * Handles the reply to a red packet edit: success shows a fixed confirmation toast and closes
 * RedPacketEditActivity, while failure shows the message and keeps the form open.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RedPacketEditCallback implements HttpInterface<Object> {
    /**
     * Holds the save listener, not the activity; the activity is reached as activity.activity.
     */
    final RedPacketSaveClickListener activity;

    RedPacketEditCallback(RedPacketSaveClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("红包编辑成功");
        activity.activity.finish();
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
