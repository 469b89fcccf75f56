/*
 * Receives the user lookup started by an avatar long-press and broadcasts the username through
 * EventUtils under a fixed event key, so a subscriber elsewhere can act on it.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class HeadLongPressListener implements DMListener<DBUserInfo> {

    final HeadLongClickListener parent;

    HeadLongPressListener(HeadLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // Only the username travels with the event; the user id is not included.
        EventUtils.post("event.on.long.press.head.pic", userInfo.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
