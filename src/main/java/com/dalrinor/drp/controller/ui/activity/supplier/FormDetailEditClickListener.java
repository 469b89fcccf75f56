/*
 * Click handler that opens the supplier edit screen for the supplier shown on the detail activity,
 * reading its supplierId at click time.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.view.View;

class FormDetailEditClickListener implements View.OnClickListener {
    final DRPSupplierFormDetailActivity activity;

    FormDetailEditClickListener(DRPSupplierFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DRPSupplierEditActivity.start(activity, activity.supplierId);
    }
}
