/*
 * Listener for the storage selection dropdown. The manage button opens the storage management
 * screen. Confirming passes the chosen storage ids to a caller-supplied Action1 and then resets
 * the condition view.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.StorageSelectView;

import java.util.List;

import rx.functions.Action1;

class StorageClickListener implements StorageSelectView.StoreOnClickClickListener {
    final DRPInventoryPresenter presenter;
    final Context context;
    /**
     * Raw Action1, so the list of ids is passed without a type check.
     */
    final Action1 callback;
    final ConditionView conditionView;

    StorageClickListener(DRPInventoryPresenter presenter, Context context, Action1 callback, ConditionView conditionView){
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
        this.conditionView = conditionView;
    }

    @Override
    public void onClickClassifyManageClick() {
        Intent intent = new Intent(context, DRPStorageListManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClickDoneClick(List<Long> storageList) {
        // The ids reach the callback before conditionView is reset.
        callback.call(storageList);
        conditionView.reset();
    }
}
