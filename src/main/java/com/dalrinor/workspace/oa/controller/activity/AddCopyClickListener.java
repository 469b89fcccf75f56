/*
 * When clicked, opens the user chooser to add copy recipients, with departments selectable. The
 * chooser starts with the recipients already shown in the activity's copyView marked as selected.
 * The current user id is read at click time and given to CopyUserCheckedListener, which appends
 * the picked users to copyView.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

class AddCopyClickListener implements View.OnClickListener {

    final ShenPiVerifyActivity activity;

    AddCopyClickListener(ShenPiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle("添加抄送人");
        userOptions.setCheckDept(true);
        List<UserItem> beans = new ArrayList<>();
        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> oldCopyUsers;
        // Captured once per click; every entry that CopyUserCheckedListener appends gets this id
        // as its action uid.
        String uid = ApprovalUtils.getUserId();
        oldCopyUsers = activity.copyView.getCopyInfos();
        // Each existing copy entry is turned into a UserItem with its integer id turned into a
        // string, for example 42 to "42", so the chooser can mark it as selected.
        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo temp : oldCopyUsers) {
            UserItem userItem = new UserItem();
            userItem.setId(String.valueOf(temp.getId()));
            userItem.setType(temp.getType());
            beans.add(userItem);
        }
        userOptions.setSelecteds(beans);
        UserManager.getInstance().intentToChecked(activity, userOptions, new CopyUserCheckedListener(this, uid));
    }
}
