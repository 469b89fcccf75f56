/*
 * Binds one approver row of ApprovalRecyclerListAdapter once that approver's user info has loaded.
 * A null result, or one whose id does not equal the row's tag, is ignored, so a late answer does
 * not land on a row now bound to someone else. With allowDelete the row shows time and status, and
 * ApprovalUserDeptListener fills in name and department. Otherwise the name is set here,
 * DeptNameListener fills in the department, and time and status are hidden. allowEdit then chooses
 * between the fixed-approver label and a delete icon wired to ItemDismissClickListener.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

class ApprovalUserInfoListener implements DMListener<DBUserInfo> {
    final ApprovalRecyclerListAdapter adapter;
    final ApprovalRecyclerListAdapter.WorkflowViewHolder viewHolder;
    final ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvalInfo;

    ApprovalUserInfoListener(ApprovalRecyclerListAdapter approvalRecyclerListAdapter, ApprovalRecyclerListAdapter.WorkflowViewHolder workflowViewHolder, ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvalInfo) {
        this.adapter = approvalRecyclerListAdapter;
        this.viewHolder = workflowViewHolder;
        this.approvalInfo = approvalInfo;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The tag is compared with equals, so it must hold a value of the same type as the id to
        // match.
        if (!viewHolder.itemView.getTag().equals(userInfo.getId())) {
            return;
        }
        ApprovalUtils.displayUserAvatar(viewHolder.avatar, userInfo.getId());
        if (adapter.allowDelete) {
            ApprovalUtils.getUserDepartmentsById(Long.parseLong(approvalInfo.getUid()), new ApprovalUserDeptListener(this, userInfo));
            if (approvalInfo.getUpdate_time() > 0) {
                String dateTime = CommonUtils.formatDateTime(approvalInfo.getUpdate_time());
                viewHolder.timeText.setText(dateTime);
            } else {
                viewHolder.timeText.setText("");
            }
            // The status name and drawable come from ApprovalStatusENum by the status as a string;
            // a non-empty description follows a colon, so name X with description ok reads X:ok.
            String statusNameE = ApprovalStatusENum.statusOf(String.valueOf(approvalInfo.getStatus())).getName();
            Drawable drawable = adapter.context.getResources().getDrawable(ApprovalStatusENum.statusOf(String.valueOf(approvalInfo.getStatus())).getDrawable());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (TextUtils.isEmpty(approvalInfo.getDescription())) {
                viewHolder.statusText.setText(statusNameE);
            } else {
                viewHolder.statusText.setText(statusNameE + ":" + approvalInfo.getDescription());
            }
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setText(userInfo.getUsername());
            ApprovalUtils.getUserDepartmentsById(Long.parseLong(approvalInfo.getUid()), new DeptNameListener(this));
            // With no time or status line, name and department are centered vertically.
            viewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);
            viewHolder.departText.setGravity(Gravity.CENTER_VERTICAL);
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.GONE);
        }
        if (adapter.allowEdit) {
            if (approvalInfo.is_fix()) {
                // INVISIBLE keeps the delete icon's space in the layout, unlike GONE in the
                // non-edit branch.
                viewHolder.deleteIcon.setVisibility(View.INVISIBLE);
                viewHolder.fixedApproverText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fixedApproverText.setVisibility(View.GONE);
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                viewHolder.deleteIcon.setOnClickListener(new ItemDismissClickListener(this));
            }
            // The arrow shows whenever editing is allowed, for fixed and removable approvers
            // alike.
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
