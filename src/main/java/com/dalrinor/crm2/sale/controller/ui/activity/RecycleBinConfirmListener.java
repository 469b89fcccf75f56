package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.List;

class RecycleBinConfirmListener implements OnBtnClickL {
   final RecycleBinListActivity activity;
   final NormalDialog dialog;
   final List list;

   RecycleBinConfirmListener(RecycleBinListActivity activity1, NormalDialog dialog1, List list1) {
      activity = activity1;
      dialog = dialog1;
      list = list1;
   }

   @Override
   public void onBtnClick() {
      // The dialog is dismissed before the restore request starts, and the list given at
      // construction is what gets deleted.
      dialog.dismiss();
      activity.deleteRecycleData(list, new RecycleBinRestoreCallback2(this));
   }
}
