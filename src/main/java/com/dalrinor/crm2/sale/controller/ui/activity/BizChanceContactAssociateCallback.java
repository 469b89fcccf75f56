/*
 * Completes the request that associates a contact from the contact choose screen. On success it
 * hides the loading indicator, shows a confirmation toast and closes the screen. On failure it
 * hides the indicator and shows the server error, and the screen stays open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class BizChanceContactAssociateCallback extends ResultCallBack<Object> {

    final BizChanceContactChooseListActivity activity;

    BizChanceContactAssociateCallback(BizChanceContactChooseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人关联成功");
        activity.finish();
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
