/*
 * Confirm button for a NormalDialog on SeaCustomerDetailActivity. It calls receiveCustomer on the
 * activity and then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class SeaDialogConfirmListener implements OnBtnClickL {
   final SeaCustomerDetailActivity activity;
   final NormalDialog dialog;

   SeaDialogConfirmListener(SeaCustomerDetailActivity activity, NormalDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * receiveCustomer is called first; the dialog is dismissed only after that call returns.
    */
   public void onBtnClick() {
      this.activity.receiveCustomer();
      this.dialog.dismiss();
   }
}
