/*
 * Loads full message bodies for mails in a background task and reports them to a MailSyncCallback
 * on the main thread. loadBodies queues a BodyFetchTask, which calls fetchContent for each folder
 * and then calls deliverBodies. deliverBodies posts a BodyCallbackTask through a Handler on the
 * main looper. fetchContent downloads bodies by UID, copies type, content, summary and attachment
 * state into the given mail objects, and queues a SaveMailTask2 to store the mails and
 * attachments.
 */
package com.dalrinor.mail.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailContentLoader {
    private static MailContentLoader instance;
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public static MailContentLoader getInstance() {
        if (instance == null) {
            instance = new MailContentLoader();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public void loadBodies(String folderId, int flag, List<DBMailInfo> mails, int reserved, MailSyncCallback callback) {
        MailFacade.execute(new BodyFetchTask(this, mails, folderId, flag, callback));
    }

    final void deliverBodies(String folderId, int flag, List<DBMailInfo> mails,MailSyncCallback callback) {
        mainHandler.post(new BodyCallbackTask(this, callback, folderId, flag, mails));
    }

    final List<DBMailInfo> fetchContent(String folderId, List<DBMailInfo> mails) {
        try {
            List<DBMailInfo> result = new ArrayList<>();
            List<Long> uids = new ArrayList<>();
            // Maps each UID to its mail so server results can be matched back; with duplicate UIDs
            // the later mail wins.
            HashMap<Long, DBMailInfo> infoMap = new HashMap<>();
            for (DBMailInfo info : mails) {
                uids.add(info.getUid());
                infoMap.put(info.getUid(), info);
            }
            DBMailFolder dbMailFolder = DBMailFolderModel.getInstance().getInfo(folderId);

            DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(dbAccount);
            List<MailBody> bodies;
            try {
                bodies = mReceive.getMessagesContentByUID(dbMailFolder.getDisplayName(), uids);
            } finally {
                mReceive.close();
            }
            // When no bodies come back, the input list is returned unchanged and nothing is saved.
            if (bodies.size() <= 0) {
                return mails;
            }
            List<DBMailAttachment> attachments = new ArrayList<>();
            Log.e("mail", "fetch content:" + bodies.size());
            for (MailBody item : bodies) {
                if (!infoMap.containsKey(item.getUid())) {
                    continue;
                }
                DBMailInfo info = infoMap.get(item.getUid());
                // Mails without an id are left out of the result; attachments take this id as
                // their relation id.
                if (info.getId() == null) {
                    continue;
                }
                info.setType(item.getType());
                info.setContent(item.getContent());
                // The summary is the body content with HTML stripped.
                info.setSummary(MailTextUtils.stripHtml(item.getContent()));
                // Reset to 0 and set to 1 only by an attachment without a content id, so a mail
                // with only inline parts keeps 0.
                info.setHasAttach(0);
                if (item.getAttachments().size() > 0) {
                    for (DBMailAttachment att : item.getAttachments()) {
                        att.setUid(info.getUid());
                        att.setRelationId(info.getId());
                        // inline parts carry a content id and do not count as attachments
                        if (att.getContentId() == null) {
                            info.setHasAttach(1);
                        }
                    }
                    attachments.addAll(item.getAttachments());
                }
                result.add(info);
            }

            // Saving is submitted to the database manager, and this method returns without waiting
            // for it.
            MailFacade.getDatabaseManager().submit(new SaveMailTask2(this, attachments, result));

            // Only mails that received a body are returned; for example, three requested and two
            // bodies back gives two.
            return result;
        } catch (Exception ex) {
            // Any failure returns the input list unchanged, so callers see those mails still
            // without content.
            return mails;
        }
    }
}
