/*
 * Implements the protocol contract over IMAP with JavaMail. A session is built from the account's
 * host, port and SSL settings, and one shared IMAPStore is connected with the account's
 * credentials. Most methods open the named folder on that store, do their work and close it again.
 * Bulk reads load items for all messages at once through fetch profiles inherited from MCommon,
 * then turn each message into a bean through MHeader or MBody with its UID attached. Connecting
 * happens in the constructor or in getStore with a callback; getMessageByUid alone leaves its
 * folder open, held in a field until closeFolder.
 */
package com.dalrinor.mail.manager.basic.protocol;

import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MBody;
import com.dalrinor.mail.manager.basic.MHeader;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.utils.AppConstants;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.util.MailConnectException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.search.FlagTerm;

public class IMAP extends AbstractProtocol {

    /**
     * Fixed per instance from AppConstants.DEBUG and applied to each session, so JavaMail protocol
     * tracing is on or off for the object's whole lifetime.
     */
    private final boolean isDebug = AppConstants.DEBUG;

    /**
     * Replaced each time a store is built, by either getStore method.
     */
    private Session session;
    private DBAccount account;
    private IMAPStore imapStore;
    private URLName urlName;
    /**
     * Set only by getMessageByUid and closed only by closeFolder; the other methods use local
     * folder variables.
     */
    private IMAPFolder folder;

    public IMAP(DBAccount account) {
        this.account = account;
        // Connects at once; if the account is null or connecting fails, getStore returns null and
        // this field ends up null, which close and getMessagesContentByUid check for.
        this.imapStore = (IMAPStore) getStore();
    }


