/*
 * Implements the plain HttpInterface success/fail pair. It passes the sales return list to the
 * return fragment's showReturnList, and on failure only shows the message as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class SalesReturnListCallback implements HttpInterface<List<DRPSalesReturnListByIdBean>> {
    final DRPSalesDetailReturnFragment fragment;

    SalesReturnListCallback(DRPSalesDetailReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<DRPSalesReturnListByIdBean> list) {
        fragment.showReturnList(list);
    }

    @Override
    public void onFail(String message) {
        // No inherited handling exists here, so the toast is the only reaction to a failure.
        ToastUtils.showToast(message);
    }
}
