/*
 * Database callback that picks the cloud-disk options menu from a permission lookup result: the
 * full menu when the action is allowed, otherwise the batch-only menu.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.Menu;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.permission.data.PermissionDataManager;

class MenuInflateListener implements DMListener<Integer> {
    final Menu menu;
    final CloudDiskActivity activity;

    MenuInflateListener(CloudDiskActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onFinish(Integer data) {
        // A null result, or any value other than the allow constant, falls back to the batch-only
        // menu.
        if (data != null && data == PermissionDataManager.sPermissionAllow)
            activity.getMenuInflater().inflate(R.menu.menu_clouddisk, menu);
        else activity.getMenuInflater().inflate(R.menu.menu_clouddisk_batch_only, menu);
    }

    @Override
    public void onError(String errMsg) {
        // Errors are passed to DatabaseCallbackUtils, and no menu is inflated.
        DatabaseCallbackUtils.notifyError(this,errMsg);
    }
}
