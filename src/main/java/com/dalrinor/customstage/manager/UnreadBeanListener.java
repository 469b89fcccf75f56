/*
 * Bridges the batch unread request into BadgeManager: each returned module count is written to the
 * cache, and errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.customstage.model.bean.UnreadBean;

class UnreadBeanListener implements DMListener<UnreadBean> {

    final BadgeManager manager;

    UnreadBeanListener(BadgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(UnreadBean result) {
        // A null result is allowed, because updateUnreadBadges skips it.
        manager.updateUnreadBadges(result);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
