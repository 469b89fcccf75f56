/*
 * Singleton that runs server-side mail work for the current login account: loading one message,
 * downloading attachments, fetching message bodies and pulling messages newer than the local
 * index. loadMailInfo, downloadAttachment and syncFolder wrap their work in tasks on the inherited
 * cached pool and return at once. fetchMessageContent and fetchNewMessages run on the calling
 * thread and are used by those tasks. Each server access opens an MReceive from the login account
 * and closes it in a finally block.
 */
package com.dalrinor.mail.manager;

import android.util.Log;

import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;
import com.dalrinor.mail.listener.MailAttachmentInterface;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.manager.task.AttachmentDownloadTask;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;

import java.util.ArrayList;
import java.util.List;

public class MailSyncManager extends MailFacade {

    private static MailSyncManager instance;

    public static void clearInstance() {
        instance = null;
    }

    public static MailSyncManager getInstance() {
        if (instance == null) {
            // Creation is synchronized on the class, and the null check is repeated inside the
            // lock so threads that arrive together create one instance.
            synchronized (MailSyncManager.class){
                if(instance == null) {
                    instance = new MailSyncManager();
                }
            }

        }
        return instance;
    }

    MailSyncManager() {

    }

    public void loadMailInfo(String folderId, long uid, MailInterface<DBMailInfo> callback) {
        cachedExecutor.submit(new MailInfoLoadTask(this, folderId, uid, callback));
    }

    public void downloadAttachment(String attachmentId, String filePath, MailAttachmentInterface callback) {
        cachedExecutor.submit(new AttachmentDownloadTask(attachmentId, filePath, callback));
    }

    void fetchMessageContent(DBMailFolder folder, List<Long> uids, FlagListenerIdleAdapter callback) {
        // Fetches bodies for the given uids and merges them into the infos already in the
        // database; uids with no info row are skipped. The merged rows are saved on the database
        // manager's executor through SaveMailTask, which then calls the callback. An empty fetch
        // calls onSuccess at once, and any exception calls onFail.
        try {
            DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive receive = new MReceive(configEntity);
            List<MailBody> bodies;
            try {
                bodies = receive.getMessagesContentByUID(folder.getDisplayName(), uids);
            } finally {
                receive.close();
            }

            if (bodies.size() <= 0) {
                callback.onSuccess();
                return;
            }
            Log.e("mail", "fetch content:" + bodies.size());

            List<DBMailInfo> infos = new ArrayList<>();
            List<DBMailAttachment> attachments = new ArrayList<>();

            for (MailBody body : bodies) {
                DBMailInfo info = MailFacade.getDatabaseManager().getDBMailInfoModel().getInfo(folder.getId(), body.getUid());
                if (info != null) {
                    String content = body.getContent();
                    info.setType(body.getType());
                    info.setContent(content);
                    info.setSummary(MailTextUtils.stripHtml(content));
                    // hasAttach is reset to 0 and set to 1 only when some part has no content id.
                    // For example, a body with one inline image and one file gives 1; a body with
                    // only inline images gives 0.
                    info.setHasAttach(0);

                    List<DBMailAttachment> tmp = body.getAttachments();
                    for (DBMailAttachment att : tmp) {
                        // Each attachment is linked to the message uid and to the info row id
                        // before being saved.
                        att.setUid(body.getUid());
                        att.setRelationId(info.getId());

                        // inline parts carry a content id and do not count as attachments
                        if(att.getContentId() == null)
                            info.setHasAttach(1);
                    }

                    if (tmp.size()>0) {
                        attachments.addAll(tmp);
                    }

                    // The file cache is written before the database save is queued.
                    getFileCache().cacheMailInfo(info);
                    infos.add(info);
                }
            }

            MailDatabaseManager.getInstance().submit(new SaveMailTask(this, attachments, infos, callback));
        } catch (Exception e) {
            callback.onFail();
        }
    }


    public void syncFolder(DBMailFolder folder, MailSyncCallback callback) {
        cachedExecutor.submit(new FolderSyncTask2(this, folder, callback));
    }

    public List<DBMailInfo> fetchNewMessages(DBMailFolder folder) {
        List<DBMailInfo> list = new ArrayList<>();
        try {

            DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive receive = new MReceive(configEntity);
            try {

            // Only messages above the highest locally indexed uid are requested. With a local max
            // of 120 and a remote latest of 125, uids 121 to 125 are fetched. A folder whose max
            // is 0 or less fetches nothing.
            long localId = DBMailIndexModel.getMax(folder.getId());
            if (localId > 0) {
                long remoteUID = receive.getLatestMessageUID(folder.getDisplayName());
                if (localId < remoteUID) {
                    List<DBMailInfo> infos = receive.getMessagesByUID(folder.getDisplayName(), localId + 1, remoteUID);
                    list = infos;
                    for (DBMailInfo info : infos) {
                        // Each result is tagged with this folder's id, so the rows saved later are
                        // stored under this folder.
                        info.setFolderId(folder.getId());
                    }
                }
            }
            } finally {
                receive.close();
            }

        } catch (Exception e) {
            // Errors are printed and the empty list is returned, so callers cannot tell a failure
            // from no new mail.
            e.printStackTrace();
        }
        return list;
    }
}
