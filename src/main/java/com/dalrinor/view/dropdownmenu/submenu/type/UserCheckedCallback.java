/*
 * Turns the user picker's result into a list of id strings, saves it under one menu item's key,
 * and then tells UserManager the check is complete.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.ArrayList;
import java.util.List;

class UserCheckedCallback implements UserCheckedListener {

    final UserCheckMenuType menuType;
    final SubMenuBean item;

    UserCheckedCallback(UserCheckMenuType menuType, SubMenuBean item) {
        this.menuType = menuType;
        this.item = item;
    }

    @Override
    public void onChecked(List<UserItem> checkedUsers, Context activity) {

        List<String> ids = new ArrayList<String>();
        for (UserItem userItem : checkedUsers) {
            ids.add(userItem.getId());
        }
        // An empty result removes the key through saveUserIds. Saving, including the reload, runs
        // before checkedComplete.
        menuType.saveUserIds(ids,item.getKey());
        UserManager.getInstance().checkedComplete();
    }
}
