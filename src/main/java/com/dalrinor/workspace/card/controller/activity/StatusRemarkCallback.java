/*
 * Applies a status and remark change to CardFormDetailActivity once the server accepts it. The
 * values are captured at construction, written to detailBean only on success, and followed by
 * refreshViews.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class StatusRemarkCallback implements HttpInterface<Boolean> {
    final CardFormDetailActivity activity;
    final Integer status;
    final String remark;

    StatusRemarkCallback(CardFormDetailActivity activity, Integer status, String remark) {
        this.activity = activity;
        this.status = status;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        activity.detailBean.setStatus(status);
        activity.detailBean.setRemark(remark);
        activity.refreshViews();
    }

    @Override
    public void onFail(String s) {
        // On failure the local bean keeps its old status and remark.
        ToastUtils.showLongToast(s);
    }
}
