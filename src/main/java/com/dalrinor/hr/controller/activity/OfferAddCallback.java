/*
 * Handles the result of adding an offer: failure only toasts the error and leaves the add screen
 * open, while success toasts a confirmation and finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class OfferAddCallback implements HttpInterface<Object> {
    final CandidateOfferAddActivity activity;

    OfferAddCallback(CandidateOfferAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("Offer添加成功");
        activity.finish();
    }
}
