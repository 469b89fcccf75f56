/*
 * Takes the users chosen in the picker opened by AddApproverClickListener and replaces the
 * activity's approver list with new approval info entries in selection order. A user found in the
 * disabled list given at construction is marked fixed again. UserManager is told that checking
 * finished on every call.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

class ApproverCheckedListener implements UserCheckedListener {
    final AddApproverClickListener outer;
    final List approvers;

    ApproverCheckedListener(AddApproverClickListener addApproverClickListener,List list){
        outer = addApproverClickListener;
        approvers = list;
    }

    @Override
    public void onChecked(List<UserItem> selecteds, Context context) {
        List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approvers = new ArrayList<>();
        // A null or empty selection leaves the existing approvers unchanged, yet checking is still
        // completed.
        if (selecteds != null && selecteds.size() > 0) {
            for (int i1 = 0; i1 < selecteds.size(); i1++) {
                UserItem userItem = selecteds.get(i1);
                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approver = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo(userItem.getId(), 1, "", 0L);
                // Matching uses UserItem equality against the id-only items that
                // AddApproverClickListener put in the disabled list.
                if (this.approvers.contains(userItem)) {
                    approver.setIs_fix(true);
                }
                approvers.add(approver);
            }
            // The bean's list is replaced first, and the adapter then gets that same list from the
            // bean, so both show the same entries.
            outer.activity.detailBean.setApprove_info(approvers);
            outer.activity.approverAdapter.setItems(outer.activity.detailBean.getApprove_info());
        }
        UserManager.getInstance().checkedComplete();
    }
}
