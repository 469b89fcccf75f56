package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class SeaDialogConfirmListener implements OnBtnClickL {
   final SeaCustomerDetailActivity activity;
   final e dialog;

   SeaDialogConfirmListener(SeaCustomerDetailActivity activity, e dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * The customer is received first, then the dialog is dismissed.
    */
   public void onBtnClick() {
      this.activity.receiveCustomer();
      this.dialog.dismiss();
   }
}
