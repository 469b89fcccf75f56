/*
 * Sticky service that, for each start intent carrying a folder, queues two jobs for that folder on
 * MailFacade's executor: a fetch of new mail and a read/star reconciliation. It then makes sure
 * MailResidentService is running. The tasks call back into searchSeenUids and searchFlaggedUids,
 * which each open their own MReceive on the login account, search the named folder by flag and
 * close it again.
 */
package com.dalrinor.mail2.kernel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.List;

import javax.mail.Flags;
import javax.mail.search.FlagTerm;

public class MailSyncService extends Service {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public MailSyncService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart may deliver a null intent. That intent, and any intent without a folder
        // holding a non-empty id and display name, is ignored, yet START_STICKY is still returned.
        if (intent != null) {
            DBMailFolder targetFolder = (DBMailFolder) intent.getSerializableExtra(DBMailFolder.class.getName());
            if (targetFolder != null && !TextUtils.isEmpty(targetFolder.getId()) && !TextUtils.isEmpty(targetFolder.getDisplayName())) {
                System.out.println("MailSyncService targetFolder info is " + targetFolder.getId() + "/" + targetFolder.getDisplayName() + "/" + targetFolder.getLocalName());

                prepareFolder(targetFolder);
                // The fetch and the flag pass are submitted as separate tasks, so this code does
                // not order their completion; prepareFolder has no body.
                fetchNewMail(targetFolder);
                syncFlags(targetFolder);

                MailResidentService.ensureRunning(getApplicationContext());
            }
        }
        return START_STICKY;
    }

    public static void startSync(Context context, DBMailFolder targetFolder) {
        Intent service = new Intent(context, MailSyncService.class);
        // The extra key is the folder class name, the same key onStartCommand reads; the folder
        // travels as a Serializable.
        service.putExtra(DBMailFolder.class.getName(), targetFolder);
        context.startService(service);
    }

    private void prepareFolder(DBMailFolder targetFolder) {

    }

    /***
     * 获取新邮件
     */
    private void fetchNewMail(DBMailFolder targetFolder) {
        MailFacade.getCachedExecutor().submit(new MailFolderFetchTask(this, targetFolder));
    }

    /**
     * 刷新某个文件夹下邮件的已读/未读和星标状态
     */
    private void syncFlags(DBMailFolder targetFolder) {
        MailFacade.getCachedExecutor().submit(new MailFlagSyncTask(this, targetFolder));
    }

    /**
     * 搜索某文件夹中未读邮件的uid
     */
    List<Long> searchSeenUids(String displayName) {
        // A FlagTerm with SEEN and false matches messages that lack the SEEN flag, so the returned
        // uids are the unread ones, whatever the method name says.
        FlagTerm flagTerm = new FlagTerm(new Flags(Flags.Flag.SEEN), false);
        DBAccount accounts = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        MReceive receive = new MReceive(accounts);
        List<Long> uid = receive.searchFlag(displayName, flagTerm);
        receive.close();
        return uid;
    }

    /**
     * 搜索某文件夹中某收件箱中星标的邮件
     */
    List<Long> searchFlaggedUids(String displayName) {
        FlagTerm flagTerm = new FlagTerm(new Flags(Flags.Flag.FLAGGED), true);
        DBAccount accounts = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();

        MReceive receive = new MReceive(accounts);
        List<Long> uid = receive.searchFlag(displayName, flagTerm);
        receive.close();
        return uid;
    }
}
