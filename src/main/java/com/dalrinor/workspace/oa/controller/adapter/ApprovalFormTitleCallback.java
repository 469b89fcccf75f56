/*
 * Looks up the form title for one approval row of ApprovalExpandableListAdapter, then hands it to
 * bindTitle together with the approval's uid.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class ApprovalFormTitleCallback implements DMListener<List<DBForm>> {
    final ApprovalExpandableListAdapter adapter;
    final DBApprovalList approval;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    ApprovalFormTitleCallback(ApprovalExpandableListAdapter adapter, DBApprovalList approval, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.approval = approval;
        this.holder = holder;
    }

    @Override
    public void onFinish(List<DBForm> dbForms) {
        if (dbForms != null && dbForms.size() > 0) {
            String title = null;
            for (DBForm tempItem : dbForms) {
                // The form id is stored as a string, so each DBForm id is converted before
                // comparing. The first match wins, and no match leaves the title null.
                if (approval.getForm_id().equals(String.valueOf(tempItem.getId()))) {
                    title = tempItem.getTitle();
                    break;
                }
            }
            // bindTitle still runs when no form matched, receiving a null title. A null or empty
            // result list skips binding entirely.
            adapter.bindTitle(title, Long.valueOf(approval.getUid()), holder);
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
