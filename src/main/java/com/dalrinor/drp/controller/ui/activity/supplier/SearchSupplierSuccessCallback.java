/*
 * Receives the outcome of a request for a further page of supplier search results. A result goes
 * to the activity's next-page handler. A failure runs the base handler, shows the message as a
 * toast and hides the empty state.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchSupplierSuccessCallback extends ResultCallBack<DRPSupplierSearchBean>
{
    final DRPSearchSupplierActivity activity;

    SearchSupplierSuccessCallback(DRPSearchSupplierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DRPSupplierSearchBean s)
    {
        activity.handleNextPageResult(s);
    }

    @Override
    public void onFail(String msg)
    {
        super.onFail(msg);
        ToastUtils.showToast(msg);
        activity.hideEmpty();
    }
}
