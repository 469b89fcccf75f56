/*
 * Ends the reminder settings fragment's loading state after a save request, whichever way the
 * request finishes. It then shows either the error or a fixed success message as a toast.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 保存提醒设置回调
 */
class CardRemindSaveCallback implements HttpInterface<Object> {

    final CardRemindSettingFragment fragment;

    CardRemindSaveCallback(CardRemindSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        fragment.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismissLoading();
        ToastUtils.showToast("设置成功");
    }
}
