/*
 * Once the server deletes a stage, removes the entry at the position recorded by the option
 * listener from the activity's items and animates just that row out; a failure only shows a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class StageDeleteCallback implements HttpInterface<Long> {
    final StageDeleteConfirmListener owner;

    StageDeleteCallback(StageDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Long data) {
        owner.owner.owner.activity.items.remove(owner.owner.itemPosition);
        owner.owner.owner.activity.adapter.notifyItemRemoved(owner.owner.itemPosition);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
