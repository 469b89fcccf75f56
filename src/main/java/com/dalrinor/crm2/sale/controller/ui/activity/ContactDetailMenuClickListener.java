/*
 * Builds and shows the contact operation dialog each time the menu view is clicked. It settles the
 * owner and cooperator ids and checks whether the current user is self or leader of either. It
 * then asks SaleMenuUtils for the matching options. The options go into activity.dialogModels and
 * the dialog into activity.listDialog, so ContactDetailItemClickListener can read the tapped
 * option and dismiss the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class ContactDetailMenuClickListener implements View.OnClickListener {
   final ContactDetailActivity activity;
   ContactDetailMenuClickListener(ContactDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onClick(View v) {
      activity.listDialog = new CRMListDialog(activity);
      // ownerId and cooperators are refreshed only when the data came over HTTP and carries
      // customer info; otherwise the activity's existing values are used.
      if (activity.fetchFromHttp && activity.contact.getCustomer_info() != null) {
         activity.ownerId = activity.contact.getCustomer_info().getOwner_uid();
         activity.cooperators = activity.contact.getCustomer_info().getCooperator_ids();
      }

      // A true result from either check alone is enough to pass true to getContactOperateDialogs.
      boolean isOwnerOrCoop = (CrmSaleUtils.isSelfOrLeader(activity.ownerId))
            || CrmSaleUtils.isSelfOrLeaderById(activity.cooperators);
      activity.dialogModels =
            SaleMenuUtils.getContactOperateDialogs(activity.isPrimaryContact(), isOwnerOrCoop, activity.getModuleId());
      activity.listDialog.setItems(activity.dialogModels);
      activity.listDialog.setItemClickListener(activity.dialogItemClickListener);
      activity.listDialog.show();
   }
}
