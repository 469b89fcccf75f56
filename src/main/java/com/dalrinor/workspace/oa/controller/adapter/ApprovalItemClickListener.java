/*
 * Opens an approval when its row is clicked, either in a caller-chosen activity or in
 * ApprovalDetailActivity.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

class ApprovalItemClickListener implements View.OnClickListener {
    final ApprovalExpandableListAdapter adapter;
    final DBApprovalList approval;
    final int position;

    ApprovalItemClickListener(ApprovalExpandableListAdapter adapter, DBApprovalList approval, int position) {
        this.adapter = adapter;
        this.approval = approval;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A non-null keyword is used as a fully qualified activity class name, and the approval is
        // passed as "approval_data".
        if (adapter.keyword != null) {
            try {
                intent = new Intent(adapter.context, Class.forName(adapter.keyword));
                intent.putExtra("approval_data", approval);
                adapter.context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // The return also runs after ClassNotFoundException, so a bad class name launches
            // nothing rather than falling back to the detail screen.
            return;
        }
        intent = new Intent(adapter.context, ApprovalDetailActivity.class);
        intent.putExtra("groupid", position);
        intent.putExtra("childid", approval.getId());
        boolean isNoRead = adapter.listType == 2;
        // isNoRead is true only for listType 2 when is_read equals 0. A null is_read counts as
        // read.
        intent.putExtra("isNoRead", isNoRead && (approval.getIs_read() != null && approval.getIs_read().intValue() == 0));
        intent.putExtra("sourceType", adapter.listType);
        adapter.context.startActivity(intent);
    }
}
