/*
 * After an order return loads, adds a right-hand title action only for the user whose id matches
 * update_uid: withdraw when orderStatus is 5, otherwise void when canInvalid is 1.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.text.TextUtils;

import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;

class OrderReturnDetailCallback extends ResultCallBack<OrderReturnBean> {
    final OrderReturnDetailActivity activity;

    OrderReturnDetailCallback(OrderReturnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderReturnBean data) {
        //只有最后更新单据的本人才有操作
        if (UserManager.getInstance().getUserId() == data.update_uid){
            String str = "";
            if (activity.orderStatus == 5){
                str = "撤回";
            }else if (activity.canInvalid == 1){
                str = "作废退单";
            }
            // With neither condition met str stays empty and no action is added.
            if (!TextUtils.isEmpty(str)){
                activity.addRightItemText(str, activity.getCancelClickListener());
            }
        }
    }
}
