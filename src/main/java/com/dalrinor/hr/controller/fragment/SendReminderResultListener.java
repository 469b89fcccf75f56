/*
 * Result callback for sending salary messages. Both outcomes dismiss the loading indicator first,
 * then show the server's error text or 发送成功.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SendReminderResultListener implements IMResultListener {
    final SalaryMemberListFragment fragment;

    SendReminderResultListener(SalaryMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String content) {
        fragment.dismissLoading();
        ToastUtils.showToast(content);
    }

    @Override
    public void onSuccess() {
        fragment.dismissLoading();
        ToastUtils.showToast("发送成功");
    }
}
