/*
 * Completes the offer edit request. Loading is dismissed in both cases. A failure toasts the
 * server message and keeps the screen open, and success toasts a confirmation and finishes the
 * edit activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OfferEditCallback implements HttpInterface<Object> {
    final CandidateOfferEditActivity activity;

    OfferEditCallback(CandidateOfferEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        ToastUtils.showToast("Offer修改成功");
        activity.finish();
    }
}
