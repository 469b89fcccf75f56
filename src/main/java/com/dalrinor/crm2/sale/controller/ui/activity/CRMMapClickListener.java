/*
 * Debounced click handler for the customer toggle screen that passes the tap to the activity's
 * onTranslationBaiduMapClick; it holds the view binding beside the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CRMMapClickListener extends DebouncingOnClickListener {

    final CRMCustomerBaseToggleActivity_ViewBinding binding;

    final CRMCustomerBaseToggleActivity activity;

    CRMMapClickListener(CRMCustomerBaseToggleActivity_ViewBinding binding, CRMCustomerBaseToggleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTranslationBaiduMapClick();
    }
}
