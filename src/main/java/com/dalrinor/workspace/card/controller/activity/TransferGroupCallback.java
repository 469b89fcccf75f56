/*
 * Completes a transfer request from TransferGroupItemClickListener and closes its picker on either
 * result. On success it also clears the selection and reloads the list on CardWCListActivity.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferGroupCallback implements HttpInterface<Object> {
    final TransferGroupItemClickListener parent;

    TransferGroupCallback(TransferGroupItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
        parent.dialog.dismiss();
        ToastUtils.showToast("用户转移分组成功");
        parent.activity.resetSelectionState();
        parent.activity.refreshList();
    }

    @Override
    public void onFail(String error) {
        // After a failure the selection stays, so the same users can be moved again.
        parent.dialog.dismiss();
        ToastUtils.showToast(error);
    }
}
