/*
 * Reacts to the store-increase fetch started by StorageSelectView. It reloads the store list when
 * the result is false or when a message arrives, and a true result leaves the list unchanged.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import com.dalrinor.common.callback2.Callback2;

/**
 * 仓库回调
 */
class StorageSelectCallback extends Callback2<Boolean> {

    final StorageSelectView view;


    StorageSelectCallback(StorageSelectView view) {
        this.view = view;
    }

    @Override
    public void onResult(Boolean result) {
        if (!result) {
            view.reloadStores();
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Reloads after the base handling, so a message always ends with a fresh store list.
        view.reloadStores();
    }
}
