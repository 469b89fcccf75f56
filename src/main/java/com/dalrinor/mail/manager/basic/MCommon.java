package com.dalrinor.mail.manager.basic;

import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.protocol.IMAP;
import com.dalrinor.mail2.model.bean.DBAccount;

import javax.mail.FetchProfile;
import javax.mail.UIDFolder;

/**
 * What the mail protocol classes share: the protocol check of an account, the account check, and
 * the fetch profiles used to load messages in bulk.
 */
public class MCommon {

    /**
     * protocol 1 is IMAP with SMTP, 0 is POP3 with SMTP.
     */
    public boolean isIMAP(DBAccount account) {
        return account != null && account.getProtocol() != null && account.getProtocol() == 1;
    }

    /**
     * Connects to the account's IMAP server once; the result goes to mailInterface.
     */
    public void checkIMAP(DBAccount account, MailInterface mailInterface) {
        new IMAP(account).checkAccount(account, mailInterface);
    }

    public FetchProfile fetchProfileByUID() {
        FetchProfile profile = new FetchProfile();
        profile.add(UIDFolder.FetchProfileItem.UID);
        return profile;
    }

    public FetchProfile fetchProfileByEnvelope() {
        FetchProfile profile = new FetchProfile();
        profile.add(UIDFolder.FetchProfileItem.UID);
        profile.add(FetchProfile.Item.ENVELOPE);
        return profile;
    }

    public FetchProfile fetchProfileByContentInfo() {
        FetchProfile profile = new FetchProfile();
        profile.add(UIDFolder.FetchProfileItem.UID);
        profile.add(FetchProfile.Item.CONTENT_INFO);
        return profile;
    }

    public FetchProfile fetchProfileByFlags() {
        FetchProfile profile = new FetchProfile();
        profile.add(UIDFolder.FetchProfileItem.UID);
        profile.add(FetchProfile.Item.FLAGS);
        return profile;
    }
}
