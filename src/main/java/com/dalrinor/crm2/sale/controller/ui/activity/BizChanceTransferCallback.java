/*
 * Handles the result of handing a business opportunity to another owner. It reaches the list
 * activity through the owner-checked listener's ownerCallback chain, so both holders must still
 * point at that activity when the request returns.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;

 class BizChanceTransferCallback extends ResultCallBack<Object> {

    final BizChanceOwnerCheckedListener nodeHolder;

    BizChanceTransferCallback(BizChanceOwnerCheckedListener nodeHolder) {
        this.nodeHolder = nodeHolder;
    }

    @Override
    public void onSuccess(Object data) {
        nodeHolder.ownerCallback.activity.dismissLoading();
        // This runs only on success, after the loading indicator is hidden and before the header
        // reload.
        UserManager.getInstance().checkedComplete();
        ToastUtils.showToast("商机转交成功");
        nodeHolder.ownerCallback.activity.initHeader();
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        nodeHolder.ownerCallback.activity.dismissLoading();
        ToastUtils.showToast(error);
    }

}
