/*
 * Confirm handler for the remark dialog. It calls moveOutWhiteList with an empty string as its
 * argument, and only then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteCustomerRemarkDialogListener implements OnBtnClickL {
   final WhiteCustomerDetailActivity activity;
   final NormalDialog dialog;
   WhiteCustomerRemarkDialogListener(WhiteCustomerDetailActivity activity1, NormalDialog dialog1) {
      activity = activity1;
      dialog = dialog1;
   }

   @Override
   public void onBtnClick() {
      activity.moveOutWhiteList("");
      dialog.dismiss();
   }
}
