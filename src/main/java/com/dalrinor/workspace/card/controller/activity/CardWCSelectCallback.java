/*
 * Reloads all groups after a group request ends, whether it failed or succeeded. A failure also
 * shows its error, and the returned identity is not read.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.bean.Identity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

class CardWCSelectCallback implements HttpInterface<Identity<DBWCGroup>> {

    final CardWCSelectListActivity activity;

    CardWCSelectCallback(CardWCSelectListActivity activity) {
        this.activity = activity;
    }

    public void onFail(String error) {
        ToastUtils.showToast(error);
        activity.loadAllGroups();
    }

    public void onSuccess(Identity<DBWCGroup> identity) {
        activity.loadAllGroups();
    }
}
