/*
 * Sends a status edit for the current order when the close dialog is confirmed, using the entered
 * text as the closed reason and showing the loading indicator while the request runs.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.card.model.http.request.CardOrderStatusEditRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class OrderCloseDialogCallback implements TextAlterDialog.onDialogCallBack {
    final CardOrderDetailActivity activity;

    OrderCloseDialogCallback(CardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String text) {
        CardOrderStatusEditRequest request = new CardOrderStatusEditRequest();
        request.setId(activity.order.getId());
        // Unlike the amount and remark callbacks, this one does not dismiss a dialog;
        // OrderStatusSaveCallback hides the loading indicator when the server answers.
        request.setOrder_status(6);
        request.setClosed_reason(text);
        activity.showLoading();
        CardDataManager.getInstance().editCardOrderStatus(request, new OrderStatusSaveCallback(this));
    }

    @Override
    public void onCancelBack(String text) {

    }
}
