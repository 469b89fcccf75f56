/*
 * Parses the text entered in the order amount dialog as a float and sends an order info edit that
 * carries only the order id and the new amount. OrderAmountSaveCallback closes the loading
 * indicator when the server answers.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class OrderAmountDialogCallback implements TextAlterDialog.onDialogCallBack {
    final CardOrderDetailActivity activity;
    final TextAlterDialog dialog;

    OrderAmountDialogCallback(CardOrderDetailActivity activity, TextAlterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack(String text) {
        // Parsing comes first, so an entry like "12a" keeps the dialog open and only shows an
        // error toast, while "12.5" dismisses the dialog and starts the request.
        try {
            float amount = Float.valueOf(text);
            dialog.dismiss();
            CardOrderInfoEditRequest request = new CardOrderInfoEditRequest();
            request.setId(activity.order.getId());
            request.setOrder_amount(amount);
            activity.showLoading();
            CardDataManager.getInstance().editCardOrderInfo(request, new OrderAmountSaveCallback(this));
        } catch (NumberFormatException | Error e) {
            ToastUtils.showLongToast("输入金额异常");
        }
    }

    @Override
    public void onCancelBack(String text) {

    }
}
