/*
 * Click listener on the storage management screen that opens the add-storage screen, sending no
 * extras.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.view.View;

class StorageListAddListener implements View.OnClickListener {
    final DRPStorageListManageActivity activity;

    StorageListAddListener(DRPStorageListManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DRPStorageAddActivity.class);
        activity.startActivity(intent);
    }
}
