/*
 * Per-account facade over the mail protocol layer; the constructor always builds an IMAP protocol
 * object. Each query first maps a null or empty folder name to INBOX. It then forwards to the
 * protocol only when the inherited isIMAP check passes, and otherwise returns an empty list, 0,
 * false or null. getMessagesContentByUID skips that check, and moveMessages, saveToSpecificFolder,
 * searchFlag and setFlag pass their folder name through without the INBOX mapping. close releases
 * the protocol's connection and should follow the last call.
 */
package com.dalrinor.mail.manager.basic;

import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.manager.basic.protocol.AbstractProtocol;
import com.dalrinor.mail.manager.basic.protocol.IMAP;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Store;
import javax.mail.search.FlagTerm;

public class MReceive extends MCommon {

    private AbstractProtocol protocol;
    private DBAccount account;

    public MReceive(DBAccount account) {
        this.account = account;
        protocol = new IMAP(account);
    }

    /**
     * Unboxes each UID; a null element throws NullPointerException.
     */
    private long[] listToArray(List<Long> uidlist) {
        long[] array = new long[uidlist.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = uidlist.get(i);
        }
        return array;
    }

    public void close() {
        protocol.close();
    }

    /**
     * Only null and "" are replaced; any other name, including blanks, passes through unchanged.
     */
    public String getFolder(String folder) {
        if (folder == null || folder.equals(""))
            folder = MConst.FOLDER_INBOX;
        return folder;
    }

    public List<DBMailFolder> getFolders() {
        List<DBMailFolder> list = new ArrayList<>();
        if (isIMAP(account))
            list = protocol.getFolders();
        return list;
    }

    /**
     * 获取所有邮件的Index
     */
    public List<DBMailIndex> getIndex(String folder) {
        folder = getFolder(folder);
        List<DBMailIndex> list = new ArrayList<>();
        if (isIMAP())
            list = protocol.getIndex(folder);
        return list;
    }

    /**
     * 获取最新邮件的UID
     *
     * @return UID
     */
    public long getLatestMessageUID(String folder) {
        folder = getFolder(folder);
        // 0 doubles as the result for non-IMAP accounts, so callers cannot tell it from a real
        // zero.
        long uid = 0;
        if (isIMAP()) {
            uid = protocol.getLatestMessageUID(folder);
        }
        return uid;
    }

    /**
     * 获取当前UID邮件的seq
     *
     * @return seq
     */
    public int getMessageId(String folder, long uid) {
        folder = getFolder(folder);
        int id = 0;
        if (isIMAP()) {
            id = protocol.getMessageId(folder, uid);
        }
        return id;
    }

    /**
     * 获取指定UID区间的邮件
     *
     * @param UIDStart    开始的UID
     * @param UIDEnd      结束的UID
     */
    public List<DBMailInfo> getMessagesByUID(String folder, long UIDStart, long UIDEnd)
            throws MessagingException {
        folder = getFolder(folder);
        List<DBMailInfo> list = new ArrayList<>();
        if (isIMAP())
            list = protocol.getMessagesByUID(folder, UIDStart, UIDEnd);
        return list;
    }

    /**
     * 获取指定UID的邮件内容
     */
    public List<MailBody> getMessagesContentByUID(String folder, List<Long> uidList)
            throws MessagingException {
        // An empty list returns before any server call. This path does not check isIMAP.
        folder = getFolder(folder);
        // A null list throws NullPointerException here rather than returning empty.
        if (uidList.size() <= 0)
            return new ArrayList<>();
        long[] uidArray = listToArray(uidList);
        return protocol.getMessagesContentByUid(folder, uidArray);
    }

    /**
     * 获取所有邮件的索引信息
     */
    public List<DBMailInfo> getMessagesIndex(String folder) {
        folder = getFolder(folder);
        List<DBMailInfo> list = new ArrayList<>();
        if (isIMAP())
            list = protocol.getMessagesIndex(folder);
        return list;
    }

    public Store getStore() {
        // The cast holds because the constructor always assigns an IMAP instance.
        return ((IMAP) protocol).getStore();
    }

    public boolean isIMAP() {
        return isIMAP(account);
    }

    /**
     * 邮件复制到目标文件夹
     */
    public void moveMessages(String folder, List<Long> UIDs, String desFolder) {
        // Only copies, as the method's comment says; the source folder is not normalised, and the
        // UID array is built even when the account is not IMAP.
        long[] array = listToArray(UIDs);
        if (isIMAP(account)) {
            protocol.copyMessages(folder, array, desFolder);
        }
    }

    public boolean saveToSpecificFolder(String folder, Message message) {
        if (isIMAP()) {
            return protocol.saveToSpecificFolder(folder, message);
        }
        return false;
    }

    /**
     * 按标记搜索邮件的UID
     */
    public List<Long> searchFlag(String folder, FlagTerm flagTerm) {
        // The result holds the UIDs of the matching messages in that folder, or null when the
        // search fails or the account is not IMAP.
        if (isIMAP()) {
            return protocol.search(folder, flagTerm);
        }
        return null;
    }

    /**
     * 按UID给邮件设置标记
     */
    public void setFlag(String folder, long uid, Flags.Flag flag, boolean value) {
        // The folder is passed as given, without the INBOX default.
        if (isIMAP())
            protocol.setFlag(folder, uid, flag, value);
    }

    /**
     * 获取指定UID的邮件基本信息
     */
    public List<DBMailInfo> getMessagesByUID(String folder, List<Long> UIDs)
            throws MessagingException {
        // Same as the range overload but for an explicit UID list; an empty list is still
        // forwarded when the account is IMAP.
        folder = getFolder(folder);
        List<DBMailInfo> list = new ArrayList<>();
        long[] array = listToArray(UIDs);
        if (isIMAP())
            list = protocol.getMessagesByUID(folder, array);
        return list;
    }

}
