/*
 * Completes the relay confirmation once user names are loaded. Each loaded user's name is appended
 * to the names list, which already holds the group names, so that list is changed in place. The
 * joined text and the original selection then go to showRelayDialog. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class UserNamesCallback implements DMListener<List<DBUserInfo>> {

    final MessageRelayHelper helper;

    final List names;

    final List users;

    final DMListener listener;

    UserNamesCallback(MessageRelayHelper helper, List names, List users, DMListener listener) {
        this.helper = helper;
        this.names = names;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public void onFinish(List<DBUserInfo> dbUserInfos) {
        for (DBUserInfo info : dbUserInfos) {
            names.add(info.getUsername());
        }
        helper.showRelayDialog(helper.joinNames(names), users, listener);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
