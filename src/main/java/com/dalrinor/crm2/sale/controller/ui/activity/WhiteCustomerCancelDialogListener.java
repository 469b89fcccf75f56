package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteCustomerCancelDialogListener implements OnBtnClickL {
   final WhiteCustomerDetailActivity activity;
   final e dialog;
   WhiteCustomerCancelDialogListener(WhiteCustomerDetailActivity activity1, e dialog1) {
      activity = activity1;
      dialog = dialog1;
   }

   @Override
   public void onBtnClick() {
      // The cancel button only closes the dialog; no state on the activity changes.
      dialog.dismiss();
   }
}
