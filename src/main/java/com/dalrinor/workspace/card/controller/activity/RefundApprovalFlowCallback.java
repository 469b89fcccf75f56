/*
 * Fills a TextView with a one-line refund approval summary. The line is a fixed prefix, then the
 * member name looked up for the result's uid, then a space, then the display name of the approval
 * status.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.widget.TextView;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

class RefundApprovalFlowCallback extends ResultCallBack<ApprovalInfoBean> {
    final CardOrderDetailActivity activity;
    final TextView view;

    RefundApprovalFlowCallback(CardOrderDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(ApprovalInfoBean result) {
        // The status goes through String.valueOf before statusOf looks up its enum value, and
        // getName supplies the text that is shown.
        String str = "\u9000\u6b3e\u5ba1\u6279\u6d41\u7a0b\uff1a" +
                UserManager.getInstance().getUserDataManager().getMemberName(result.getUid()) +
                " " + ApprovalStatusENum.statusOf(String.valueOf(result.getStatus())).getName();

        view.setText(str);
    }

    @Override
    public void onFail(String Msg) {
        // Failure only toasts, so the TextView keeps its earlier text.
        ToastUtils.showToast(Msg);
    }
}
