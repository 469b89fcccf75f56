/*
 * Reply handler for a storage list request that returns a Boolean. Loading is dismissed either
 * way, and the list is refreshed when the result is false or a message arrives.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class StorageListCallback extends Callback2<Boolean> {
    final DRPStorageListActivity activity;

    StorageListCallback(DRPStorageListActivity activity){
        this.activity =  activity;
    }

    @Override
    public void onResult(Boolean result) {
        activity.dismissLoading();
        // A true result leaves the list as it is. Unboxing means a null result would throw here.
        if (!result) {
            activity.refreshStores();
        }
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
        activity.refreshStores();
    }
}
