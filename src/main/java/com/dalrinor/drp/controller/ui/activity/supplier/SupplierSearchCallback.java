/*
 * Receives the first-page supplier search for DRPSupplierActivity. A result goes to
 * handleLoadResult, which also ends the loading state. A message first runs the base handling,
 * then ends loading, refreshes the empty view's tips and shows the message as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierSearchCallback extends Callback2<DRPSupplierSearchBean> {
    final DRPSupplierActivity activity;

    SupplierSearchCallback(DRPSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSupplierSearchBean bean) {
        activity.handleLoadResult(bean);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        activity.dismissLoading();
        activity.emptyView.updateTips();
        ToastUtils.showToast(s);
    }
}
