/*
 * Runs an endless background loop on the message thread. While a user is logged in and Wi-Fi is
 * connected, it downloads index uids not yet fetched for each folder and stores them as mail rows.
 * start submits the loop once, guarded by isLoading. Each round calls fetchMessages, which walks
 * every folder with a 2 second pause after each, then waits sleepTime before the next round.
 */
package com.dalrinor.mail.manager;

import android.util.Log;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.MailDBListener;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MailFetchByWifiManager {
    private static MailFetchByWifiManager mailFetchByWifiManager;

    public static MailFetchByWifiManager getInstance() {
        if (mailFetchByWifiManager == null) {
            mailFetchByWifiManager = new MailFetchByWifiManager();
        }
        return mailFetchByWifiManager;
    }

    /**
     * Pause between rounds in milliseconds: 5 * 1000 = 5000, that is 5 seconds.
     */
    private int sleepTime = 5 * 1000;
    /**
     * Set to true once the loop starts and never set back, so later start calls do nothing.
     */
    private boolean isLoading = false;

    public void start() {
        if (!isLoading) {
            MailManager.getMessageThread().submit(new Runnable() {
                @Override
                public void run() {
                    isLoading = true;
                    // The loop has no exit. When logged out or off Wi-Fi, the round is skipped and
                    // the loop waits sleepTime again.
                    while (true) {
                        if (!MailLoginManager.getInstance().isLoggedIn()) {
                            sleep();
                            continue;
                        } else if (!Utils.isWifiConnected(DalrinorApplication.getInstance().getApplicationContext())) { // 非wifi环境不获取所有邮件
                            sleep();
                            continue;
                        }
                        // Errors from a whole round are swallowed so the loop keeps running.
                        try {
                            fetchMessages();
                        } catch (Exception e) {
                        }
                        sleep();
                    }
                }
            });
        }
    }

    private void sleep() {
        sleep(sleepTime);
    }

    private void sleep(long time) {
        try {
            // An interrupt or other exception from Thread.sleep is ignored and the caller carries
            // on.
            Thread.sleep(time);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void fetchMessages() {
        DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        // Without a logged-in account the round ends before touching any folder.
        if (account == null) return;
        List<DBMailFolder> folderList = MailDatabaseManager.getInstance().getDBMailFolderModel().getAll();
        for (DBMailFolder folder : folderList) {
            try {
                // Folders whose display name is exactly STAR are skipped, but the 2 second pause
                // still follows them.
                if (!folder.getDisplayName().equals("STAR")) {
                    List<Long> list = new ArrayList<Long>();
                    List<DBMailIndex> unFetchList = DBMailIndexModel.getUnfetch(folder.getId());
                    MailManager.log("folder:" + folder.getDisplayName() + ": unfetch list:" + unFetchList.size());
                    List<Long> uids = new ArrayList<>();
                    for (DBMailIndex index : unFetchList) {
                        uids.add(index.getUid());
                    }
                    if (uids.size() > 0) {
                        MReceive mReceive = new MReceive(account);
                        List<DBMailInfo> infos;
                        try {
                            infos = mReceive.getMessagesByUID(folder.getDisplayName(), uids);
                        } finally {
                            mReceive.close();
                        }

                        for (DBMailInfo dbMailInfo : infos) {
                            // Each downloaded row is marked fetched and given the folder id and an
                            // id that setId builds from the folder id and uid, ready for
                            // insertion.
                            dbMailInfo.setIsFetch(1);
                            dbMailInfo.setId(MailManager.getMailDatabaseManager().getDBMailInfoModel().setId(folder.getId(), dbMailInfo.getUid()));
                            dbMailInfo.setFolderId(folder.getId());
                        }

                        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new MailDBListener());
                    }
                }
            } catch (Exception e) {
                Log.e("mail", "auto fetch error:" + e.getMessage());
            }
            // With four folders, the start of one round and the start of the next are at least 4 ×
            // 2 s + 5 s = 13 s apart, plus download time.
            sleep(2000);
        }
    }

}
