/*
 * Appends the users picked in the chooser to the copy recipients shown in the verify screen's
 * copyView. Each new entry is tagged with the action uid captured when the chooser was opened. It
 * builds a new list from copyView's current entries, adds the picks, sets the list back on
 * copyView and reports the selection as finished. Nothing is sent to the server here.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

class CopyUserCheckedListener implements UserCheckedListener {

    final AddCopyClickListener owner;
    final String actionUid;

    CopyUserCheckedListener(AddCopyClickListener owner, String actionUid) {
        this.owner = owner;
        this.actionUid = actionUid;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // A new list is built so copyView's current list is not changed until setCopyInfos is
        // called.
        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyUsers = new ArrayList<>(owner.activity.copyView.getCopyInfos());
        // Duplicates are not removed: a returned user who is already in copyView is appended
        // again.
        for (UserItem userItem : list) {
            ApprovalDetailOrCreateBean approvalDetailOrCreateBean = new ApprovalDetailOrCreateBean();
            ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo approvalDetailCopyInfo = new ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo();
            approvalDetailCopyInfo.setType(userItem.getType());
            approvalDetailCopyInfo.setAction_uid(actionUid);
            // The chooser's string id is parsed here, so "42" becomes 42; a non-numeric id throws
            // NumberFormatException.
            approvalDetailCopyInfo.setId(Integer.parseInt(userItem.getId()));
            copyUsers.add(approvalDetailCopyInfo);
        }
        owner.activity.copyView.setCopyInfos(copyUsers);
        UserManager.getInstance().checkedComplete();
    }
}
