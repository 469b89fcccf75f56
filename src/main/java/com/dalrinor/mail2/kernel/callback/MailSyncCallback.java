/*
 * Delivers synced mails per folder and page index, as header or body results, or reports a failure
 * message.
 */
package com.dalrinor.mail2.kernel.callback;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

public interface MailSyncCallback {

    void onHeader(String folderName, int page_index, List<DBMailInfo> mailInfoList);

    void onBody(String folderName, int page_index, List<DBMailInfo> mailInfoList);

    void onFail(String error);

}
