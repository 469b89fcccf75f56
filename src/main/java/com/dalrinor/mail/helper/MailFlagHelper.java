/*
 * Applies read, flagged and deleted flags to stored mails and hands them to the sync manager. Each
 * public method wraps a single mail in a one-item list and funnels into applyFlag. applyFlag
 * updates the rows locally, saves them in one transaction, reports success, then queues them for
 * sync with the server. Deleting also starts an inbox sync afterwards.
 */
package com.dalrinor.mail.helper;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailSyncManager2;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;

public class MailFlagHelper {
    private static MailFlagHelper instance;

    private MailFlagHelper() {
    }

    public static MailFlagHelper getInstance() {
        if (instance == null) {
            instance = new MailFlagHelper();
        }
        return instance;
    }


    /**
     * A null mail is ignored, and the callback is not called.
     */
    public void setFlagged(DBMailInfo mailInfo, boolean flagValue, MailFlagCallback callback) {
        if (mailInfo != null) {
            List<DBMailInfo> mails = new ArrayList<>();
            mails.add(mailInfo);
            setFlagged(mails, flagValue, callback);
        }
    }

    public void markDeleted(DBMailInfo mailInfo, MailFlagCallback callback) {
        if (mailInfo != null) {
            List<DBMailInfo> mails = new ArrayList<>();
            mails.add(mailInfo);
            markDeleted(mails, callback);
        }
    }

    public void setFlagged(final List<DBMailInfo> mailInfos, boolean flag, MailFlagCallback callback) {
        try {
            applyFlag(mailInfos, Flags.Flag.FLAGGED, flag, callback);
        } catch (Exception e) {
            callback.onFail("error msg : " + e.getMessage());
        }
    }

    /**
     * Any exception from applyFlag or from starting the inbox sync is passed to onFail with its
     * message.
     */
    public void markDeleted(List<DBMailInfo> mailInfos, MailFlagCallback callback) {
        try {
            applyFlag(mailInfos, Flags.Flag.DELETED, true, callback);
            MailSyncManager2.getInstance().startInboxSync();
        } catch (Exception e) {
            callback.onFail("error msg : " + e.getMessage());
        }
    }

    public void setSeen(DBMailInfo mailInfo, boolean flag, MailFlagCallback callback) {
        if (mailInfo != null) {
            List<DBMailInfo> mails = new ArrayList<>();
            mails.add(mailInfo);
            setSeen(mails, flag, callback);
        }
    }

    /**
     * A failure is reported only when a callback is given.
     */
    public void setSeen(List<DBMailInfo> mailInfos, boolean isSeen, MailFlagCallback callback) {
        try {
            applyFlag(mailInfos, Flags.Flag.SEEN, isSeen, callback);
        } catch (Exception e) {
            if(callback !=null) {
                callback.onFail("error msg : " + e.getMessage());
            }
        }
    }


    /**
     * Nothing happens for a null or empty list, and then the callback gets no call.
     */
    private void applyFlag(List<DBMailInfo> mailInfos, Flags.Flag flag, boolean value, MailFlagCallback callback) {
        if (mailInfos != null && mailInfos.size() > 0) {
            String toFolder = "";
            List<DBMailInfo> mailInfoList = new ArrayList<>();
            // Deleted mails get a copy option with the trash folder as target; without a trash
            // folder, the target folder stays empty.
            if (flag == Flags.Flag.DELETED) {
                //delete flag
                if (MailFolderManager.getTrashFolder() != null) {
                    toFolder = MailFolderManager.getTrashFolder().getId();
                }

            }
            for(DBMailInfo mailInfo:mailInfos){
                // Every mail is marked as fetched, and only the column that matches the flag
                // changes, set to 1 or 0.
                mailInfo.setIsFetch(1);
                if(flag == Flags.Flag.DELETED){
                    mailInfo.setIsDeleted(value?1:0);
                    mailInfo.setOption(DBMailInfo.OPTION_COPY);
                    mailInfo.setTofolder(toFolder);
                }else if(flag == Flags.Flag.SEEN){
                    mailInfo.setIsSeen(value?1:0);
                }else if(flag == Flags.Flag.FLAGGED){
                    mailInfo.setIsFlagged(value?1:0);
                }
                mailInfoList.add(mailInfo);
            }
            if(mailInfoList.size() >0){
                // The local write and the success callback come before queue processing, so
                // callers see success before the server is updated.
                MailDatabaseManager.getInstance().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(mailInfoList);
                if(callback!=null){
                    callback.onSuccess();
                }
                MailSyncManager2.getInstance().enqueueAll(mailInfoList);
                MailSyncManager2.getInstance().startQueueProcess();
            }
        }

    }
}
