/*
 * Reacts to a tap in the customer-group operation dialog. It turns the tapped item's id into a
 * CustomerGroupOperation and calls one group method on the customer list activity, passing the
 * group list given at construction. The dialog is dismissed after any tap, including codes that
 * match no case.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.CustomerGroupOperation;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;

import java.util.List;

 class CustomerGroupDialogItemListener implements CRMListDialog.DialogOnItemCLickListener {
    final CRMCustomerList4NormalActivity activity;
    final List items;
    final List groups;
    final CRMListDialog showDialog;

    CustomerGroupDialogItemListener(CRMCustomerList4NormalActivity activity, List items, List groups, CRMListDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.groups = groups;
        this.showDialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // items must hold a ListDialogModel at every position the dialog can report.
        ListDialogModel model = (ListDialogModel) items.get(position);
        CustomerGroupOperation operation = CustomerGroupOperation.getValueOfCode(model.id);
        // operation must not be null here, because a switch on a null enum throws
        // NullPointerException before any case runs.
        switch (operation) {
            case AddGroup: {
                activity.selectGroupForCustomers(groups);
                break;
            }
            case TransferGroup: {
                activity.moveCustomersToGroup(groups);
                break;
            }
            case MoveOutGroup: {
                activity.addCustomersToGroup(groups);
                break;
            }
            default:
                break;
        }
        // Dismissal runs after whichever case was taken, so the dialog closes even for the default
        // case.
        showDialog.dismiss();
    }
}