    /**
     * 获取邮件协议配置
     * @return
     */
    private Properties getProperties() {
        Properties props = new Properties();

        props.setProperty("mail.store.protocol", "imap");//设置邮件协议

        // IMAP
        props.setProperty("mail.imap.host", account.getIMAPHost());
        props.setProperty("mail.imap.port", account.getIMAPPort().toString());
        // The SSL socket factory is set whichever SSL choice the account makes; only
        // mail.imap.ssl.enable below follows the account's flag.
        props.setProperty("mail.imap.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.setProperty("mail.imap.socketFactory.port", account.getIMAPPort().toString());
        props.setProperty("mail.imap.class", "com.sun.mail.imap.IMAPStore");
        props.setProperty("mail.imap.auth.login.disable", "true");

        props.setProperty("mail.imap.ssl.checkserveridentity", "true");
        // Only the value 1 turns SSL on; any other value, such as 0, leaves it off.
        if (account.getIMAPSSL() == 1) {
            props.setProperty("mail.imap.ssl.enable", "true");
        } else {
            props.setProperty("mail.imap.ssl.enable", "false");
        }

        return props;
    }


    /**
     * 验证账户
     * @param account
     * @param mailInterface
     */
    public void checkAccount(final DBAccount account, MailInterface mailInterface) {
        // Replaces the stored account before connecting, so the check also switches this object to
        // the new account; the store is closed afterwards, so later calls need a fresh connect.
        this.account = account;
        getStore(mailInterface);
        close();
    }


    /**
     * 关闭imap
     */
    public void close() {

        // A null store, left by a failed construction, is skipped; errors while closing are only
        // printed.
        if (imapStore != null) {
            try {
                imapStore.close();
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeFolder() {
        try {
            // Closes the folder left open by getMessageByUid, expunging deleted messages; any
            // error, including no folder ever having been opened, is swallowed.
            folder.close(true);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void closeQuietly(Folder f) {
        // Closes only a folder that is still open, without expunge. After a normal close(true) in
        // the callers it does nothing; on an error path it releases the folder.
        if (f != null && f.isOpen()) {
            try {
                f.close(false);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制邮件
     * @param src   源文件夹
     * @param ids    文件ids
     * @param target 到达文件夹名称
     */
    public void copyMessages(String src, long[] ids, String target) {

        IMAPFolder imapFolder = null;
        try {
            imapFolder = (IMAPFolder) imapStore.getFolder(src);
            // The target is never opened; the server copies into it by name, so it must already
            // exist or the copy throws and the error is only printed.
            Folder targetFolder = imapStore.getFolder(target);
            // Read-write mode on the source lets close(true) expunge; the copy itself leaves the
            // source messages in place.
            imapFolder.open(Folder.READ_WRITE);
            Message[] ms = imapFolder.getMessagesByUID(ids);
            imapFolder.copyMessages(ms, targetFolder);
            imapFolder.close(true);
            // Normally false, since the target was never opened here.
            if (targetFolder.isOpen()) {
                targetFolder.close(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(imapFolder);
        }
    }

    /**
     * 获取邮件文件夹
     *
     * @return
     */
    public List<DBMailFolder> getFolders() {
        List<DBMailFolder> folders = new ArrayList<>();

        try {
            IMAPFolder defFolder = (IMAPFolder) imapStore.getDefaultFolder();

            // The * pattern lists every folder at any depth under the root, not just the top
            // level.
            Folder[] folderList = defFolder.list("*");
            if (folderList.length > 0) {
                for (Folder aFolderList : folderList) {
                    DBMailFolder folder = new DBMailFolder();
                    // Only the full path name is stored, as the display name; nothing else about
                    // the folder is kept.
                    folder.setDisplayName(aFolderList.getFullName());
                    folders.add(folder);
                }
            }
        } catch (Exception e) {
            // Errors are not reported; the caller gets whatever folders were added, possibly none.
            e.getStackTrace();
        }

        return folders;
    }

    /**
     * 获得邮件索引
     *
     * @param folderName
     * @return
     */
    public List<DBMailIndex> getIndex(String folderName) {
        List<DBMailIndex> mailIndexList = new ArrayList<>();

        // Null or empty names fall back to INBOX, the one folder name IMAP reserves in every
        // mailbox.
        if (folderName == null || folderName.equals("")) {
            folderName = "INBOX";
        }
        try {
            IMAPFolder imapFolder = (IMAPFolder) imapStore.getFolder(folderName);
            imapFolder.open(Folder.READ_ONLY);

            Message[] str = imapFolder.getMessages();
            // One bulk fetch with the UID profile avoids a server round trip per getUID call in
            // the loop.
            imapFolder.fetch(str, fetchProfileByUID());
            for (Message ms : str) {
                long uid = imapFolder.getUID(ms);
                DBMailIndex mailIndex = new DBMailIndex();
                mailIndex.setIsFetch(0);            //新获取邮件索引 设置未下载邮件
                mailIndex.setUid(uid);
                // Folder id and row id both come from DBMailIndexModel, the row id from the folder
                // name paired with the UID.
                mailIndex.setFolderId(DBMailIndexModel.setFolderId(folderName));
                mailIndex.setId(DBMailIndexModel.setId(folderName, uid));
                mailIndexList.add(mailIndex);
            }
            imapFolder.close(true);
        } catch (MessagingException e) {
            e.printStackTrace();
        }

        return mailIndexList;
    }

    /**
     * 获取邮箱最新的邮件标识符
     *
     * @param folderName
     * @return
     */
    public long getLatestMessageUID(String folderName) {
        long uid = 0;
        IMAPFolder folder = null;
        try {
            folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            // The last sequence number holds the highest UID because UIDs only grow. An empty
            // folder has no last message, so 0 means empty or failed.
            int count = folder.getMessageCount();
            if (count > 0) {
                Message ms = folder.getMessage(count);
                uid = folder.getUID(ms);
            }
            folder.close(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(folder);
        }

        return uid;
    }

    /**
     * 获取uid邮件
     *
     * @param folderName
     * @param uid
     * @return
     */
    public Message getMessageByUid(String folderName, long uid) {
        Message ms = null;

        try {
            // The folder is stored in the field and left open read-only, so the returned message
            // can still load its content; call closeFolder when done. An absent UID gives null,
            // the same as a failure.
            folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            ms = folder.getMessageByUID(uid);
        } catch (Exception e) {
            return null;
        }

        return ms;
    }


    /**
     * 获取邮箱邮件数量
     * @param folder
     * @return
     */
    public int getMessageCount(String folder) {

        int count = 0;
        try {
            IMAPFolder imapFolder = (IMAPFolder) imapStore.getFolder(folder);
            // The folder is not opened; IMAPFolder answers a closed folder's count with a status
            // query. 0 is returned on failure as well as for an empty folder.
            count = imapFolder.getMessageCount();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return count;
    }

    /**
     * Maps a UID to the message's current sequence number, which shifts when earlier messages are
     * expunged. 0 means the UID is absent (a null message) or the query failed, since sequence
     * numbers start at 1.
     */
    public int getMessageId(String folderName, long uid) {

        int id = 0;
        try {
            IMAPFolder folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            Message ms = folder.getMessageByUID(uid);
            id = ms.getMessageNumber();
            folder.close(true);
        } catch (Exception e) {
            e.getStackTrace();
        }

        return id;
    }


    /**
     * 获取邮件缩略头信息 按起止邮件获取
     * @param folderName
     * @param startId
     * @param endId
     * @return
     * @throws MessagingException
     */
    public List<DBMailInfo> getMessages(String folderName, int startId, int endId) throws MessagingException {

        List<DBMailInfo> mailInfoList = new ArrayList<>();

        IMAPFolder folder = (IMAPFolder) imapStore.getFolder(folderName);
        folder.open(Folder.READ_ONLY);
        // Sequence numbers are 1-based and inclusive, so 1 to 20 returns the first twenty
        // messages. An out-of-range value throws to the caller, and the folder is still closed on
        // that path.
        try {
            Message[] ms = folder.getMessages(startId, endId);
            // Bulk load, more efficient
            folder.fetch(ms, fetchProfileByEnvelope());
            MHeader mHeader = new MHeader();

            for (Message m : ms) {
                DBMailInfo mailInfo = mHeader.get(m);
                mailInfo.setUid(folder.getUID(m));
                mailInfoList.add(mailInfo);
            }
            folder.close(true);
        } finally {
            closeQuietly(folder);
        }
        return mailInfoList;
    }
    /**
     * 获取邮件缩略头信息 按起止邮件进行 UID 获取
     * @param folderName
     * @param startUid
     * @param endUid
     * @return
     * @throws MessagingException
     */
    public List<DBMailInfo> getMessagesByUID(String folderName, long startUid, long endUid) throws MessagingException {

        List<DBMailInfo> mailInfoList = new ArrayList<>();

        IMAPFolder folder = (IMAPFolder) imapStore.getFolder(folderName);
        folder.open(Folder.READ_ONLY);
        // The range is inclusive, and UIDs with no message are simply absent, so 10 to 20 with
        // only 12 and 15 present returns two beans.
        Message[] messages = folder.getMessagesByUID(startUid, endUid);
        // Bulk load, more efficient
        folder.fetch(messages, fetchProfileByEnvelope());
        MHeader mHeader = new MHeader();

        for (Message message : messages) {
            DBMailInfo mailInfo = mHeader.get(message);
            mailInfo.setUid(folder.getUID(message));
            mailInfoList.add(mailInfo);
        }
        folder.close(true);
        return mailInfoList;
    }

    /**
     * 获取邮件头信息通过uid
     * @param folderName
     * @param uids
     * @return
     * @throws javax.mail.MessagingException
     */
    public List getMessagesByUID(String folderName, long[] uids) throws MessagingException {

        // A raw list, as the contract declares; its elements are DBMailInfo beans.
        List mailInfoList = new ArrayList<>();

        IMAPFolder folder = null;
        try {
            folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            // UIDs not in the folder come back as null entries. They are skipped, so the list
            // holds only the messages that exist.
            List<Message> present = new ArrayList<>();
            for (Message found : folder.getMessagesByUID(uids)) {
                if (found != null) {
                    present.add(found);
                }
            }
            Message[] messages = present.toArray(new Message[0]);
            // Bulk load, more efficient
            folder.fetch(messages, fetchProfileByEnvelope());
            MHeader mHeader = new MHeader();

            for (Message message : messages) {
                DBMailInfo mailInfo = mHeader.get(message);
                mailInfo.setUid(folder.getUID(message));
                mailInfoList.add(mailInfo);
            }
            folder.close(true);
        } catch (Exception e) {
            // Errors are swallowed here, not thrown, and the caller gets the beans built so far,
            // possibly none.
            e.getStackTrace();
        } finally {
            closeQuietly(folder);
        }
        return mailInfoList;
    }

    /**
     * 获取邮件内容
     * @param folderName
     * @param uids
     * @return
     * @throws MessagingException
     */
    public List<MailBody> getMessagesContentByUid(String folderName, long[] uids) throws MessagingException {

        List<MailBody> mailBodyList = new ArrayList<>();

        // With no store, as after a failed construction, an empty list is returned.
        if (imapStore != null) {
            IMAPFolder folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            try {
                Message[] messages = folder.getMessagesByUID(uids);

                // Bulk load, more efficient
                folder.fetch(messages, fetchProfileByContentInfo());

                // One MBody is reused: setPart loads each message in turn, so its type, content
                // and attachments must be read before the next setPart.
                MBody body = new MBody();
                for (Message message : messages) {
                    MailBody mailBody = new MailBody();

                    mailBody.setUid(folder.getUID(message));

                    body.setPart(message);
                    mailBody.setType(body.getContentType());
                    mailBody.setContent(body.getContent());
                    mailBody.setAttachments(body.getAttachments());

                    mailBodyList.add(mailBody);
                }
                folder.close(true);
            } finally {
                closeQuietly(folder);
            }
        }

        return mailBodyList;
    }

    /**
     * 获取邮件缩略头信息 全部
     * @param folder
     * @return
     */
    public List<DBMailInfo> getMessagesIndex(String folder) {

        List<DBMailInfo> dbMailInfoList = new ArrayList<>();

        // Same INBOX default as getIndex.
        if (folder == null || folder.equals("")) folder = "INBOX";
        try {
            IMAPFolder imapFolder = (IMAPFolder) imapStore.getFolder(folder);
            imapFolder.open(Folder.READ_ONLY);
            Message[] messages = imapFolder.getMessages();
            // Only the flags profile is fetched here, a lighter load than the envelope used by
            // getMessages.
            imapFolder.fetch(messages, fetchProfileByFlags());      // Bulk

            for (Message message : messages) {
                DBMailInfo mailInfo = new MHeader().getFlags(message);
                mailInfo.setUid(imapFolder.getUID(message));
                dbMailInfoList.add(mailInfo);
            }
            imapFolder.close(true);
        } catch (MessagingException e) {
            e.printStackTrace();
        }

        return dbMailInfoList;
    }



    /**
     * 获取邮箱信息
     * @param mailInterface
     */
    public void getStore(MailInterface mailInterface) {

        // Open a store.
        Properties props = getProperties();
        // The connect timeout and the read timeout are both 1000 ms, so a slow server fails fast
        // into the connection-error callback.
        props.setProperty("mail.imap.connectiontimeout", "1000");
        props.setProperty("mail.imap.timeout", "1000");
        session = Session.getInstance(props);

        session.setDebug(isDebug);

        try {
            // Any previous store is closed first, so a reconnect does not leave the old connection
            // open.
            close();
            // Unlike the no-argument getStore, the store comes from the session rather than from a
            // URLName.
            imapStore = (IMAPStore) session.getStore("imap");     // IMAP
            // Connect using username and password for the user
            imapStore.connect(account.getUsername(), account.getPassword());
            sendIdCommond(imapStore);
            // The callback reports success only after connect; a failed ID command is only printed
            // and still counts as success.
            mailInterface.onSuccess(account);
        } catch (AuthenticationFailedException e) {
            // Wrong credentials map to the auth error; every other failure, including an
            // unreachable host, maps to the connection error.
            mailInterface.onError(CodeMessage.MAIL_ACCOUNT_AUTH_ERROR.getMessage());
        } catch (MailConnectException e) {
            mailInterface.onError(CodeMessage.MAIL_ACCOUNT_CONNECTION_ERROR.getMessage());
        } catch (Exception e) {
            mailInterface.onError(CodeMessage.MAIL_ACCOUNT_CONNECTION_ERROR.getMessage());
        }

    }

    /**
     * 获取未读邮件数量
     * @param folder
     * @return
     */
    public int getUnreadMessageCount(String folder) {

        int count = 0;
        try {
            IMAPFolder imapFolder = (IMAPFolder) imapStore.getFolder(folder);
            // As with getMessageCount, the folder stays closed and 0 doubles as the failure value.
            count = imapFolder.getUnreadMessageCount();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return count;
    }

    /**
     * 初始化邮箱imapStore
     *
     * @param session
     * @param dbAccount
     */
    public void initImapStore(Session session, DBAccount dbAccount) {
        if (dbAccount != null) {
            // The store is created here but not connected; the caller connects it. A null account
            // leaves the current store unchanged.
            urlName = new URLName(
                    "imap",
                    dbAccount.getIMAPHost(),
                    dbAccount.getIMAPPort(),
                    dbAccount.getIMAPHost(),
                    dbAccount.getUsername(),
                    dbAccount.getPassword());
            imapStore = new IMAPStore(session, urlName);

        }
    }

    /**
     * create or save mail to folder 保存邮件到文件夹
     *
     * @param folderName
     * @param message
     */
    public boolean saveToSpecificFolder(final String folderName, Message message) {
        IMAPFolder folder = null;
        try {
            session.setDebug(isDebug);
            folder = (IMAPFolder) imapStore.getFolder(folderName);
            // Open throws when the folder does not exist, so this never creates it; that and any
            // other failure return false.
            folder.open(Folder.READ_WRITE);
            // Appending sends the whole message to the server, so the message must be fully built
            // beforehand.
            folder.appendMessages(new Message[]{message});
            folder.close(true);
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(folder);
        }
        return true;
    }

    /**
     * 搜索
     *
     * @param folderName
     * @param flagTerm
     * @return
     */
    public List<Long> search(String folderName, FlagTerm flagTerm) {
        Message ms[] = null;
        ArrayList<Long> arrayList = new ArrayList<>();
        try {
            session.setDebug(isDebug);
            IMAPFolder folder = (IMAPFolder) imapStore.getFolder(folderName);
            folder.open(Folder.READ_ONLY);
            // The FlagTerm is evaluated by the server; for example, new FlagTerm(new
            // Flags(Flags.Flag.SEEN), false) yields the UIDs of unread messages.
            ms = folder.search(flagTerm);
            for (Message m : ms) {
                long uid = folder.getUID(m);
                arrayList.add(uid);
            }
            folder.close(true);
        } catch (Exception e) {
            // Any failure discards partial results and returns null, so it is not taken for an
            // empty search result.
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * 添加IMAP特定命令
     * @param store
     */
    public void sendIdCommond(IMAPStore store) {
        // Checks the field but sends on the parameter; both callers pass the field.
        if (imapStore != null) {
            try {
                // The IMAP ID command sends these name/value pairs to identify the client to the
                // server.
                Map clientParams = new HashMap();
                clientParams.put("version", "1.0");
                clientParams.put("name", "Examplesoft");
                clientParams.put("vendor", "Examplesoft");
                store.id(clientParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置邮箱状态标记
     * @param folder
     * @param mid
     * @param flag
     * @param type
     */
    @Override
    public void setFlag(String folder, long mid, Flags.Flag flag, boolean type) {
        IMAPFolder imapFolder = null;
        try {
            imapFolder = (IMAPFolder) imapStore.getFolder(folder);
            // Read-write mode is needed for the flag change to be stored on the server.
            imapFolder.open(Folder.READ_WRITE);
            Message message = imapFolder.getMessageByUID(mid);
            // A type of true sets the flag and false clears it; an absent UID yields null, and the
            // resulting exception is only printed.
            message.setFlag(flag, type);
            imapFolder.close(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(imapFolder);
        }
    }

    /**
     * 设置邮箱状态标记
     * @param folder
     * @param mids
     * @param flag
     * @param type
     */
    @Override
    public void setFlags(String folder, long[] mids, Flags flag, boolean type) {
        try {
            IMAPFolder imapFolder = (IMAPFolder) imapStore.getFolder(folder);
            imapFolder.open(Folder.READ_WRITE);
            Message message[] = imapFolder.getMessagesByUID(mids);
            // One bulk call covers all UIDs, with the same set/clear meaning of type as setFlag.
            imapFolder.setFlags(message, flag, type);
            imapFolder.close(true);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 获取邮箱imapStore信息
     * @return
     */
    public Store getStore() {
        IMAPStore store = null;
        try {
            if (account != null) {

                session = Session.getInstance(getProperties());
                session.setDebug(isDebug);
                // initImapStore assigns the field before connecting, so if connect throws, the
                // field keeps an unconnected store while this method returns null.
                initImapStore(session, account);
                imapStore.connect(account.getUsername(), account.getPassword());
                sendIdCommond(imapStore);
                store = imapStore;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return store;
    }


}
