/*
 * Carries a load-more result for the supplier list back to its screen. A result goes to
 * DRPSupplierActivity.deliverLoadMore along with the activity held by the refresh listener. A
 * message passes through the base handler and is then shown as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierActivityCallback extends Callback2<DRPSupplierSearchBean>
{
    final SupplierRefreshListener listener;

    SupplierActivityCallback(SupplierRefreshListener refresh)
    {
        this.listener = refresh;
    }

    @Override
    public void onResult(DRPSupplierSearchBean s)
    {
        DRPSupplierActivity.deliverLoadMore(listener.activity, s);
    }

    @Override
    public void onMessage(String msg)
    {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
