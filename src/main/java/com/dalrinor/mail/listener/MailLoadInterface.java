/*
 * Callbacks for a two-stage load: headers deliver DBMailInfo lists, bodies deliver maps of
 * attachment lists, and each stage has its own error callback.
 */
package com.dalrinor.mail.listener;

import com.dalrinor.mail.bean.MailResponse;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;
import java.util.Map;

public interface MailLoadInterface {
    void onResponseHeader(MailResponse<List<DBMailInfo>> response);
    void onHeaderError(String message);
    void onResponseBody(MailResponse<Map<String, List<DBMailAttachment>>> response);
    void onBodyError(String message);
}
