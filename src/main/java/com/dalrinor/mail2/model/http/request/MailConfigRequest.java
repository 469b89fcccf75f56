/*
 * Request to the /General/MailConfig endpoint under the user's HTTP API base. It carries IMAP and
 * SMTP settings as MailConfigEntity objects and a suffix string. The base is read again on each
 * getHttpRequestPath call, so the path follows any change to it.
 */
package com.dalrinor.mail2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.mail2.parse.entity.MailConfigEntity;
import com.dalrinor.user.UserManager;

public class MailConfigRequest extends BasicRequest {

    private MailConfigEntity imap;
    private MailConfigEntity smtp;
    private String suffix;

    @Override
    public String getHttpRequestPath() { return UserManager.getInstance().getHttpApi()+"/General/MailConfig"; }

    public MailConfigEntity getImap() {
        return imap;
    }

    public MailConfigEntity getSmtp() {
        return smtp;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setImap(MailConfigEntity imap) {
        this.imap = imap;
    }

    public void setSmtp(MailConfigEntity smtp) {
        this.smtp = smtp;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
