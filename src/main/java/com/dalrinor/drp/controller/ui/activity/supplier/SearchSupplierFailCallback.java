/*
 * Receives the outcome of a supplier search request for the search screen. A result is handed to
 * the activity as the first page. A failure first runs the base handler, then hides the empty
 * state and shows the message as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchSupplierFailCallback extends ResultCallBack<DRPSupplierSearchBean>
{
    final DRPSearchSupplierActivity activity;

    SearchSupplierFailCallback(DRPSearchSupplierActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onSuccess(DRPSupplierSearchBean drpSupplierSearchBean)
    {
        activity.handleFirstPageResult(drpSupplierSearchBean);
    }

    @Override
    public void onFail(String msg)
    {
        super.onFail(msg);
        activity.hideEmpty();
        ToastUtils.showToast(msg);
    }
}
