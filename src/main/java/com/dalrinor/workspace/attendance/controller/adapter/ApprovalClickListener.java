/*
 * Opens ApprovalDetailActivity for a clicked row of ApprovalListAdapter. It passes the group
 * index, the row's approval id, and a sourceType of 0 when the adapter's ended flag is set or 1
 * otherwise. The id is looked up in groups at click time, using indexes captured when the row was
 * bound.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;

class ApprovalClickListener implements View.OnClickListener {
    final ApprovalListAdapter adapter;
    final int groupIndex;
    final int childIndex;

    ApprovalClickListener(ApprovalListAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ApprovalDetailActivity.class);
        intent.putExtra("groupid", groupIndex);
        intent.putExtra("childid", adapter.groups.get(groupIndex).get(childIndex).getId());
        intent.putExtra("sourceType", adapter.ended? 0: 1);
        adapter.context.startActivity(intent);
    }
}
