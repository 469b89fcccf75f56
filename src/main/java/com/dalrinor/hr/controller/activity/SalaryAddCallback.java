/*
 * Completes the add-salary request started by SalarySaveClickListener, reaching the activity
 * through that parent. Loading is dismissed either way, errors are toasted, and success toasts a
 * confirmation and finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryAddCallback implements IMResultListener {
    final SalarySaveClickListener parent;

    SalaryAddCallback(SalarySaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String s) {
        parent.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess() {
        parent.activity.dismissLoading();
        ToastUtils.showToast("添加成功");
        parent.activity.finish();
    }
}
