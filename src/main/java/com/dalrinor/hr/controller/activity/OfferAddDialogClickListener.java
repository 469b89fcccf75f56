/*
 * Maps a choice in the offer-add list dialog to a submit. The first item submits the held values
 * with true, the second with false, and any other position just dismisses the dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.HashMap;

class OfferAddDialogClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final CandidateOfferAddActivity activity;

    final HashMap values;

    final CRMListDialog dialog;

    OfferAddDialogClickListener(CandidateOfferAddActivity activity, HashMap values, CRMListDialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // The dialog is not dismissed here for positions 0 and 1.
        switch (position) {
            case 0:
                activity.submitOffer(true, values);
                break;
            case 1:
                activity.submitOffer(false, values);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
