/*
 * Stores the loaded remind configuration on the reminder settings fragment and, if its switch text
 * view is bound, refreshes that text. Errors are shown as a toast.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.RemindConfigBean;

/**
 * 加载提醒设置回调
 */
class CardRemindConfigCallback implements HttpInterface<RemindConfigBean> {

    final CardRemindSettingFragment fragment;

    CardRemindConfigCallback(CardRemindSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RemindConfigBean data) {
        fragment.remindConfig = data;
        // The config is stored before this check, so a null view skips only the text refresh.
        if (fragment.tvIsOpen == null) {
            return;
        }
        fragment.refreshSwitchText();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
