/*
 * After the return's data loads, decides which action text, if any, is added as the right-hand
 * item on the return detail screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.text.TextUtils;

import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;

class ReturnDetailRightButtonCallback extends ResultCallBack<OrderReturnBean> {
    final ServiceOrderReturnDetailActivity activity;

    ReturnDetailRightButtonCallback(ServiceOrderReturnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderReturnBean orderReturnBean) {
        //只有本人才能操作
        if(UserManager.getInstance().getUserId() == orderReturnBean.update_uid) {
            String type = "";
            // Status 5 takes priority, so it shows the revoke text even when canInvalid is 1.
            // canInvalid 1 shows the void text only when the status is not 5.
            if (activity.orderStatus == 5) {
                type = "撤回";
            } else if (activity.canInvalid == 1) {
                type = "作废退单";
            }

            // In neither case does type stay empty, and no item is added.
            if(!TextUtils.isEmpty(type)) {
                activity.addRightItemText(type, activity.getCancelClickListener());
            }
        }
    }
}
