/*
 * Copies a javax.mail Message's headers into a DBMailInfo row. The row gets the decoded subject
 * and a single sender with alias. To, Cc and Bcc are stored as JSON arrays of MailAddress. It also
 * gets the Message-ID, sent and received times as epoch milliseconds, and the six standard flags
 * as MConst.TRUE/FALSE. Each accessor catches its own failure and falls back to an empty list,
 * null, 0 or "", so one bad header does not stop the rest of the row from being filled.
 */
package com.dalrinor.mail.manager.basic;

import app.log.LogUtil2;

import com.google.gson.Gson;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.util.MailTextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MHeader {

    /**
     * A null date throws NullPointerException here, which getReceiveDate's catch turns into 0.
     */
    private long formatDate(Date date) {
        return date.getTime();
    }

    public DBMailInfo get(Message message) {
        Gson gson = new Gson();
        DBMailInfo dbMailInfo = new DBMailInfo();
        dbMailInfo.setSubject(getSubject(message));
        List<MailAddress> list = getFrom(message);
        // The sender fields are filled only when there is exactly one From address; none or
        // several leave them unset.
        if (list.size() == 1) {
            MailAddress fromAddress = list.get(0);
            dbMailInfo.setFromAddrs(fromAddress.getAddress());
            String email = fromAddress.getAddress();
            String alias = fromAddress.getName();
            alias = MailTextUtils.pickSecond(email, alias);
            dbMailInfo.setFromAlias(alias);
        }
        // A message with no To header gives a null array, getAddress throws, the getter returns an
        // empty list, and "[]" is stored.
        dbMailInfo.setTo(gson.toJson(getTo(message)));
        dbMailInfo.setCc(gson.toJson(getCC(message)));
        dbMailInfo.setBcc(gson.toJson(getBCC(message)));
        dbMailInfo.setMessageID(getMessageId(message));
        dbMailInfo.setSendDate(getSentDate(message));
        dbMailInfo.setRecvDate(getReceiveDate(message));
        setFlags(message, dbMailInfo);
        return dbMailInfo;
    }

    /**
     * Every element must be an InternetAddress. Both the display name and the address are
     * MIME-decoded, so "=?UTF-8?...?=" forms become readable text.
     */
    public List<MailAddress> getAddress(Address[] addresses) {
        List<MailAddress> mailAddressList = new ArrayList<>();
        for (int i = 0; i < addresses.length; i++) {
            MailAddress mailAddress = new MailAddress();
            InternetAddress address = (InternetAddress) addresses[i];
            mailAddress.setName(MailTextUtils.decodeMimeText(address.getPersonal()));
            mailAddress.setAddress(MailTextUtils.decodeMimeText(address.getAddress()));
            mailAddressList.add(mailAddress);
        }
        return mailAddressList;
    }

    public List<MailAddress> getBCC(Message message) {
        List<MailAddress> list = new ArrayList<>();
        try {
            list = getAddress(message.getRecipients(Message.RecipientType.BCC));
        } catch (Exception e) {
            // The exception is dropped without logging and the empty list is returned.
            e.getStackTrace();
        }
        return list;
    }

    public List<MailAddress> getCC(Message message) {
        List<MailAddress> list = new ArrayList<>();
        try {
            list = getAddress(message.getRecipients(Message.RecipientType.CC));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return list;
    }

    /**
     * Returns a fresh row with only the flag fields filled, for refreshing flags without
     * re-reading the headers.
     */
    public DBMailInfo getFlags(Message message) {
        DBMailInfo dbMailInfo = new DBMailInfo();
        setFlags(message, dbMailInfo);
        return dbMailInfo;
    }

    public List<MailAddress> getFrom(Message message) {
        List<MailAddress> list = new ArrayList<>();
        try {
            list = getAddress(message.getFrom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getMessageId(Message message) {
        // The message must be a MimeMessage; any other type throws ClassCastException out of this
        // method, since only MessagingException is caught.
        MimeMessage msg = (MimeMessage) message;
        String str = null;
        try {
            str = msg.getMessageID();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public long getReceiveDate(Message message) {
        // Holds the received time; stays 0 when the server gives no received date.
        long messageID = 0;
        try {
            messageID = formatDate(message.getReceivedDate());
        } catch (Exception e) {
            e.getStackTrace();
        }
        return messageID;
    }

    public long getSentDate(Message message) {
        long messageID = 0;
        Date sentDate;
        try {
            sentDate = message.getSentDate();

            // Falls back to the received date when there is no Date header, and gives 0 when both
            // are missing.
            if (sentDate == null) {
                sentDate = message.getReceivedDate();
            }

            if (sentDate != null) {
                messageID = formatDate(sentDate);
            }

        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return messageID;
    }

    public String getSubject(Message message) {
        try {
            return MailTextUtils.decodeMimeText(message.getSubject());
        } catch (Exception e) {
            LogUtil2.logError("error:" + e.getMessage());
            // A failed decode yields an empty subject instead of null.
            return "";
        }
    }

    public List<MailAddress> getTo(Message message) {
        List<MailAddress> list = new ArrayList<>();
        try {
            list = getAddress(message.getRecipients(Message.RecipientType.TO));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return list;
    }

    /**
     * Each flag becomes 1 or 0. If reading flags fails, fields already set stay set. The same
     * object is returned so the call can be chained.
     */
    public DBMailInfo setFlags(Message message, DBMailInfo dbMailInfo) {
        try {
            Flags flags = message.getFlags();
            dbMailInfo.setIsAnswered(flags.contains(Flags.Flag.ANSWERED) ? MConst.TRUE : MConst.FALSE);
            dbMailInfo.setIsDraff(flags.contains(Flags.Flag.DRAFT) ? MConst.TRUE : MConst.FALSE);
            dbMailInfo.setIsDeleted(flags.contains(Flags.Flag.DELETED) ? MConst.TRUE : MConst.FALSE);
            dbMailInfo.setIsFlagged(flags.contains(Flags.Flag.FLAGGED) ? MConst.TRUE : MConst.FALSE);
            dbMailInfo.setIsRecent(flags.contains(Flags.Flag.RECENT) ? MConst.TRUE : MConst.FALSE);
            dbMailInfo.setIsSeen(flags.contains(Flags.Flag.SEEN) ? MConst.TRUE : MConst.FALSE);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return dbMailInfo;
    }
}
