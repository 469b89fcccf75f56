/*
 * Handles the user picker's result for a transfer view: it takes the first chosen user and, if
 * that id differs from the current approver, looks up the user's info; onUserSelected shows the
 * username and stores the id as approver.
 */
package com.dalrinor.drp.view;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.List;

/**
 * 销售人员选择器回调函数
 */
class SaleUserCheckedListener implements UserCheckedListener {
    final DRPTransferBaseView view;

    SaleUserCheckedListener(DRPTransferBaseView view) {
        this.view = view;
    }
    /** 选择器完成回调 **/
    @Override
    public void onChecked(List<UserItem> result, Context context) {
        if (result != null && !result.isEmpty()){
            UserItem item = result.get(0);
            // The picker id is a string; a non-numeric id throws NumberFormatException here.
            long userid = Long.parseLong(item.getId());
            if (view.transferBean.getApproverId() != userid) {
                ApprovalUtils.getUserInfoById(userid, new DRPUserCallback(this));
            }
        }
        // Runs whether or not a user was picked.
        UserManager.getInstance().checkedComplete();
    }

    /** 回调到上层 **/
    public void onUserSelected(DBUserInfo dbUserInfo) {
        if (dbUserInfo != null){
            view.setToUser(dbUserInfo.getUsername());
            view.transferBean.setApproverId(dbUserInfo.getId().longValue());
        }
    }
}
