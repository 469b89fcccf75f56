/*
 * Handles the text dialog for refusing a refund on the order shown in CardOrderDetailActivity.
 * Confirming closes the dialog, shows loading and sends a refund request carrying the order id,
 * refund status 4 and the entered text as the refusal reason; LoadingDismissCallback gets the
 * reply. Cancelling does nothing.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.card.model.http.request.CardOrderRefundRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class OrderRefundDialogCallback implements TextAlterDialog.onDialogCallBack {
    TextAlterDialog dialog;
    final CardOrderDetailActivity orderDetailActivity;

    public void onCallBack(String s) {
        dialog.dismiss();
        orderDetailActivity.showLoading();
        CardOrderRefundRequest cardorderrefundrequest = new CardOrderRefundRequest();
        // Reads the order from the activity at confirm time, so the order must already be loaded.
        cardorderrefundrequest.setId(orderDetailActivity.order.getId());
        cardorderrefundrequest.setRefund_status(4);
        cardorderrefundrequest.setRefuse_reason(s);
        CardDataManager.getInstance().orderRefund(cardorderrefundrequest, new LoadingDismissCallback(this));
    }

    /**
     * The dialog is not dismissed here.
     */
    public void onCancelBack(String s) {
    }

    OrderRefundDialogCallback(CardOrderDetailActivity cardorderdetailactivity, TextAlterDialog textalterdialog) {
        super();
        orderDetailActivity = cardorderdetailactivity;
        dialog = textalterdialog;
    }
}
