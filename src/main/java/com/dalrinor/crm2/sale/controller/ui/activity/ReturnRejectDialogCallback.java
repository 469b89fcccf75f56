/*
 * Handles a TextAlterDialog on OrderReturnDetailActivity. Confirming passes the entered text to
 * invalidOrder and closes the dialog; cancelling does nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.view.TextAlterDialog;

class ReturnRejectDialogCallback implements TextAlterDialog.onDialogCallBack {
   final OrderReturnDetailActivity activity;
   final TextAlterDialog dialog;

   ReturnRejectDialogCallback(OrderReturnDetailActivity activity, TextAlterDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * The text is passed on without any check here, so an empty value also reaches invalidOrder.
    */
   public void onCallBack(String value) {
      this.activity.invalidOrder(value);
      this.dialog.dismiss();
   }

   public void onCancelBack(String s) {
   }
}
