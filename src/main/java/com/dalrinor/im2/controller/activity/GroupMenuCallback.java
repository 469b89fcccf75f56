/*
 * Database callback that holds the activity and menu until a DBGroup loads, then builds
 * ChatMessageActivity's group menu from it; errors are passed to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import android.view.Menu;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

public final class GroupMenuCallback implements DMListener {

    private final ChatMessageActivity activity;
    private final Menu menu;

    public GroupMenuCallback(ChatMessageActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object object) {
        // Unchecked cast, so a non-DBGroup result throws ClassCastException; null passes through
        // to initGroupMenu.
        DBGroup group = (DBGroup) object;
        activity.initGroupMenu(menu, group);
    }
}
