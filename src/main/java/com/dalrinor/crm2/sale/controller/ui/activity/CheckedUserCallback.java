/*
 * Handles the result of saving participants chosen through CooperatorCheckedListener. It reaches
 * the screen through the listener's owner chain to dismiss the loading indicator on either
 * outcome. On success it also tells UserManager that checking is complete.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;

class CheckedUserCallback extends ResultCallBack {
    final CooperatorCheckedListener parent;

    CheckedUserCallback(CooperatorCheckedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        // The activity is reached through parent.owner.activity, so every link in that chain must
        // be non-null when the result arrives.
        parent.owner.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        parent.owner.activity.dismissLoading();
        UserManager.getInstance().checkedComplete();
        ToastUtils.showToast("参与人设置成功");
    }
}
