/*
 * Turns a tap in the contact operation dialog into an action on ContactDetailActivity. The tapped
 * position indexes activity.dialogModels, and that entry's id is mapped to a
 * CRMContactOperateOption. For this reason dialogModels must be the same list the dialog shows;
 * ContactDetailMenuClickListener sets both.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.CRMContactOperateOption;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class ContactDetailItemClickListener implements CRMListDialog.DialogOnItemCLickListener {
   final ContactDetailActivity activity;
   ContactDetailItemClickListener(ContactDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onItemClick(int position) {
      CRMContactOperateOption option = CRMContactOperateOption.getValueOfCode(activity.dialogModels.get(position).id);
      switch (option) {
         case ContactModify:

            activity.openEditPage();
            break;
         case ContactSetPrimary:
            // Sends the opposite of the contact's current primary state, so each tap toggles it.
            activity.saveContactEdits(!activity.isPrimaryContact());
            break;
         case ContactInsertIntoLocle:
            activity.requestContactPermission();
            break;
         case ContactDelete:
            activity.loadFormRules();
            break;
      }
      // The dialog is dismissed after every tap, including an option that matches no case.
      activity.listDialog.dismiss();
   }
}
