/*
 * Forwards a click on the customer edit screen's delete view to the fragment's deleteListener. The
 * field is read at click time, so a listener set or cleared after this object is built still
 * counts.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

// 客户编辑"删除"点击器
class CustomerEditDeleteClickListener implements View.OnClickListener {

    final CustomerEditFragment fragment;

    CustomerEditDeleteClickListener(CustomerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomerEditFragment.CustomerDeleteListener l = fragment.deleteListener;
        // With no listener attached, the click does nothing.
        if (l != null) {
            l.doCustomerDelete();
        }
    }
}
