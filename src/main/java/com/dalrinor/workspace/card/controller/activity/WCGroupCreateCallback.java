/*
 * On success the server returns the new group id, which is paired with the name captured at
 * construction and added to the activity's local group list; a failure only shows a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WCGroupCreateCallback implements HttpInterface<Long> {
    final CardWCGroupListActivity activity;
    final String name;

    WCGroupCreateCallback(CardWCGroupListActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(Long groupId) {
        activity.addLocalGroup(name, groupId);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
