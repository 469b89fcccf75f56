/*
 * Cancel button for a NormalDialog on SeaCustomerDetailActivity. It only dismisses the dialog and
 * does not call into the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class SeaDialogCancelListener implements OnBtnClickL {
   final SeaCustomerDetailActivity activity;
   final NormalDialog dialog;

   SeaDialogCancelListener(SeaCustomerDetailActivity activity, NormalDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onBtnClick() {
      this.dialog.dismiss();
   }
}
