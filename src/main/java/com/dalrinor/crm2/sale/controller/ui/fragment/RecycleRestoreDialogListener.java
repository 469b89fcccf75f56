/*
 * Confirm button handler for the restore dialog of RecycleDataDetailFragment: it closes the
 * dialog, then has the fragment recover the held items, with RestoreRecycleCallback reading the
 * fragment through this listener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

class RecycleRestoreDialogListener implements OnBtnClickL {
    final RecycleDataDetailFragment fragment;
    final NormalDialog dialog;
    final List items;

    RecycleRestoreDialogListener(RecycleDataDetailFragment fragment, NormalDialog dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        fragment.recoverItems(items, new RestoreRecycleCallback(this));
    }
}
