/*
 * Pulls mail from the server for the logged-in account and writes it into the local database,
 * reporting back through listener or callback objects. Each fetch opens a new MReceive for the
 * account, asks it for headers, flags or bodies by folder display name and UID, and closes it
 * before the results are saved. Rows are saved with insertOrReplaceTx, and success is reported
 * from that write's callback, so the caller hears success only after the insert has reported back.
 * Work that touches the server is queued on executors inherited from MailManager rather than run
 * on the caller's thread. Stored lists are handed on to MailContentManager so that message content
 * can be fetched after headers.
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
import com.dalrinor.mail.db.data.model.DBMailInfoModel;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.MailAttachmentInterface;
import com.dalrinor.mail.listener.MailDBListener;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.listener.MailListener;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.manager.thread.DownloadRunnable;
import com.dalrinor.mail.utils.MailUtils;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton; the constructor is package-private, so code outside this package reaches
 * it only through getInstance.
 */
public class MailReceiverManager extends MailManager {

    /**
     * Created on the first call to getInstance and null until then.
     */
    private static MailReceiverManager INSTANCE = null;

    MailReceiverManager() {
    }

    public static MailReceiverManager getInstance() {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (INSTANCE == null) {
            synchronized (MailReceiverManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MailReceiverManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Groups the given rows by folder id so each folder needs only one UID request, downloads
     * those messages again, marks them fetched and stores them. An empty list reports success at
     * once without opening a connection. Exceptions from the server or the folder lookup propagate
     * to the caller, and the listener is not called in that case.
     */
    public void fetchMessages(List<DBMailInfo> list, MailListener listener) throws Exception {
        if (list.size() <= 0) {
            listener.onSuccess();
        } else {
            // Example: rows (F1, 5), (F2, 9), (F1, 7) give {F1: [5, 7], F2: [9]}, so F1 is queried
            // once for both UIDs.
            HashMap<String, List<Long>> hashMap = new HashMap<>();
            for (DBMailInfo dbMailInfo : list) {
                if (hashMap.containsKey(dbMailInfo.getFolderId())) {
                    List<Long> uids = hashMap.get(dbMailInfo.getFolderId());
                    uids.add(dbMailInfo.getUid());
                    hashMap.put(dbMailInfo.getFolderId(), uids);
                } else {
                    List<Long> uids = new ArrayList<>();
                    uids.add(dbMailInfo.getUid());
                    hashMap.put(dbMailInfo.getFolderId(), uids);
                }
            }

            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);
            List<DBMailInfo> dbMailInfolist = new ArrayList<>();

            for (String folderId : hashMap.keySet()) {
                DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
                // The server is addressed by the folder's display name, while the returned rows
                // are tagged with the local folder id just below.
                List<DBMailInfo> trueData = mReceive.getMessagesByUID(folder.getDisplayName(), hashMap.get(folderId));
                for (DBMailInfo dbMailInfo : trueData) {
                    dbMailInfo.setFolderId(folderId);
                    // Set to 1 here, whereas getFlagsDiff creates rows with 0 when it only knows a
                    // message's index entry and flags.
                    dbMailInfo.setIsFetch(1);
                }
                dbMailInfolist.addAll(trueData);
            }
            // Closed before the database write, so the connection is not held while the insert
            // reports back.
            mReceive.close();

            // If the server returned none of the requested UIDs, nothing is written and success is
            // still reported.
            if (dbMailInfolist.size() > 0) {
                MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(dbMailInfolist, new MailDBListener() {
                    @Override
                    public void onSuccess(Object object) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail() {
                        listener.onFail();
                    }
                });
            } else {
                listener.onSuccess();
            }
        }
    }

    /**
     * Same flow as fetchMessages, but the folder and UID pairs come from index rows. Any exception
     * is caught and only printed, so after a server or lookup error the listener receives neither
     * onSuccess nor onFail.
     */
    public void fetchMessagesByIndex(List<DBMailIndex> list, MailListener listener) {
        try {
            if (list.size() <= 0) {
                listener.onSuccess();
            } else {
                HashMap<String, List<Long>> hashMap = new HashMap<>();
                for (DBMailIndex dbMailIndex : list) {
                    if (hashMap.containsKey(dbMailIndex.getFolderId())) {
                        List<Long> uids = hashMap.get(dbMailIndex.getFolderId());
                        uids.add(dbMailIndex.getUid());
                        hashMap.put(dbMailIndex.getFolderId(), uids);
                    } else {
                        List<Long> uids = new ArrayList<>();
                        uids.add(dbMailIndex.getUid());
                        hashMap.put(dbMailIndex.getFolderId(), uids);
                    }
                }

                DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
                MReceive mReceive = new MReceive(account);

                List<DBMailInfo> dbMailInfolist = new ArrayList<>();

                for (String folderId : hashMap.keySet()) {
                    DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
                    List<DBMailInfo> trueData = mReceive.getMessagesByUID(folder.getDisplayName(), hashMap.get(folderId));
                    for (DBMailInfo dbMailInfo : trueData) {
                        dbMailInfo.setFolderId(folderId);
                        dbMailInfo.setIsFetch(1);
                    }
                    dbMailInfolist.addAll(trueData);
                }
                mReceive.close();

                if (dbMailInfolist.size() > 0) {
                    MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(dbMailInfolist, new MailDBListener() {
                        @Override
                        public void onSuccess(Object object) {
                            listener.onSuccess();
                        }

                        @Override
                        public void onFail() {
                            listener.onFail();
                        }
                    });
                } else {
                    listener.onSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the message thread, stores any messages newer than the highest indexed UID, then reloads
     * the folder's list, gives it to the callback as page 1 through onHeader and asks
     * MailContentManager to fetch content for it. Exceptions thrown in this task are passed to
     * onFail as their message text.
     */
    public void refresh(final DBMailFolder folder, MailSyncCallback listener) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //浏览新邮件
                    List<DBMailInfo> list = getNewMessages(folder);
                    // With nothing new, the stored list is still reloaded and shown.
                    if (list.size() > 0) {
                        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(list, new MailDBListener() {
                            @Override
                            public void onSuccess(Object object) {
                                //展现
                                success();
                            }
                        });
                    } else {
                        success();
                    }
                } catch (Exception e) {
                    listener.onFail(e.getMessage());
                }
            }

            private void success() {
                // Reads back from the database rather than using only the newly fetched rows, so
                // the callback gets the folder's stored list, not just the additions.
                List<DBMailInfo> list = MailListManager.getInstance().loadMailInfos(folder.getId());
                listener.onHeader(folder.getId(), 1, list);
                MailContentManager.getInstance().fetch(folder.getId(), 1, list, 1, listener);
            }
        });
    }

    /**
     * 获取增量数据
     *
     * @param dbMailFolder
     * @return
     */
    public List<DBMailInfo> getNewMessages(DBMailFolder dbMailFolder) {
        // Starts as an empty list so callers get an empty list, not null, when nothing is new or
        // an error is caught.
        List<DBMailInfo> list = new ArrayList<>();

        try {
            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);

            // The highest UID already in the local index for this folder is the lower bound of the
            // range to fetch.
            long maxUid = DBMailIndexModel.getMax(dbMailFolder.getId());
            // A folder with no indexed UID (a maximum of 0 or less) fetches nothing here; this
            // method only extends a folder that already has an index.
            if (maxUid > 0) {
                long latestUid = mReceive.getLatestMessageUID(dbMailFolder.getDisplayName());
                if (maxUid < latestUid) {
                    // Example: a stored maximum of 120 and a server latest of 125 requests the
                    // range from 121 to 125; if the latest is 120 or lower, nothing is requested.
                    list = mReceive.getMessagesByUID(dbMailFolder.getDisplayName(), maxUid + 1, latestUid);
                    for (DBMailInfo dbMailInfo : list) {
                        // Tagged with the local folder id so that refresh files the inserted rows
                        // under this folder.
                        dbMailInfo.setFolderId(dbMailFolder.getId());
                    }
                }
            }
            mReceive.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 不需要先获取 直接调用增量更新
     *
     * @param dbMailFolder
     */
    public List<DBMailInfo> getFlagsDiff(DBMailFolder dbMailFolder) {
        // Compares each message in the server's index for the folder with its stored row. It
        // returns only rows that are new, or whose answered, deleted, draft, flagged, recent or
        // seen flag differs from the server, carrying the server's values. Nothing is written
        // here, and exceptions from the server call propagate to the caller.
        DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        MReceive mReceive = new MReceive(account);
        List<DBMailInfo> list = mReceive.getMessagesIndex(dbMailFolder.getDisplayName());
        List<DBMailInfo> updateList = new ArrayList<>();
        for (DBMailInfo db : list) {
            // One database lookup per server message, keyed by the local folder id and UID.
            DBMailInfo dbMailInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(dbMailFolder.getId(), db.getUid());
            boolean isChanged = false;

            if (dbMailInfo == null) {
                // A message with no stored row yet becomes a new row with the server's flags.
                dbMailInfo = db;
                dbMailInfo.setIsFetch(0);
                dbMailInfo.setFolderId(dbMailFolder.getId());
                dbMailInfo.setUid(db.getUid());
                // The row id is derived from the folder id and UID.
                dbMailInfo.setId(DBMailInfoModel.getInstance().setId(dbMailFolder.getId(), db.getUid()));
                isChanged = true;
            }

            // For a new row, dbMailInfo and db are the same object, so these comparisons never
            // change it; it is already marked as changed.
            if (!dbMailInfo.getIsAnswered().equals(db.getIsAnswered())) {
                dbMailInfo.setIsAnswered(db.getIsAnswered());
                isChanged = true;
            }

            if (!dbMailInfo.getIsDeleted().equals(db.getIsDeleted())) {
                dbMailInfo.setIsDeleted(db.getIsDeleted());
                isChanged = true;
            }

            if (!dbMailInfo.getIsDraff().equals(db.getIsDraff())) {
                dbMailInfo.setIsDraff(db.getIsDraff());
                isChanged = true;
            }

            if (!dbMailInfo.getIsFlagged().equals(db.getIsFlagged())) {
                dbMailInfo.setIsFlagged(db.getIsFlagged());
                isChanged = true;
            }

            if (!dbMailInfo.getIsRecent().equals(db.getIsRecent())) {
                dbMailInfo.setIsRecent(db.getIsRecent());
                isChanged = true;
            }

            if (!dbMailInfo.getIsSeen().equals(db.getIsSeen())) {
                dbMailInfo.setIsSeen(db.getIsSeen());
                isChanged = true;
            }

            // Example: a stored row that differs only in its seen flag is returned once with the
            // server's seen value, while an unchanged row is left out.
            if (isChanged) {
                updateList.add(dbMailInfo);
            }
        }
        return updateList;

    }

    /**
     * Loads the stored messages of one conversation in the folder on a background task and posts
     * them to the callback as page 1 on the main thread. It then asks MailContentManager, from
     * that same background task, to fetch their content.
     */
    public void getMessagesBySession(DBMailFolder dbMailFolder, String sessionId, MailSyncCallback listener) {
        // Created on the calling thread but bound to the main looper, so onHeader runs on the UI
        // thread whichever thread calls this method.
        Handler handler = new Handler(Looper.getMainLooper());

        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                List<DBMailInfo> list = MailDatabaseManager.getInstance().getMailSessionModel().getList(dbMailFolder.getId(), sessionId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onHeader(dbMailFolder.getId(), 1, list);
                    }
                });
                // Runs right after the post is queued, not after onHeader has run, so the two may
                // overlap.
                MailContentManager.getInstance().fetch(dbMailFolder.getId(), 1, list, 1, listener);
            }
        });
    }

    /**
     * 批量抓取邮件内容
     */
    public void getMessagesContentByUID(DBMailFolder dbMailFolder, List<DBMailInfo> list, int getType, MailSyncCallback listener) {
        // On the single-thread executor, works out which of the given messages have no stored
        // content and fetches only those. It then reloads either the folder's list (getType 0) or
        // just the given UIDs. An empty input list skips both the lookup and the fetch.
        singleThread.submit(new Runnable() {
            // Earliest send date seen in the list; 0 means that no date has been recorded yet.
            private long min = 0;

            @Override
            public void run() {
                if (list.size() <= 0) {
                    success(list);
                } else {
                    List<Long> hasNotFetch = new ArrayList<>();
                    List<Long> ids = new ArrayList<>();
                    //找到未抓取的uid
                    for (DBMailInfo dbMailInfo : list) {
                        DBMailInfo dbMailInfo2 = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(dbMailInfo.getFolderId(), dbMailInfo.getUid());
                        // A null content marks a message whose body has not been downloaded; UIDs
                        // from every message go into ids whether or not they need fetching.
                        if (dbMailInfo2.getContent() == null) {
                            hasNotFetch.add(dbMailInfo.getUid());
                        }
                        ids.add(dbMailInfo.getUid());
                        // Keeps the smaller of min and this send date, treating 0 as unset: dates
                        // 300, 200, 250 leave min at 200.
                        min = (min != 0 && dbMailInfo.getSendDate() >= min) ? min : dbMailInfo.getSendDate();
                    }
                    fetchMessagesContent(dbMailFolder, hasNotFetch, new MailListener() {
                        @Override
                        public void onSuccess() {
                            List<DBMailInfo> list;
                            // getType 0 reloads the folder's list; any other value re-reads only
                            // the requested UIDs, so their new content is included.
                            if (getType == 0) {
                                list = MailListManager.getInstance().loadMailInfos(dbMailFolder.getId());
                            } else {
                                list = MailManager.getMailDatabaseManager().getDBMailInfoModel().getList(dbMailFolder.getId(), ids);
                            }
                            success(list);
                        }

                        @Override
                        public void onFail() {
                            error();
                        }
                    });
                }
            }

            private void success(List<DBMailInfo> list) {
            }

            private void error() {
                listener.onFail("加载内容出错");
            }
        });
    }

    /**
     * 单个抓取邮件内容
     *
     * @param folderId
     * @param uid
     * @param mailInterface
     */
    public void getMessageContentByUID(String folderId, long uid, MailInterface<DBMailInfo> mailInterface) {

        // Serves the body from the database when it is already stored; otherwise downloads that
        // single UID, then re-reads the row and returns it.
        messageThread.submit(new Runnable() {
            @Override
            public void run() {
                //只从数据库中获取
                DBMailInfo info = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(folderId, uid);
                // A row without content, or no row at all, falls through to a download.
                if (info != null && info.getContent() != null) {
                    mailInterface.onSuccess(info);
                } else {
                    DBMailFolder folder = MailManager.getMailDatabaseManager().getDBMailFolderModel().getInfo(folderId);
                    //如果不存在，抓取
                    List<Long> data = new ArrayList<>();
                    data.add(uid);
                    fetchMessagesContent(folder, data, new MailListener() {
                        @Override
                        public void onSuccess() {
                            // Read again because fetchMessagesContent updates the stored rows, not
                            // the caller's object.
                            DBMailInfo dbMailInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(folderId, uid);
                            mailInterface.onSuccess(dbMailInfo);
                        }

                        @Override
                        public void onFail() {
                            //错误传入相同的类型对象
                            mailInterface.onError(info);
                        }
                    });

                }
            }
        });
    }


    /**
     * 抓取邮件内容并存储附件列表
     */
    private void fetchMessagesContent(DBMailFolder folder, List<Long> uids, MailListener listener) {

        // Downloads bodies and attachment lists for the given UIDs, copies them onto the stored
        // rows, and saves rows and attachments on the database manager's executor. Bodies whose
        // UID has no stored row are dropped. Any exception while downloading or preparing the rows
        // reports onFail.
        try {
            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            MReceive mReceive = new MReceive(account);

            List<MailBody> list = mReceive.getMessagesContentByUID(folder.getDisplayName(), uids);
            // Closed right after the download; everything below works from the returned list.
            mReceive.close();
            if (list.size() <= 0) {
                listener.onSuccess();
            } else {
                Log.e("mail", "fetch content:" + list.size());
                final List<DBMailInfo> infos = new ArrayList<>();
                final List<DBMailAttachment> dbMailAttachments = new ArrayList<>();
                for (MailBody mailBodyInside : list) {
                    DBMailInfo dbMailInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getInfo(folder.getId(), mailBodyInside.getUid());
                    //数据库可能查找不到
                    if (dbMailInfo != null) {
                        String content = mailBodyInside.getContent();
                        dbMailInfo.setType(mailBodyInside.getType());
                        dbMailInfo.setContent(content);
                        dbMailInfo.setSummary(MailUtils.delHTMLTag(content));
                        //在附件存入数据之前赋值有无附件,contentId过滤图片附件，其余都是真实附件
                        dbMailInfo.setHasAttach(0);
                        //附件，存入RelationId,然后存入数据
                        List<DBMailAttachment> listTmp = mailBodyInside.getAttachments();
                        // Each attachment is linked to its message by UID and row id. hasAttach
                        // becomes 1 only when some attachment has no content id; a mail whose only
                        // parts are inline images with content ids stays 0, though those parts are
                        // still stored.
                        for (DBMailAttachment dbMailAttachment : listTmp) {
                            dbMailAttachment.setUid(mailBodyInside.getUid());
                            dbMailAttachment.setRelationId(dbMailInfo.getId());
                            //去除图片附件
                            if (dbMailAttachment.getContentId() == null) {
                                dbMailInfo.setHasAttach(1);
                            }
                        }
                        if (listTmp.size() > 0) {
                            dbMailAttachments.addAll(listTmp);
                        }
                        // The cache gets the updated row before the database write runs.
                        MailManager.getCacheManager().set(dbMailInfo);
                        infos.add(dbMailInfo);
                    }
                }
                // Attachments are written before the message rows, and the listener hears only the
                // result of the message insert.
                MailDatabaseManager.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        MailManager.getMailDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(dbMailAttachments);
                        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new MailDBListener() {
                            @Override
                            public void onSuccess(Object object) {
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
        } catch (Exception e1) {
            listener.onFail();
        }
    }

    /**
     * 下载附件
     *
     * @param folderName 文件夹
     * @param fileId     附件id
     */
    public void download(final String folderName, final String fileId, final MailAttachmentInterface mailAttachmentInterface) {
        // Queued on the message thread, so this download waits behind any tasks already submitted
        // there.
        messageThread.submit(new DownloadRunnable(folderName, fileId, mailAttachmentInterface));
    }

    /**
     * 下载附件
     *
     * @param folderName 文件夹
     * @param fileId     附件id
     */
    public void download(final String folderName, final String fileId, final MailInterface mailInterface) {
        // This overload delegates to MailAttachManager instead of queuing on the message thread.
        MailAttachManager.getInstance().download(fileId, mailInterface);
    }
}
