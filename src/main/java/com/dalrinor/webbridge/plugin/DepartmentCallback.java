/*
 * Second step of the user-info lookup started by GetUserInfoPlugin. It appends one type-1 entry
 * per department to the shared results list. It then asks for the user records and hands over a
 * UserInfoCallback wrapping itself, which finishes the list and replies to the page.
 */
package com.dalrinor.webbridge.plugin;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.webviewplugin.model.js.GetUserInfoForJsModel;

import java.util.List;

class DepartmentCallback implements DMListener<List<DBDepartment>> {
    final List userIds;
    final List results;
    final GetUserInfoPlugin owner;

    /**
     * The results list comes before the user id list, matching GetUserInfoPlugin's argument order.
     */
    DepartmentCallback(GetUserInfoPlugin getUserInfoPlugin, List list, List list2) {
        owner = getUserInfoPlugin;
        results = list;
        userIds = list2;
    }

    @Override
    public void onFinish(List<DBDepartment> deptResults) {
        //先添加部门数据
        for (int i = 0; i < deptResults.size(); i++) {
            DBDepartment dbDepartment = deptResults.get(i);
            GetUserInfoForJsModel data = new GetUserInfoForJsModel();
            data.setId(dbDepartment.getId());
            data.setName(dbDepartment.getDept_name());
            data.setType(1);
            results.add(data);
        }

        //请求人员列表
        UserManager.getInstance().getUserDataManager().getUserList(userIds, new UserInfoCallback(this));
    }

    @Override
    public void onError(String error) {
        // On error the user lookup is never started.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
