/*
 * Submit handler for the add-storage screen. It reads the form fragment's values, converts the map
 * into an add request and sends it, and StorageAddCallback handles the reply.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.view.View;

import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.request.DRPStoreAddRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.HashMap;

class StorageAddSubmitListener implements View.OnClickListener {
    final DRPStorageAddActivity activity;

    StorageAddSubmitListener(DRPStorageAddActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> result = activity.formFragment.getValues();
        // A null map from getValues stops the submit silently, with no loading indicator and no
        // request.
        if (result != null) {
            DRPStoreAddRequest store = CommonUtils.mapToObject(result, DRPStoreAddRequest.class);
            activity.showLoading();
            // Passing this listener lets the callback reach the activity to dismiss loading and
            // finish.
            InventoryManager.getInstance().addStore(store, new StorageAddCallback(this));//这个回调由自己定义，系统没有提供
        }
    }
}
