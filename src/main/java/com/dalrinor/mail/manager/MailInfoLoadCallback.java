/*
 * Completes a MailInfoLoadTask after the remote content fetch. On success it reads the message
 * from the database again, so the result reflects any content just saved. On failure it passes the
 * earlier info, which may be null, to onError.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

class MailInfoLoadCallback extends FlagListenerIdleAdapter {

    final MailInfoLoadTask loader;

    final DBMailInfo info;

    MailInfoLoadCallback(MailInfoLoadTask infoLoadTask, DBMailInfo info) {
        this.loader = infoLoadTask;
        this.info = info;

    }

    @Override
    public void onFail() {
        loader.callback.onError(info);
    }

    @Override
    public void onSuccess() {
        DBMailInfo info = MailFacade.getDatabaseManager().getDBMailInfoModel().getInfo(loader.folderId, loader.uid);
        loader.callback.onSuccess(info);
    }
}
