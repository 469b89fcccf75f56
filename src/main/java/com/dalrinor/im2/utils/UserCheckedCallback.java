/*
 * Receives the picker's selection. A non-empty list goes to MessageRelayHelper.resolveTargets for
 * name lookup and confirmation. An empty list reports an error to the stored listener. The context
 * argument is not used.
 */
package com.dalrinor.im2.utils;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class UserCheckedCallback implements UserCheckedListener {
    final MessageRelayHelper helper;

    final DMListener listener;

    UserCheckedCallback(MessageRelayHelper helper, DMListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        if (list.size() > 0) {
            helper.resolveTargets(list, listener);
        } else {
            listener.onError("请选择人员");
        }
    }
}
