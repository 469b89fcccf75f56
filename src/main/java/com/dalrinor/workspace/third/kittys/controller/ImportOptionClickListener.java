/*
 * Allows import only when the user holds a workspace permission and has selected items, then
 * offers the allowed import modes in a bottom sheet. The options listed depend on which of the two
 * module permissions are held. The pick is handled by a ClaimActionListener built around this
 * listener.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

class ImportOptionClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;

    ImportOptionClickListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 7307: import to open sea, 7308: claim directly
        if (!PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(7307) &&
                !PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(7308)) {
            ToastUtils.showLongToast("无权限");
            return;
        }


        // With an empty selection, no sheet opens and a toast asks the user to choose customers
        // first.
        if (activity.selectedItems.size() > 0) {
            List<String> array = new ArrayList<>();
            // Claim directly is added before import to open sea, so when both permissions are held
            // it is listed first.
            if (PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(7308)) {
                array.add("直接领取");
            }
            if (PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(7307)) {
                array.add("导入到公海");
            }

            // Copies the labels into an array in list order for showBottomSheet.
            String[] arrays = new String[array.size()];

            int index = 0;
            for (String a : array) {

                arrays[index] = a;

                index++;
            }
            DialogUtils.showBottomSheet(this.activity, "请选择", arrays, new ClaimActionListener(this));

        } else {
            ToastUtils.showLongToast("请选择要导入的客户");
        }

    }


}
