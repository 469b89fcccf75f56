/*
 * Listener that, once a user record has loaded, opens the reply panel on the given ActivityLoader
 * for the stored theme and reply ids. The untyped result is cast to DBUserInfo, so a non-null
 * result of any other type throws ClassCastException.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class ReplyCallback implements DMListener {
    private final ActivityLoader loader;
    private final long themeId, replyId;

    public ReplyCallback(ActivityLoader loader, long themeId, long replyId) {
        this.loader = loader;
        this.themeId = themeId;
        this.replyId = replyId;
    }

    @Override
    public final void onFinish(Object obj) {
        loader.replyToUser(themeId, replyId, (DBUserInfo) obj);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
