/*
 * Database callback for a mail-index query. A finished query is reported to the flag listener as
 * success, whatever list it returns. Errors are not sent to the flag listener: they go to
 * DatabaseCallbackUtils.notifyError with this callback and the message.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

import java.util.List;

/**
 * 查询邮件索引结果
 */
class MailIndexCallback
        implements DMListener<List<DBMailIndex>> {
    final MailLoginManager syncManager;

    final FlagListenerIdleAdapter listener;

    MailIndexCallback(MailLoginManager syncManager, final FlagListenerIdleAdapter param2) {
        this.syncManager = syncManager;
        listener = param2;
    }

    @Override
    public void onFinish(List<DBMailIndex> dbMailIndices) {
        listener.onSuccess();
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
