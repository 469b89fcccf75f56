/*
 * Completes a remove-from-group request, which has no picker to close. On success it shows a
 * toast, clears the selection and reloads the list. On failure it shows the error and keeps the
 * selection.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RemoveGroupCallback implements HttpInterface<Object> {
    final CardWCListActivity activity;

    RemoveGroupCallback(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("用户移出分组成功");
        activity.resetSelectionState();
        activity.refreshList();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
