/*
 * Maps the choice in the offer edit list dialog to a submit. Item 0 calls submitOffer with true
 * and item 1 with false, both using the same prepared map. Any other position only dismisses the
 * dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.HashMap;

class OfferEditDialogClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final CandidateOfferEditActivity activity;
    final HashMap map;
    final CRMListDialog dialog;

    OfferEditDialogClickListener(CandidateOfferEditActivity activity, HashMap map, CRMListDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                activity.submitOffer(true, map);
                break;
            case 1:
                activity.submitOffer(false, map);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
