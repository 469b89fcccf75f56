/*
 * Handles a tap in the open sea list dialog built by OpenSeaSelectDialogCallbackAlt. A tap on any
 * row except the last reports the id of the open sea at the same index through that owner's
 * callback, and every tap then closes the dialog.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.List;

class OpenSeaRuleDialogItemListenerAlt implements CRMListDialog.DialogOnItemCLickListener {

    final OpenSeaSelectDialogCallbackAlt outer;
    final List items;
    final List seas;
    final CRMListDialog dialog;

    OpenSeaRuleDialogItemListenerAlt(OpenSeaSelectDialogCallbackAlt outer, List items, List seas, CRMListDialog dialog) {
        this.outer = outer;
        this.items = items;
        this.seas = seas;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // the last entry of the list carries no open sea
        if (position != this.items.size() - 1) {
            // Positions are shared between items and seas: with seas A and B, items is [A, B,
            // extra], so position 1 sends B's id.
            this.outer.callback.openSeaSelect(((DBRuleOpenSea) this.seas.get(position)).getId());
        }
        this.dialog.dismiss();
    }
}
