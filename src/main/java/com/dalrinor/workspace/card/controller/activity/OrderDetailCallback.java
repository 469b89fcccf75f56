/*
 * Handles the order detail request. The loading indicator is hidden either way. On success the
 * bean is stored on the activity and then bound to the views; on failure a long toast shows the
 * message.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;

class OrderDetailCallback implements HttpInterface<CardOrderBean> {
    final CardOrderDetailActivity activity;

    OrderDetailCallback(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CardOrderBean cardOrderBean) {
        activity.dismissLoading();
        // Stored first, so the bind step that follows runs with this result already on the
        // activity.
        activity.order = cardOrderBean;
        activity.bindOrderData();
    }

    @Override
    public void onFail(String str) {
        activity.dismissLoading();
        ToastUtils.showLongToast(str);
    }
}
