/*
 * Defines what a mail-protocol backend must offer on top of MCommon. That covers connecting and
 * checking an account, listing folders, counting, fetching and searching messages by sequence
 * number or by UID, changing flags, copying and appending messages, and closing. Callers hold this
 * type and pass folder names as plain strings.
 */
package com.dalrinor.mail.manager.basic.protocol;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MCommon;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.List;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.search.FlagTerm;

public abstract class AbstractProtocol extends MCommon {

    public abstract int getMessageCount(String folder);

    public abstract int getUnreadMessageCount(String folder);

    public abstract List<DBMailInfo> getMessages(String folder, int startMessage, int endMessage) throws MessagingException;

    public abstract List<DBMailInfo> getMessagesByUID(String folder, long startUid, long endUid) throws MessagingException;

    /**
     * The raw list types leave the element type to each implementation, unlike the typed range
     * variant above.
     */
    public abstract List getMessagesByUID(String folder, long[] uids) throws MessagingException;

    public abstract List getMessagesContentByUid(String folder, long[] uids) throws MessagingException;

    public abstract void checkAccount(DBAccount account, MailInterface mailInterface);

    public abstract List<DBMailInfo> getMessagesIndex(String folder);

    public abstract List<DBMailIndex> getIndex(String folder);

    public abstract List<DBMailFolder> getFolders();

    public abstract void setFlag(String folder, long uid, Flags.Flag flag, boolean type);

    public abstract void setFlags(String folder, long[] uids, Flags flag, boolean type);

    /**
     * Reports the outcome through the MailInterface callback instead of a return value.
     */
    public abstract void getStore(MailInterface mailInterface);

    public abstract void close();

    public abstract void closeFolder();

    public abstract void copyMessages(String src, long[] uids, String dest);

    public abstract boolean saveToSpecificFolder(String folderName, Message message);

    public abstract List<Long> search(String folder, FlagTerm flagTerm);

    /**
     * Returns a live message object, so an implementation may need to keep its folder open for the
     * caller to read it.
     */
    public abstract Message getMessageByUid(String folder, long uid);

    public abstract long getLatestMessageUID(String folderName);

    public abstract int getMessageId(String folder, long uid);
}
