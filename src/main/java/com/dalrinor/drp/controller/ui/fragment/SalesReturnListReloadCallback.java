/*
 * Implements HttpInterface for a reload of sales returns. A successful list goes to
 * showReturnList, the same call SalesReturnListCallback makes, and a failure only shows its
 * message as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class SalesReturnListReloadCallback implements HttpInterface<List<DRPSalesReturnListByIdBean>> {
    final DRPSalesDetailReturnFragment fragment;

    SalesReturnListReloadCallback(DRPSalesDetailReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<DRPSalesReturnListByIdBean> list) {
        fragment.showReturnList(list);
    }

    @Override
    public void onFail(String message) {
        // Nothing in the fragment is touched on failure. Only the toast appears.
        ToastUtils.showToast(message);
    }
}
