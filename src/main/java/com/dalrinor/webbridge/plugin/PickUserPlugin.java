/*
 * Turns a page's pick-user request into UserOptions and opens UserPermissionActivity, whose result
 * goes to a UserCheckedCallback. The source, the fixed and selected entries, the multiple flag and
 * the permission module are each mapped to the values the picker takes.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.dalrinor.user.controller.activity.UserPermissionActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.PickUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工
 */
public class PickUserPlugin extends BasePlugin {
    private final long reserved = 0;
    public PickUserPlugin(Context context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void setParams(String params) {
        PickUserModel pickUserModel = new GsonBuilder().create().fromJson(params, PickUserModel.class);
        UserOptions userOptions = new UserOptions();
        int type = 0;
        // Maps source to type: 0 gives 0 and also sets containInvalidDept, 1 gives 1, 2 gives 3
        // and 3 gives 2. Any other value keeps 0.
        if (pickUserModel.getSource() == 0) {
            type = 0;
            userOptions.setContainInvalidDept(true);//是否包含停用的
        } else if (pickUserModel.getSource() == 1) {
            type = 1;
        } else if (pickUserModel.getSource() == 2) {
            type = 3;
        } else if (pickUserModel.getSource() == 3) {
            type = 2;
        }

        //固定值
        if (pickUserModel.getFixed()!=null) {
            List<UserItem> userItems = new ArrayList<>();
            for (int i=0; i<pickUserModel.getFixed().size(); i++) {
                UserItem userItem = new UserItem();
                // Page type 0 becomes item type 1 and any other type becomes 2; ids are sent as
                // strings, for example 15 becomes "15".
                if (pickUserModel.getFixed().get(i).getType()==0) {
                    userItem.setType(1);
                } else {
                    userItem.setType(2);
                }
                userItem.setId(pickUserModel.getFixed().get(i).getId() + "");
                userItems.add(userItem);
            }
            userOptions.setExtends(userItems);
        }

        // Selection is single unless isMultiple is exactly 1; for example, 0 and 2 both give
        // single selection.
        userOptions.setSingle(pickUserModel.getIsMultiple()!=1);//是否单选
        userOptions.setTitle("选择部门或人员");

        List<UserItem> userItems = new ArrayList<>();
        // Unlike the fixed list, the selected list has no null check, so the request must include
        // it.
        for (int i=0; i<pickUserModel.getSelected().size(); i++) {
            UserItem userItem = new UserItem();
            if(pickUserModel.getSelected().get(i).getType()==0){
                userItem.setType(1);
            }else {
                userItem.setType(2);
            }
            userItem.setId(pickUserModel.getSelected().get(i).getId()+"");
            userItems.add(userItem);
        }
        userOptions.setSelecteds(userItems);

        Long permissionId = null;
        // Modules 0, 1, 2, 3 and 4 map to ids 0, 22, 6, 7 and 44; any other module leaves
        // permissionId null.
        if (pickUserModel.getPermissionModule() == 0L) {
            permissionId = 0L;
        } else if (pickUserModel.getPermissionModule() == 1L) {
            permissionId = Long.parseLong("22");
        } else if (pickUserModel.getPermissionModule() == 2L) {
            permissionId = Long.parseLong("6");
        } else if (pickUserModel.getPermissionModule() == 3L) {
            permissionId = Long.parseLong("7");
        } else if (pickUserModel.getPermissionModule() == 4L) {
            permissionId = Long.parseLong("44");
        }

        UserPermissionActivity.intent2Check(context, permissionId, type, userOptions, new UserCheckedCallback(this));
    }
}
