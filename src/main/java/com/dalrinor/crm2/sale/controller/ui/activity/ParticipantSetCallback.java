/*
 * Handles the result of setting participants on the customer detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

 class ParticipantSetCallback extends ResultCallBack<List<CooperatorBean>> {

     final NormalCustomerDetailActivity activity;

     ParticipantSetCallback(NormalCustomerDetailActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showToast(error);
    }

     @Override
    public void onSuccess(List<CooperatorBean> cooperatorBeen) {
        ToastUtils.showToast("设置参与人成功");
        activity.refreshCooperators();
    }
}
