/*
 * Cancel handler for a NormalDialog on WhiteCustomerDetailActivity. It only dismisses the dialog
 * and leaves the activity untouched; the activity reference is not read.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteCustomerCancelDialogListener implements OnBtnClickL {
   final WhiteCustomerDetailActivity activity;
   final NormalDialog dialog;
   WhiteCustomerCancelDialogListener(WhiteCustomerDetailActivity activity1, NormalDialog dialog1) {
      activity = activity1;
      dialog = dialog1;
   }

   @Override
   public void onBtnClick() {
      dialog.dismiss();
   }
}
