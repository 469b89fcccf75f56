/*
 * Permission result listener for the customer toggle screen. Both its allow and forbid callbacks
 * have empty bodies, so neither result leads to any action from here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class CRMPermissionResultListener implements BasicActivity.OnPermissionResult {

    final CRMCustomerBaseToggleActivity activity;

    CRMPermissionResultListener(CRMCustomerBaseToggleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {

    }

    @Override
    public void permissionForbid() {

    }
}
