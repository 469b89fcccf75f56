/*
 * When the requested permissions are granted, it builds the map screen's views and then starts
 * locating. A refusal triggers nothing here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class CustomerMapPermissionListener implements BasicActivity.OnPermissionResult {
    final CRMCustomerMapViewActivity activity;

    CustomerMapPermissionListener(CRMCustomerMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {
        activity.initView();
        activity.startLocation();
    }

    @Override
    public void permissionForbid() {
    }
}
