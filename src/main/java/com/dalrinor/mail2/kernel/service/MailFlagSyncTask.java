package com.dalrinor.mail2.kernel.service;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.DBListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reconciles the local read and star states of one folder with the server's flags.
 */
class MailFlagSyncTask implements Runnable {
    final MailSyncService service;
    final DBMailFolder folder;

    MailFlagSyncTask(MailSyncService service, DBMailFolder folder) {
        this.service = service;
        this.folder = folder;
    }


    @Override
    public void run() {
        //不去处理星标邮件
        if (folder.getAttr() != null && folder.getAttr().equals("STAR")) {
            return;
        }

        //服务器上的未读
        List<Long> seenUIDS = service.searchSeenUids(folder.getDisplayName());
        //本地数据库中的未读邮件
        List<DBMailInfo> infoModels = MailDatabaseManager.getInstance().getDBMailInfoModel().getUnRead(folder.getId());

        // A null server unread list skips the whole read pass, leaving local read states
        // unchanged.
        if (seenUIDS != null) {
            List<DBMailInfo> mails = new ArrayList<>();
            //$0 是从数据库读取的
            for (DBMailInfo mailModel : infoModels) {
                //$1 如果从数据库读取的列表项和从imap读取的信息项已读标记一致那么不处理当前项
                //$2 如果不一致那么处理当前项，因为这里读取的就是未读项
                if (!seenUIDS.contains(mailModel.getUid())) {
                    // The mail is unread locally but not unread on the server, so it is marked
                    // read. Matched uids are removed from seenUIDS in the else branch.
                    mailModel.setIsSeen(1);
                    //$5 修改DBMailInfo 追加到列表
                    mails.add(mailModel);
                } else {
                    //$6 如果从数据库读取的列表和imap读取的信息一致
                    //那么将该uid从服务器获得的集合中移除
                    seenUIDS.remove(mailModel.getUid());
                }
            }

            //$3 遍历服务器获得的未读集合元素
            for (Long uid : seenUIDS) {
                //$4 获取数据库中这封邮件的信息
                DBMailInfo mailModel = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(folder.getId(), uid);
                // Remaining uids are unread on the server but absent from the local unread list; a
                // mail not fetched yet has no row and is passed over. Example: server {5,7}, local
                // {5,9} gives 9 marked read, 7 marked unread, and 5 untouched.
                if (mailModel == null) continue;
                //$5 修改DBMailInfo 追加到列表
                mailModel.setIsSeen(0);
                mails.add(mailModel);
            }

            //$7 提交事务,修改已读信息: written here, before the star pass below reads and rewrites the same rows
            MailDatabaseManager.getInstance().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(mails);
        }

        //星标
        List<Long> starUIDS = service.searchFlaggedUids(folder.getDisplayName());
        List<DBMailInfo> starList = MailDatabaseManager.getInstance().getDBMailInfoModel().getStar(folder.getId());

        // Same reconciliation for stars. A null server result leaves local star states
        // unchanged.
        if (starUIDS != null) {
            List<DBMailInfo> stars = new ArrayList<>();

            for (DBMailInfo star : starList) {
                //没有标星的去掉星标
                if (!starUIDS.contains(star.getUid())) {
                    //不在星标里面
                    star.setIsFlagged(0);
                    // Starred locally but not on the server.
                    stars.add(star);
                } else {
                    // Removing matched uids leaves only those starred on the server but not
                    // locally.
                    starUIDS.remove(star.getUid());
                }
            }

            // A remaining uid without a local row (not fetched yet) is passed over.
            for (Long uid : starUIDS) {
                DBMailInfo star = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(folder.getId(), uid);
                if (star == null) continue;
                star.setIsFlagged(1);
                stars.add(star);
            }

            //$7 提交事务,修改星标信息
            MailDatabaseManager.getInstance().getDBMailInfoModel().insertOrReplaceTxWithoutRelation(stars, new DBListenerAdapter<List<DBMailInfo>>());
        }
    }
}
