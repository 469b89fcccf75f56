/*
 * Reports the result of claiming a public-sea customer: success shows a toast and closes the
 * detail screen, while failure only shows the error and the screen stays open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*
 * <p> 领取公海的回调 </p>
 */
class SeaCustomerReceiveCallback extends ResultCallBack<Object> {

    final SeaCustomerDetailActivity activity;

    SeaCustomerReceiveCallback(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object rootData) {
        ToastUtils.showToast("客户领取成功");
        activity.finish();
    }
}
