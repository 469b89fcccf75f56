/*
 * Handles the result of unlinking a contact from a business chance. Both outcomes hide the loading
 * indicator and show a toast, and only success closes the detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizContactUnlinkCallback extends ResultCallBack<Object> {
    final BizChanceContactDetailActivity activity;

    BizContactUnlinkCallback(BizChanceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        // The base class failure handling runs first, before the activity's own cleanup.
        super.onFail(s);
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人解除商机关联成功");
        activity.finish();
    }
}
