/*
 * Handles the text dialog for invalidating a refund approval. Confirming closes the dialog and
 * builds a request from the order id, the approval id in the order's refund data, and the entered
 * text as the reason. It then shows loading and sends the request, and InvalidApproveCallback
 * dismisses the loading on either outcome.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.card.model.http.request.CardRefundApproveInvalidRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class OrderRefundInvalidDialogCallback implements TextAlterDialog.onDialogCallBack {
    final CardOrderDetailActivity orderDetailActivity;
    TextAlterDialog dialog;

    public void onCallBack(String s) {
        dialog.dismiss();
        CardRefundApproveInvalidRequest cardrefundapproveinvalidrequest = new CardRefundApproveInvalidRequest();
        cardrefundapproveinvalidrequest.setOrderId(orderDetailActivity.order.getId());
        // Needs the order and its refund data to be present, or this line throws before any
        // request is sent.
        cardrefundapproveinvalidrequest.setId(orderDetailActivity.order.getRefund_data().getApprove_id());
        cardrefundapproveinvalidrequest.setInvalid_reason(s);
        // Loading is shown only after the request is built and just before it is sent.
        orderDetailActivity.showLoading();
        CardDataManager.getInstance().invalidOrderRefundApprove(cardrefundapproveinvalidrequest, new InvalidApproveCallback(this));
    }

    public void onCancelBack(String s) {
    }

    OrderRefundInvalidDialogCallback(CardOrderDetailActivity cardorderdetailactivity, TextAlterDialog textalterdialog) {
        super();
        orderDetailActivity = cardorderdetailactivity;
        dialog = textalterdialog;
    }
}
