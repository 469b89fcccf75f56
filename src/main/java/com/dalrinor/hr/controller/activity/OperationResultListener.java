/*
 * Reports the result of the operation started by SalaryRevokeConfirmListener, reaching the
 * activity's dialog through that parent. Both outcomes dismiss the dialog, then toast either the
 * error text or a success message.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class OperationResultListener implements IMResultListener {
    final SalaryRevokeConfirmListener parent;

    OperationResultListener(SalaryRevokeConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String s) {
        parent.activity.dialog.dismiss();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess() {
        parent.activity.dialog.dismiss();
        ToastUtils.showToast("操作成功");
    }
}
