/*
 * Last step of the user-info chain. It appends one type-0 entry per user, with a name and an
 * avatar URL, to the results list held by DepartmentCallback. It then sends the whole list,
 * departments first, to the page through GetUserInfoPlugin.
 */
package com.dalrinor.webbridge.plugin;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.webviewplugin.model.js.GetUserInfoForJsModel;

import java.util.List;

class UserInfoCallback implements DMListener<List<DBUserInfo>> {
    final DepartmentCallback owner;

    UserInfoCallback(DepartmentCallback departmentCallback) {
        owner = departmentCallback;
    }

    @Override
    public void onFinish(List<DBUserInfo> dbUserInfos) {
        for (int i = 0; i < dbUserInfos.size(); i++) {
            DBUserInfo dbUserInfo = dbUserInfos.get(i);
            GetUserInfoForJsModel data = new GetUserInfoForJsModel();
            data.setId(dbUserInfo.getId());
            data.setName(dbUserInfo.getUsername());
            data.setType(0);
            // The avatar needs a second lookup by id through the user data manager for each user.
            data.setIcon(FileUtils.getFileUrl(UserManager.getInstance().getUserDataManager().getUserInfo(dbUserInfo.getId()).getAvatar()));
            owner.results.add(data);
        }

        //返回JSON数据
        owner.owner.evaluateJavascript(JSONUtils.toJson(owner.results));
    }

    @Override
    public void onError(String error) {
        // The error goes to DatabaseCallbackUtils, and no reply is sent from here.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
