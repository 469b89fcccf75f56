/*
 * Editable payment detail whose edit and delete entries require permissions 7373 and 7374
 * respectively, checked with PermissionDataManager.permissionAllow.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.permission.data.PermissionDataManager;

public class DRPSalesPaymentDetailActivity extends DRPPaymentDetailCanEditActivity {

    @Override
    public boolean canEdit() {
        return PermissionDataManager.getInstance().permissionAllow(7373L);
    }

    @Override
    public boolean canDelete() {
        return PermissionDataManager.getInstance().permissionAllow(7374L);
    }
}
