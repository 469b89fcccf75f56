/*
 * Fills in body content for mail headers that lack it by fetching from the remote server and
 * storing the result. fetchMailContentAndInsertDB groups headers with null content by folder.
 * fetchContent4FolderId fetches each group's bodies by UID through MReceive and writes them onto
 * the mail objects. doUpdateMail4DB persists attachments and mails on the database executor, and
 * mailBodyFetchCallback hands the whole header list to the caller on the main thread.
 */
package com.dalrinor.mail2.kernel.remote;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.listener.MailDBListener;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.utils.MailUtils;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailSync4RemoteUtil {

    private static MailSync4RemoteUtil mailSync4RemoteUtil;
    /**
     * Bound to the main looper so MailSyncCallback.onBody runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private MailSync4RemoteUtil() {
    }

    /**
     * Lazily creates the single shared instance on first call and returns it afterwards.
     */
    public static MailSync4RemoteUtil getInstance() {
        if (mailSync4RemoteUtil == null) {
            mailSync4RemoteUtil = new MailSync4RemoteUtil();
        }
        return mailSync4RemoteUtil;
    }

    /**
     * headerList is updated in place and that same list is passed to onBody; relationId and page
     * are only forwarded. A null or empty list skips fetching and reports straight away.
     */
    public void fetchMailContentAndInsertDB(final String relationId, final int page, final List<DBMailInfo> headerList, final MailSyncCallback callback) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                if (headerList == null || headerList.size() == 0) {
                    mailBodyFetchCallback(relationId, page, headerList, callback);
                } else {
                    // Maps folder ID to headers without content. Headers A (folder 1), B (folder
                    // 2, has content) and C (folder 1) give {1:[A,C]}, so each folder needs one
                    // remote fetch.
                    HashMap<String, List<DBMailInfo>> map = new HashMap<String, List<DBMailInfo>>();
                    for (DBMailInfo dbMailInfo : headerList) {
                        if (dbMailInfo.getContent() == null) {
                            List<DBMailInfo> tmp = new ArrayList<DBMailInfo>();
                            if (map.containsKey(dbMailInfo.getFolderId())) {
                                tmp = map.get(dbMailInfo.getFolderId());
                            }
                            tmp.add(dbMailInfo);
                            map.put(dbMailInfo.getFolderId(), tmp);
                        }
                    }

                    // Fetched entries are indexed by mail ID so they can be matched back to
                    // headers across folders.
                    HashMap<String, DBMailInfo> contents = new HashMap<String, DBMailInfo>();
                    for (String folderId : map.keySet()) {
                        List<DBMailInfo> listContents = fetchContent4FolderId(folderId, map.get(folderId));
                        for (DBMailInfo dbMailInfo : listContents) {
                            contents.put(dbMailInfo.getId(), dbMailInfo);
                        }
                    }

                    // Only headers still missing content that have a fetched entry are filled; an
                    // empty fetched summary becomes a fixed placeholder text.
                    for (DBMailInfo dbMailInfo : headerList) {
                        if (dbMailInfo.getContent() == null && contents.containsKey(dbMailInfo.getId())) {
                            DBMailInfo info = contents.get(dbMailInfo.getId());
                            dbMailInfo.setType(info.getType());
                            dbMailInfo.setContent(info.getContent());
                            dbMailInfo.setSummary(!TextUtils.isEmpty(info.getSummary()) ? info.getSummary() : "<无内容>");
                            dbMailInfo.setHasAttach(info.getHasAttach());
                        }
                    }
                    mailBodyFetchCallback(relationId, page, headerList, callback);
                }
            }
        });
    }


    /**
     * Fetches one folder's bodies in a single UID request and copies type, content, plain-text
     * summary and attachment flag onto the matching header objects, which it returns. If the
     * server returns no bodies, the input list comes back unchanged and nothing is stored. On an
     * exception it returns whatever it had gathered, possibly nothing.
     */
    private List<DBMailInfo> fetchContent4FolderId(String folderId, List<DBMailInfo> headerList) {
        List<DBMailInfo> result = new ArrayList<DBMailInfo>();
        try {
            List<Long> uids = new ArrayList<Long>();
            HashMap<Long, DBMailInfo> map = new HashMap<Long, DBMailInfo>();

            // Headers sharing a UID collapse to the last one in the map, though each UID is still
            // sent.
            for (DBMailInfo dbMailInfo : headerList) {
                uids.add(dbMailInfo.getUid());
                map.put(dbMailInfo.getUid(), dbMailInfo);
            }

            // The folder's display name is the name used in the server request.
            DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);
            List<MailBody> bodies;
            try {
                bodies = mReceive.getMessagesContentByUID(folder.getDisplayName(), uids);
            } finally {
                // Closes the connection even when the fetch throws.
                mReceive.close();
            }
            if (bodies.size() <= 0) {
                return headerList;
            }
            List<DBMailAttachment> attachments = new ArrayList<DBMailAttachment>();
            for (MailBody mailBody : bodies) {
                if (map.containsKey(mailBody.getUid())) {
                    DBMailInfo dbMailInfo = map.get(mailBody.getUid());
                    // Bodies whose header has no ID are skipped, since attachments are linked to
                    // the mail by that ID.
                    if (dbMailInfo.getId() != null) {
                        dbMailInfo.setType(mailBody.getType());
                        dbMailInfo.setContent(mailBody.getContent());
                        dbMailInfo.setSummary(MailUtils.delHTMLTag(mailBody.getContent()));
                        // hasAttach starts at 0 and becomes 1 only for an attachment without a
                        // content ID, so a body whose attachments all carry content IDs keeps 0.
                        dbMailInfo.setHasAttach(0);
                        if (mailBody.getAttachments().size() > 0) {
                            for (DBMailAttachment dbMailAttachment : mailBody.getAttachments()) {
                                dbMailAttachment.setUid(dbMailInfo.getUid());
                                dbMailAttachment.setRelationId(dbMailInfo.getId());
                                if (dbMailAttachment.getContentId() == null) {
                                    dbMailInfo.setHasAttach(1);
                                }
                            }
                            attachments.addAll(mailBody.getAttachments());
                        }
                        result.add(dbMailInfo);
                    }
                }
            }
            // Storage is queued and not awaited, so the caller's callback can fire before the rows
            // are written.
            doUpdateMail4DB(attachments, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the database manager's executor, writing attachments before the mail rows; the
     * listener takes no action on either result.
     */
    private void doUpdateMail4DB(final List<DBMailAttachment> attachments, final List<DBMailInfo> mailInfoList) {
        MailManager.getMailDatabaseManager().submit(new Runnable() {
            @Override
            public void run() {
                MailManager.getMailDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(attachments);
                MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(mailInfoList, new MailDBListener() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        });
    }

    /**
     * Posts to the main thread; with a null callback the fetched headers are not reported.
     */
    private void mailBodyFetchCallback(final String relationId, final int page, final List<DBMailInfo> list, final MailSyncCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBody(relationId, page, list);
                }
            }
        });
    }
}
