/*
 * Handles a customer delete reply the same way: hide loading, show a toast, and on success close
 * with finishWithResult. Its onFail deals with the error entirely here and does not call the base
 * onFail.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*
 * <p> 删除客户的回调 </p>
 */
class CustomerDeleteFailCallback extends ResultCallBack {

    final CustomerInfoEditActivity activity;

    CustomerDeleteFailCallback(CustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMsg) {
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
