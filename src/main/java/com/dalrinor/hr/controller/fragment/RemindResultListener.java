/*
 * Result callback for a reminder request from the salary member list. Both outcomes dismiss the
 * loading indicator, then show the error text or 提醒成功.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RemindResultListener implements IMResultListener {
    final SalaryMemberListFragment fragment;

    RemindResultListener(SalaryMemberListFragment fragment) {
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
        ToastUtils.showToast("提醒成功");
    }
}
