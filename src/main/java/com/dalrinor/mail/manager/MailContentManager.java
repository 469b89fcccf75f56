/*
 * Fills in message bodies for lists of stored mail rows by downloading them through MReceive and
 * writing them back. It then hands the list to a MailSyncCallback on the main thread. Both fetch
 * methods run as a task passed to MailManager.submit. The folder version downloads only the uids
 * whose stored row has no content and then rereads rows from the database. The relation version
 * groups rows without content by folder id, calls fetchContent for each folder and copies the
 * results onto the caller's own rows.
 */
package com.dalrinor.mail.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.listener.MailDBListener;
import com.dalrinor.mail.listener.MailListener;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.utils.MailUtils;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailContentManager {
    private static MailContentManager mailContentManager;

    public static MailContentManager getInstance() {
        if (mailContentManager == null) {
            mailContentManager = new MailContentManager();
        }

        return mailContentManager;
    }

    /**
     * Bound to the main looper, so every onBody callback posted by the success methods runs on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The type argument picks how the final list is built. The callback gets onBody with the
     * folder id, or onFail through error if the content step fails.
     */
    public void fetch(final DBMailFolder folder, final int page, final List<DBMailInfo> list, final int type, final MailSyncCallback listener) {
        MailManager.submit(new Runnable() {

            private long minTime = 0;

            @Override
            public void run() {
                // An empty list skips every lookup and download and is reported back unchanged.
                if (list.size() <= 0) {
                    success(folder, page, list, listener);
                } else {
                    List<Long> uids = new ArrayList<>();
                    List<Long> total = new ArrayList<>();
                    for (DBMailInfo dbMailInfo : list) {
                        // Only rows that exist in the database and have no content yet go into
                        // uids, while total keeps every uid so the reply covers the whole input.
                        // Example: three rows, one of which already has stored content, give two
                        // uids and a total of three.
                        DBMailInfo info = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(dbMailInfo.getFolderId(), dbMailInfo.getUid());
                        if (info != null && info.getContent() == null) {
                            uids.add(dbMailInfo.getUid());
                        }
                        total.add(dbMailInfo.getUid());
                        minTime = minTime != 0 && dbMailInfo.getSendDate() >= minTime ? minTime : dbMailInfo.getSendDate();
                    }
                    // fetchMessagesContent is called directly, so the download runs on this task's
                    // thread. Its onSuccess follows either an empty download or a successful
                    // database write.
                    fetchMessagesContent(folder, uids, new MailListener() {
                        @Override
                        public void onSuccess() {
                            List<DBMailInfo> mailLists;
                            // TYPE_LIST reloads the folder through MailListManager. Any other
                            // value rereads just the uids in total, so the returned rows carry the
                            // content just stored.
                            if (type == TYPE_LIST) {
                                mailLists = MailListManager.getInstance().loadMailInfos(folder.getId());
                            } else {
                                mailLists = MailManager.getMailDatabaseManager().getDBMailInfoModel().getList(folder.getId(), total);
                            }
                            success(folder, page, mailLists, listener);
                        }

                        @Override
                        public void onFail() {
                            // error calls onFail directly on the current thread, not through the
                            // main-thread handler.
                            error(listener);
                        }
                    });
                }
            }
        });

    }

    public static final int TYPE_SESSION = 1;

    public static final int TYPE_LIST = 0;

    /**
     * Works on the caller's row objects rather than rereading the database, and reports them under
     * relationId. This task contains no onFail call: fetchContent absorbs download failures
     * itself.
     */
    public void fetch(final String relationId, final int page, final List<DBMailInfo> list, final int type, final MailSyncCallback listener) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                if (list.size() <= 0) {
                    success(relationId, page, list, listener);
                } else {
                    // Maps each folder id to the rows of that folder that still have no content.
                    // Rows that already have content are never downloaded.
                    HashMap<String, List<DBMailInfo>> map = new HashMap<>();
                    for (DBMailInfo dbMailInfo : list) {
                        if (dbMailInfo.getContent() == null) {
                            List<DBMailInfo> tmp = new ArrayList<>();
                            if (map.containsKey(dbMailInfo.getFolderId())) {
                                tmp = map.get(dbMailInfo.getFolderId());
                            }
                            tmp.add(dbMailInfo);
                            map.put(dbMailInfo.getFolderId(), tmp);
                        }
                    }

                    HashMap<String, DBMailInfo> contents = new HashMap<>();
                    for (String folderId : map.keySet()) {
                        // One download per folder. On any failure fetchContent returns the rows it
                        // was given, so contents may then hold rows still without content.
                        List<DBMailInfo> listContents = fetchContent(folderId, map.get(folderId));
                        for (DBMailInfo dbMailInfo : listContents) {
                            contents.put(dbMailInfo.getId(), dbMailInfo);
                        }
                    }

                    for (DBMailInfo dbMailInfo : list) {
                        // Copies the fetched fields onto each input row that still lacks content.
                        // The list keeps the order and members the caller passed.
                        if (dbMailInfo.getContent() == null && contents.containsKey(dbMailInfo.getId())) {
                            DBMailInfo info = contents.get(dbMailInfo.getId());
                            dbMailInfo.setType(info.getType());
                            dbMailInfo.setContent(info.getContent());
                            dbMailInfo.setSummary(info.getSummary());
                            dbMailInfo.setHasAttach(info.getHasAttach());
                        }
                    }
                    success(relationId, page, list, listener);
                }
            }
        });
    }


    private void success(final String relationId, final int page, final List<DBMailInfo> list, final MailSyncCallback listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBody(relationId, page, list);
            }
        });
    }

    private void success(final DBMailFolder folder, final int page, final List<DBMailInfo> list, final MailSyncCallback listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBody(folder.getId(), page, list);
            }
        });
    }

    private void error(final MailSyncCallback listener) {
        listener.onFail("加载内容出错");
    }

    /**
     * Reports through listener. An exception before the write is queued becomes listener.onFail;
     * after that, the outcome comes from the database listener.
     */
    private void fetchMessagesContent(final DBMailFolder folder, final List<Long> uids, final MailListener listener) {
        try {
            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);
            List<MailBody> bodies;
            try {
                // The finally closes the MReceive connection whether or not the download throws.
                bodies = mReceive.getMessagesContentByUID(folder.getDisplayName(), uids);
            } finally {
                mReceive.close();
            }

            if (bodies.size() <= 0) {
                listener.onSuccess();
            } else {

                Log.e("mail", "fetch content:" + bodies.size());

                final List<DBMailInfo> infos = new ArrayList<>();
                final List<DBMailAttachment> dbMailAttachments = new ArrayList<>();
                for (MailBody mailBody : bodies) {
                    // Bodies whose uid has no stored row in this folder are dropped and not
                    // written.
                    DBMailInfo dbMailInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(folder.getId(), mailBody.getUid());
                    if (dbMailInfo != null) {
                        String content = mailBody.getContent();
                        dbMailInfo.setType(mailBody.getType());
                        dbMailInfo.setContent(content);
                        dbMailInfo.setSummary(MailUtils.delHTMLTag(content));
                        // Starts at 0 and becomes 1 only if an attachment has no content id; parts
                        // with a content id do not count. Example: an inline image with a content
                        // id plus a file without one gives 1.
                        dbMailInfo.setHasAttach(0);

                        List<DBMailAttachment> attachments = mailBody.getAttachments();
                        for (DBMailAttachment dbMailAttachment : attachments) {
                            dbMailAttachment.setUid(mailBody.getUid());
                            dbMailAttachment.setRelationId(dbMailInfo.getId());
                            if (dbMailAttachment.getContentId() == null) {
                                dbMailInfo.setHasAttach(1);
                            }
                        }
                        if (attachments.size() > 0) {
                            dbMailAttachments.addAll(attachments);
                        }
                        MailManager.getCacheManager().set(dbMailInfo);
                        infos.add(dbMailInfo);
                    }
                }
                // Attachments are written before the rows, and the caller's listener follows the
                // row write's result.
                MailDatabaseManager.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        MailManager.getMailDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(dbMailAttachments);
                        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new MailDBListener() {
                            @Override
                            public void onSuccess(Object result) {
                                listener.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                listener.onFail();
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            listener.onFail();
        }
    }


    /**
     * 获取指定文件夹中邮件的内容,失败时返回原列表
     */
    private List<DBMailInfo> fetchContent(String folderId, List<DBMailInfo> list) {
        try {
            final List<DBMailInfo> result = new ArrayList<>();

            List<Long> uids = new ArrayList<>();
            // Matches bodies back to rows by uid. With duplicate uids the map keeps the last row,
            // while uids lists both.
            HashMap<Long, DBMailInfo> map = new HashMap<>();
            for (DBMailInfo dbMailInfo : list) {
                uids.add(dbMailInfo.getUid());
                map.put(dbMailInfo.getUid(), dbMailInfo);
            }
            // If this lookup gives null, folder.getDisplayName throws. The catch below absorbs
            // that, as it does any download error, and the original list is returned.
            DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);

            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);
            List<MailBody> bodies;
            try {
                bodies = mReceive.getMessagesContentByUID(folder.getDisplayName(), uids);
            } finally {
                mReceive.close();
            }
            // With no bodies the code falls through and returns the input list as it is.
            if (bodies.size() > 0) {
                final List<DBMailAttachment> attachments = new ArrayList<>();

                Log.e("mail", "fetch content:" + bodies.size());
                for (MailBody mailBody : bodies) {
                    // Bodies for uids that were not requested are ignored, and rows with a null id
                    // are left out of the result.
                    if (map.containsKey(mailBody.getUid())) {
                        DBMailInfo dbMailInfo = map.get(mailBody.getUid());
                        if (dbMailInfo.getId() != null) {
                            dbMailInfo.setType(mailBody.getType());
                            dbMailInfo.setContent(mailBody.getContent());
                            dbMailInfo.setSummary(MailUtils.delHTMLTag(mailBody.getContent()));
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
                // The write is only submitted here. result is returned without waiting for it, and
                // its outcome is not passed to the caller.
                MailManager.getMailDatabaseManager().submit(new Runnable() {
                    @Override
                    public void run() {
                        MailManager.getMailDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(attachments);
                        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(result, new MailDBListener() {
                            @Override
                            public void onSuccess(Object result) {

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                });
                // Only rows that got a body are returned; the rest of this folder's rows stay
                // unchanged in the caller's list.
                return result;
            }
        } catch (Exception e) {

        }
        return list;
    }
}
