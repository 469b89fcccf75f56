/*
 * Receives the list of purchase returns and passes it unchanged, including null, to the return
 * fragment's showReturnList. On an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class PurchaseReturnCallback extends Callback2<List<DRPPurchaseReturnBean>> {
    final DRPPurchaseDetailReturnFragment fragment;

    PurchaseReturnCallback(DRPPurchaseDetailReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<DRPPurchaseReturnBean> result) {
        fragment.showReturnList(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
