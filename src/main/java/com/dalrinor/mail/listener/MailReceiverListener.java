/*
 * Callbacks for a receive run: start, end, failure exception, each finished attachment, and a long
 * array through SimpleAccomplish.
 */
package com.dalrinor.mail.listener;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;

public interface MailReceiverListener {
    public void AttachFileIsFinished(DBMailAttachment attachment);

    public void EndReceiver();

    public void Failure(Exception ex);

    public void SimpleAccomplish(long[] mail);

    public void StartReceiver();
}
