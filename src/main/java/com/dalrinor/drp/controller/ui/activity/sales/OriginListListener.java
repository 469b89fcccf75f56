/*
 * Stores two product lists in the edit activity's own intent when the original sales detail
 * arrives: the original order's products under "origin_list" and the return bean's products under
 * "base_list". On a message nothing is stored, so code reading these extras has to cope with their
 * absence.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.Serializable;

class OriginListListener extends Callback2<DRPSalesDetailBean> {
    final DRPEditSalesReturnActivity activity;
    final DRPSalesReturnDetaileBean bean;

    OriginListListener(DRPEditSalesReturnActivity activity, DRPSalesReturnDetaileBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(DRPSalesDetailBean result) {
        activity.dismissLoading();
        // Each cast to Serializable throws if the list's runtime type does not implement it;
        // casting also selects the Serializable overload of putExtra.
        activity.getIntent().putExtra("origin_list", (Serializable) result.getProduct_list());
        activity.getIntent().putExtra("base_list",(Serializable) bean.getProduct_list());
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
