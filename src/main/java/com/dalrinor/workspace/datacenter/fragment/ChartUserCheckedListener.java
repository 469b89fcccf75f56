/*
 * Receives the result of the user/department picker and pushes the choice into the fragment's
 * chart page. onChecked first calls checkedComplete, then acts only when something was picked. It
 * builds a UserBean from the first item: type 1 is read as a user, giving name and avatar URL; any
 * other type is read as a department, giving only its name. The id always comes from the item. The
 * bean is serialized to JSON and passed to the page's $.loadChart.
 */
package com.dalrinor.workspace.datacenter.fragment;

import android.content.Context;
import android.os.Build;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.datacenter.model.response.UserBean;

import java.util.List;

class ChartUserCheckedListener implements UserCheckedListener {
    final DataCenterWebViewFragment fragment;

    ChartUserCheckedListener(DataCenterWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        UserManager.getInstance().checkedComplete();
        if (list.size() > 0) {
            UserBean user = new UserBean();
            if (list.get(0).getType() == 1) {
                DBUserInfo userInfo = (DBUserInfo) list.get(0).getItem();
                user.setName(userInfo.getUsername());
                user.setIcon(FileUtils.getFileUrl(userInfo.getAvatar()));
            } else {
                user.setName(((DBDepartment) list.get(0).getItem()).getDept_name());
            }
            user.setId(list.get(0).getId());
            // evaluateJavascript exists from KitKat on; older versions run the same call through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.webView.evaluateJavascript("$.loadChart(" + JSONUtils.toJson(user) + ")", null);
            } else {
                fragment.webView.loadUrl("javascript:$.loadChart(" + JSONUtils.toJson(user) + ")");
            }
        }
    }
}
