/*
 * Empty MailReceiverListener implementation, so subclasses override only the receive events they
 * need: start, end, failure, a finished attachment or completed mail ids.
 */
package com.dalrinor.mail.listener;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;

public class MailReceiverBaseListener implements MailReceiverListener {
    @Override
    public void StartReceiver() {

    }

    @Override
    public void EndReceiver() {

    }

    @Override
    public void Failure(Exception e) {

    }

    @Override
    public  void AttachFileIsFinished(DBMailAttachment dbMailAttachment){

    }

    @Override
    public void SimpleAccomplish(long[] mailId) {

    }

}
