/*
 * Sets the create screen's title from a loaded form record, falling back to a fixed label when the
 * form has no title.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ApprovalCreateTitleListener implements DMListener<DBForm> {
    final ApprovalCreateActivity activity;

    ApprovalCreateTitleListener(ApprovalCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBForm data) {
        // The title is stored in activity.name before setTitle, so the kept name and the shown
        // title match after each load.
        this.activity.name = data.getTitle();
        if (this.activity.name == null) {
            this.activity.name = "申请类型";
        }
        this.activity.setTitle(this.activity.name);
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
