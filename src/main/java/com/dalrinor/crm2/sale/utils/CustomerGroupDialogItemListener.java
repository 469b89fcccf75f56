/*
 * Handles a tap in the customer group list dialog. A tap on any row except the last reports the id
 * of the group at the same index to the selection callback, and every tap then closes the dialog.
 * Row i of items must match customerGroups.get(i).
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.List;

final class CustomerGroupDialogItemListener implements CRMListDialog.DialogOnItemCLickListener {

    final List items;
    final CustomerGroupSelectCallBack callback;
    final List customerGroups;
    final CRMListDialog dialog;

    CustomerGroupDialogItemListener(List items, CustomerGroupSelectCallBack callback, List customerGroups, CRMListDialog dialog) {
        this.items = items;
        this.callback = callback;
        this.customerGroups = customerGroups;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // the last entry of the list carries no group
        if (position != this.items.size() - 1) {
            this.callback.onCustomerGroupSelect(((CustomerGroupModel) this.customerGroups.get(position)).id);
        }
        dialog.dismiss();
    }
}
