/*
 * Handles the reply to a cancel-relation request. A failure is toasted. On success it announces
 * the change through CardManager, sets the bean's customer id to 0 and its name to empty, and
 * redraws the views.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.CardManager;

class RelateCancelCallback implements HttpInterface<Object> {
    private final RelateCancelDialogListener outer;

    RelateCancelCallback(RelateCancelDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("取消客户关联成功");
        CardManager.getInstance().notifyWCUserDataChange();
        // WCOperationClickListener treats a customer id of 0 as unrelated, so the next menu is
        // built from its unrelated branch.
        outer.activity.wcBean.setCustomer_id(0);
        outer.activity.wcBean.setCustomer_name("");
        outer.activity.fillViews(outer.activity.wcBean);
    }
}
