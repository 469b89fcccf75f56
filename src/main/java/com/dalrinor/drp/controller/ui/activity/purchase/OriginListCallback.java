/*
 * Callback that runs once the original purchase order loads. It hides the loading indicator and
 * stores two product lists as extras on the edit activity's intent: base_list from the return
 * being edited and origin_list from the original order.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.Serializable;

class OriginListCallback extends Callback2<DRPPurchaseDetailBean> {
    final DRPEditPurchaseReturnActivity activity;

    final DRPPurchaseReturnDetailBean returnBean;

    OriginListCallback(DRPEditPurchaseReturnActivity activity, DRPPurchaseReturnDetailBean returnBean) {
        this.activity = activity;
        this.returnBean = returnBean;
    }

    @Override public void onResult(DRPPurchaseDetailBean originDetail) {
        activity.dismissLoading();
        // Both lists must be Serializable to pass this cast. Because the extras go onto the
        // activity's own intent, later getIntent calls in that activity see them.
        activity.getIntent().putExtra("base_list", (Serializable) returnBean.getProduct_list());
        activity.getIntent().putExtra("origin_list", (Serializable) originDetail.getProduct_list());
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
