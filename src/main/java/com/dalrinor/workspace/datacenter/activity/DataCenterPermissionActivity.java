/*
 * Base for sort screens whose member and leader pickers go through UserPermissionActivity, scoped
 * by the permission id that subclasses return from loadFields.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.user.controller.activity.UserPermissionActivity;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

/**
 * 成员选择权限控制
 */
public abstract class DataCenterPermissionActivity extends AdvancedSortActivity {

    public abstract Long loadFields();

    @Override
    protected void showMemberPicker(UserOptions userOptions, UserCheckedListener userCheckedListener) {
        // Mode 1 applies when only departments are checkable and mode 0 otherwise; leader picks
        // always use mode 2.
        int type = (!userOptions.isCheckUser() && userOptions.isCheckDept()) ? 1 : 0;
        UserPermissionActivity.intent2Check(this,loadFields(),type,userOptions,userCheckedListener);
    }

    @Override
    protected void showLeaderPicker(UserOptions userOptions, UserCheckedListener userCheckedListener) {
        UserPermissionActivity.intent2Check(this,loadFields(),2,userOptions,userCheckedListener);
    }


}
