/*
 * Confirm button handler for the delete dialog of RecycleDataDetailFragment: the dialog closes
 * first, then the fragment deletes the held items, and DeleteRecycleCallback reports back through
 * this listener's fragment field.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

class RecycleDeleteDialogListener implements OnBtnClickL {
    final RecycleDataDetailFragment fragment;
    final NormalDialog dialog;
    final List items;

    RecycleDeleteDialogListener(RecycleDataDetailFragment fragment, NormalDialog dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        fragment.deleteItems(items, new DeleteRecycleCallback(this));
    }
}
