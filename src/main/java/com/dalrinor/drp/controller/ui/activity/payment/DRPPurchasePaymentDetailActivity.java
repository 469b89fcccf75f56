/*
 * Editable payment detail whose edit and delete entries require permissions 7369 and 7370
 * respectively, checked with PermissionDataManager.permissionAllow.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.permission.data.PermissionDataManager;

public class DRPPurchasePaymentDetailActivity extends DRPPaymentDetailCanEditActivity {

    @Override
    public boolean canEdit() {
        return PermissionDataManager.getInstance().permissionAllow(7369L);
    }

    @Override
    public boolean canDelete() {
        return PermissionDataManager.getInstance().permissionAllow(7370l);
    }
}
