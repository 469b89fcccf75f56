/*
 * Opens UserInfoActivity for the row's user. The id is turned into a String by concatenating it
 * with an empty string, so a null id becomes the text null.
 */
package com.dalrinor.search.adapter;

import android.view.View;

import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserInfoClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final DBUserInfo userInfo;

    UserInfoClickListener(UserSearchAdapter userSearchAdapter, DBUserInfo entry) {
        this.adapter = userSearchAdapter;
        this.userInfo = entry;
    }

    public void onClick(View view) {
        UserInfoActivity.doStartActivity(this.adapter.activity, "" + this.userInfo.getId());
    }
}
