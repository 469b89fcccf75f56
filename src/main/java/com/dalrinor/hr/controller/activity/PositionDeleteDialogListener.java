/*
 * Confirm-button handler for the delete dialog on the position detail screen. It closes the dialog
 * first, then asks HRDataManager to delete the activity's position id, converted to a string.
 * PositionDeleteCallback handles the outcome.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.HRDataManager;

class PositionDeleteDialogListener implements OnBtnClickL {
  final PositionDetailActivity activity;

  final com.flyco.dialog.widget.NormalDialog dialog;

  PositionDeleteDialogListener(PositionDetailActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    HRDataManager.getInstance()
        .deletePosition(String.valueOf(activity.positionId),
            new PositionDeleteCallback(this));
  }
}
