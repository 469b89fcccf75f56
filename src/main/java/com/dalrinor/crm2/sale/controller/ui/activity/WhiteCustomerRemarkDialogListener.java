package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteCustomerRemarkDialogListener implements OnBtnClickL {
   final WhiteCustomerDetailActivity activity;
   final e dialog;
   WhiteCustomerRemarkDialogListener(WhiteCustomerDetailActivity activity1, e dialog1) {
      activity = activity1;
      dialog = dialog1;
   }

   @Override
   public void onBtnClick() {
      // Calls moveOutWhiteList with an empty string, then dismisses the dialog.
      activity.moveOutWhiteList("");
      dialog.dismiss();
   }
}
