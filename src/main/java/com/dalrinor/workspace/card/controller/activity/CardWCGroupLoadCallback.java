/*
 * Reacts to the result of a WeChat group request by reloading all groups in either case; the
 * returned data is not read, and a failure also shows its message as a toast first.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.bean.Identity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

class CardWCGroupLoadCallback implements HttpInterface<Identity<DBWCGroup>> {

    final CardWCListActivity activity;

    CardWCGroupLoadCallback(CardWCListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Identity<DBWCGroup> dbwcGroupIdentity) {
        activity.loadAllGroups();
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        activity.loadAllGroups();
    }
}
