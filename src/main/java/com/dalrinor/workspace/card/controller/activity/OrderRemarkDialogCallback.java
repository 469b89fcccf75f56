/*
 * Saves the seller remark typed in the remark dialog. The dialog is closed, an order info edit
 * carrying only the order id and remark is sent, and OrderRemarkSaveCallback ends the loading
 * state.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class OrderRemarkDialogCallback implements TextAlterDialog.onDialogCallBack {
    final CardOrderDetailActivity activity;
    final TextAlterDialog dialog;

    OrderRemarkDialogCallback(CardOrderDetailActivity activity, TextAlterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack(String remark) {
        // The remark is passed on as entered, so an empty string is sent as well; nothing is
        // validated before the request.
        dialog.dismiss();
        CardOrderInfoEditRequest request = new CardOrderInfoEditRequest();
        request.setId(activity.order.getId());
        request.setRemark_seller(remark);
        activity.showLoading();
        CardDataManager.getInstance().editCardOrderInfo(request, new OrderRemarkSaveCallback(this));
    }

    @Override
    public void onCancelBack(String text) {

    }
}
