/*
 * Receives the approval detail request result for ApprovalDetailActivity: failure shows the
 * message with the no-approval image in the empty view, while success stores the detail bean and
 * rebuilds the screen.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

/**
 * 审批详情 - 请求回调
 */
class ApprovalDetailHttpCallback implements HttpInterface {
    final ApprovalDetailActivity activity;

    ApprovalDetailHttpCallback(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.emptyView.showMessage(errorMessage, R.drawable.no_approval);
    }

    @Override
    public void onSuccess(Object result) {
        // The bean is stored before the calls below, which run in a fixed order: form data is
        // prepared, then views refresh, then the hint shows.
        activity.detailBean = (ApprovalDetailOrCreateBean) result;
        activity.prepareFormData();
        activity.refreshViews();
        activity.showDetailHint();
    }
}
