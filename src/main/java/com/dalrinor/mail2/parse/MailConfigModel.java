package com.dalrinor.mail2.parse;

import android.text.TextUtils;

import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.parse.entity.MailConfigEntity;
import com.dalrinor.mail2.utils.MailCheckUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MailConfigModel implements Serializable {
    public static boolean isHadImap(MailConfigModel model) {
        return model != null && model.imap != null && model.imap.size() > 0;
    }

    public String username;
    public String password;
    public List<MailConfigEntity> imap = new ArrayList<>();
    public List<MailConfigEntity> smtp = new ArrayList<>();

    public DBAccount getDbAccount(int position) {
        DBAccount account = null;
        if (imap != null
                && imap.size() > 0
                && position < imap.size()) {
            MailConfigEntity imapEntity = imap.get(position);
            account = new DBAccount();
            account.setUsername(username);
            account.setPassword(password);
            account.setProtocol(1);
            account.setIMAPHost(imapEntity.address);
            int port = imapEntity.port;
            account.setIMAPPort(port);
            account.setIMAPSSL(imapEntity.getSslFlag());

            if (smtp != null && smtp.size() > 0) {
                MailConfigEntity smtp = this.smtp.get(0);
                account.setSMTPHost(smtp.address);
                account.setSMTPPort(smtp.port);
                account.setSMTPSSL(smtp.getSslFlag());
            }
        }
        return account;
    }

    public static MailConfigEntity parseImapConfig(DBAccount dbAccount) {
        MailConfigEntity configEntity = null;
        if (dbAccount != null) {
            configEntity = new MailConfigEntity();
            configEntity.suffix = MailCheckUtil.getMailSuffix(dbAccount.getUsername());
            configEntity.address = dbAccount.getIMAPHost();
            configEntity.port = dbAccount.getIMAPPort();
            configEntity.agreement_encrypt = (dbAccount.getIMAPSSL() + 1);
        }

        return configEntity;
    }

    public static MailConfigEntity parseSmtpConfig(DBAccount dbAccount) {
        MailConfigEntity configEntity = null;
        if (dbAccount != null) {
            configEntity = new MailConfigEntity();
            configEntity.suffix = MailCheckUtil.getMailSuffix(dbAccount.getUsername());
            configEntity.address = dbAccount.getSMTPHost();
            configEntity.port = dbAccount.getSMTPPort();
            configEntity.agreement_encrypt = dbAccount.getSMTPSSL()+1;
        }

        return configEntity;
    }

    public boolean isNeedUpload(int position) {
        boolean isNeed = false;
        if (imap != null &&
                imap.size() > 0
                && position < imap.size()) {
            MailConfigEntity entity = imap.get(position);
            if (entity != null && !TextUtils.isEmpty(entity.suffix)) {
                isNeed = true;
            }
        }

        return isNeed;
    }
}
