/*
 * Handles the reply to adding a red packet: failures show a toast, while success shows a
 * confirmation, discards the form fragment's draft and then closes the activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RedPacketAddSubmitCallback implements HttpInterface<Object> {

    final RedPacketAddClickListener clickListener;

    RedPacketAddSubmitCallback(RedPacketAddClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("红包添加成功");
        clickListener.activity.fragment.discardDraft();
        clickListener.activity.finish();
    }
}
