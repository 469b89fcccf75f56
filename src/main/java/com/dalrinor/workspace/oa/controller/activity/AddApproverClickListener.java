/*
 * Opens the user picker so the approver list of a ShenPiVerifyActivity can be edited. Every
 * current approver starts out selected, and fixed approvers are also passed as disabled. The
 * picker's result goes to an ApproverCheckedListener, which gets the same disabled list so it can
 * mark those users as fixed again.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

class AddApproverClickListener implements View.OnClickListener {
    final ShenPiVerifyActivity activity;

    AddApproverClickListener(ShenPiVerifyActivity shenPiVerifyActivity){
        activity = shenPiVerifyActivity;
    }

    @Override
    public void onClick(View v) {
        UserOptions options = new UserOptions();
        // Reads the adapter's live list, so the picker opens with whatever the screen shows now,
        // including earlier unsaved edits.
        List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approvers = activity.approverAdapter.getItems();
        List<UserItem> selecteds = new ArrayList<>();
        List<UserItem> discards = new ArrayList<>();
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : approvers) {
            UserItem item = new UserItem();
            item.setId(info.getUid());
            // A fixed approver goes into both lists, so it stays checked while setDisabled covers
            // it.
            if (info.is_fix()) {
                discards.add(item);
            }
            selecteds.add(item);
        }

        options.setSelecteds(selecteds);
        options.setDisabled(discards);
        options.setCheckDept(false);
        options.setCanCheckAll(false);
        options.setShowArrow(true);
        options.setTitle("添加审批人");

        UserManager.getInstance().intentToChecked(activity, options, new ApproverCheckedListener(this,discards));
    }
}
