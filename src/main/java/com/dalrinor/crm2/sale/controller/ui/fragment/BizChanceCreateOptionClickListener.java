/*
 * Handles a pick in the fragment's create-contact option dialog. The picked row's id is mapped to
 * a BizChanceContactCreateOption. One option opens a chooser of existing customer contacts and the
 * other opens the contact creation screen, both for the fragment's customerId and bizId. The
 * dialog is then dismissed.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.constant.BizChanceContactCreateOption;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceContactChooseListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class BizChanceCreateOptionClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final BizChanceDetailContactFragment contactFragment;

    BizChanceCreateOptionClickListener(BizChanceDetailContactFragment contactFragment1) {
        this.contactFragment = contactFragment1;
    }

    @Override
    public void onItemClick(int position) {
        // With no dialog held by the fragment, the click does nothing and no screen opens.
        if (contactFragment.listDialog == null) return;
        // position indexes dialogModels, so that list must hold the rows in the same order the
        // dialog shows them.
        BizChanceContactCreateOption operation = BizChanceContactCreateOption.getValueOfCode(contactFragment.dialogModels.get(position).id);
        switch (operation) {
            case RelevantCustomerContact:
                BizChanceContactChooseListActivity.start(contactFragment.context, contactFragment.customerId, contactFragment.bizId);
                break;
            case CreateBizChanceContact:
                ContactCreateActivity.startBizChanceCreate(contactFragment.context, contactFragment.customerId, contactFragment.bizId);
                break;
            default:

                break;
        }

        // The dismiss runs after the switch, so the dialog closes for both options and for any
        // other code.
        contactFragment.listDialog.dismiss();

    }
}
