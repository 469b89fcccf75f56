/*
 * Handles the detail loader's no-permission callback by showing the message the loader supplies as
 * a toast. It changes nothing on the activity's screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.loader.CRMDetailActiveLoader;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveDetailNoPermissionListener implements CRMDetailActiveLoader.NoPermissionListener {
    final CRMActiveDetailActivity activity;

    ActiveDetailNoPermissionListener(CRMActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void noPermission(String message) {
        ToastUtils.showToast(message);
    }
}
