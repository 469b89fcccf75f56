/*
 * Handles the server reply to deleting a customer from the edit screen. Both outcomes hide the
 * loading indicator and show a toast. Only success closes the screen through finishWithResult, so
 * on failure the user stays on the edit form.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*
 * <p> 删除客户的回调 </p>
 */
class CustomerDeleteCallback extends ResultCallBack {

    final CustomerInfoEditActivity activity;

    CustomerDeleteCallback(CustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object rootData) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        activity.finishWithResult();
    }

}
