/*
 * Handles the result of assigning a new owner. Both outcomes dismiss the loading indicator on the
 * activity reached through OwnerChangeCheckListener. Failure shows the error, while success shows
 * a confirmation, marks the user check complete and finishes that activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;

/**
 * 设置负责人
 */
class OwnerAssignCallback extends ResultCallBack<Object> {
    final OwnerChangeCheckListener owner;

    OwnerAssignCallback(OwnerChangeCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        owner.activity.activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        owner.activity.activity.dismissLoading();
        ToastUtils.showToast("负责人设置成功");
        UserManager.getInstance().checkedComplete();
        owner.activity.activity.finish();
    }
}
