/*
 * Handles a tap in the mobile-number dialog built by ContactMobileLoadCallback, passing the chosen
 * number to that callback's wrapped result handler and closing the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.List;

class ContactMobileDialogListener implements CRMListDialog.DialogOnItemCLickListener {
    final ContactMobileLoadCallback owner;
    final List mobiles;
    final CRMListDialog dialog;

    ContactMobileDialogListener(ContactMobileLoadCallback owner, List mobiles, CRMListDialog dialog) {
        this.owner = owner;
        this.mobiles = mobiles;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // The trailing cancel row sits past the end of mobiles, so tapping it only dismisses the
        // dialog.
        if (position < mobiles.size()) {
            String mobile = (String) mobiles.get(position);
            owner.callback.onSuccess(mobile);
        }
        dialog.dismiss();
    }
}
