/*
 * Handles the outcome of submitting a refund approval from CardOrderRefundApproveActivity. Both
 * branches hide the loading indicator and notify the approval data manager. Only success shows a
 * short confirmation and closes the screen, while failure shows the error as a long toast and
 * leaves the screen open.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class RefundApproveCallback implements HttpInterface<Object> {
    final CardOrderRefundApproveActivity activity;

    RefundApproveCallback(CardOrderRefundApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showLongToast(error);
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("退款审批提交成功");
        activity.dismissLoading();
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
