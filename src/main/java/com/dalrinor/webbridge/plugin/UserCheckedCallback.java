/*
 * Builds the page reply after members are picked. Each checked item becomes a model with an id, a
 * type, a name and, for people, an avatar URL, and the whole list goes to the page as JSON through
 * the owning PickUserPlugin.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.webviewplugin.model.js.PickerUserForJsModel;

import java.util.ArrayList;
import java.util.List;

class UserCheckedCallback implements UserCheckedListener {
    final PickUserPlugin owner;

    UserCheckedCallback(PickUserPlugin pickUserPlugin) {
        owner = pickUserPlugin;
    }

    @Override
    public void onChecked(List<UserItem> userItems, Context context) {

        //人员选择完成
        UserManager.getInstance().checkedComplete();

        //传递的返回数据
        List data = new ArrayList();

        for (int i = 0; i < userItems.size(); i++) {
            PickerUserForJsModel model = new PickerUserForJsModel();
            // Ids must be numeric strings; a non-numeric id makes Long.parseLong throw, and no
            // reply is sent.
            model.setId(Long.parseLong(userItems.get(i).getId()));
            // Item type 1 becomes 0 and every other type becomes 1, matching the page's numbering,
            // where 0 is a person.
            model.setType(userItems.get(i).getType() == 1 ? 0 : 1);
            model.setName(UserManager.getInstance().getUserDataManager().getMemberName(Long.parseLong(userItems.get(i).getId())));
            //人员才设置头像
            if (userItems.get(i).getType() == 1) {
                String icon = FileUtils.getFileUrl(UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(userItems.get(i).getId())).getAvatar());
                // An empty avatar URL falls back to the default avatar.
                if (TextUtils.isEmpty(icon)) {
                    icon = DbFileNames.getDefaultAvatarUrl();
                }
                model.setIcon(icon);
            }
            data.add(model);
        }
        //让JS执行返回数据方法
        owner.evaluateJavascript(JSONUtils.toJson(data));
    }
}
