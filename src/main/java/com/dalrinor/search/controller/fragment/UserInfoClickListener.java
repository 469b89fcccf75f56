/*
 * Opens the profile screen for the user in a global search result when the result is tapped,
 * passing that user's id as a string.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserInfoClickListener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;
    final DBUserInfo info;
    UserInfoClickListener(GlobalSearchDialogFragment fragment, DBUserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        UserManager.getInstance().getLoginUser().getUid();
        // The numeric id is converted to a string because doStartActivity takes the id in text
        // form.
        UserInfoActivity.doStartActivity(fragment.getActivity(), String.valueOf(this.info.getId()));
    }
}
