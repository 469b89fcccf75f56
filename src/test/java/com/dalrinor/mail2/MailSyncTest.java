package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.activity.Mail2LoginActivity;
import com.dalrinor.mail2.kernel.service.MailSyncService;
import com.icegreen.greenmail.util.GreenMailUtil;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/**
 * MailSyncService, started with a folder, fetches the folder's new mail from the mail server and takes over the
 * read and star flags set at the server, also while an older mail of the folder is not fetched yet, and while the
 * mail database's thread is still busy with earlier writes (the star pass rewrites the row that the read pass
 * marked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailSyncTest {

    private static final String ME = "mei@" + MailStandIn.DOMAIN;
    private static final String OTHER = "li@" + MailStandIn.DOMAIN;

    private StandIns servers;
    private MailStandIn mail;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        mail = new MailStandIn().start(servers.getServerUrl());
    }

    @After
    public void stopServers() {
        mail.stop();
        servers.stop();
    }

    @Test
    public void syncFetchesNewMailAndTakesOverTheServersFlags() throws Exception {
        mail.addUser(ME, "mailpass");
        GreenMailUtil.sendTextEmail(ME, OTHER, "first", "first body", mail.getGreenMail().getSmtp().getServerSetup());
        Intent next = AppRun.nextScreen(AppRun.login("13800000061", "secret61"), 30000);
        assertNotNull(next);
        Robolectric.buildActivity(Main2Activity.class, next).setup();
        Mail2LoginActivity login = Robolectric.buildActivity(Mail2LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(ME);
        ((EditText) login.findViewById(R.id.password)).setText("mailpass");
        StockRun.press(login.findViewById(R.id.mail_login_btn));
        AppRun.until(() -> inbox() != null && DBMailIndexModel.getMax(inbox().getId()) >= 1, 20000); // the login lists the folders and indexes the mail they hold
        DBMailFolder inbox = inbox();
        assertNotNull(inbox);
        assertEquals(1, DBMailIndexModel.getMax(inbox.getId()));

        GreenMailUtil.sendTextEmail(ME, OTHER, "second", "second body", mail.getGreenMail().getSmtp().getServerSetup());
        DBMailInfo second = sync(inbox, m -> m != null);
        assertEquals("second", second.getSubject());
        assertEquals(Integer.valueOf(0), second.getIsSeen());

        Store store = Session.getInstance(new Properties()).getStore("imap");
        store.connect("127.0.0.1", mail.getImapPort(), ME, "mailpass");
        Folder folder = store.getFolder("INBOX");
        folder.open(Folder.READ_WRITE);
        Message read = ((UIDFolder) folder).getMessageByUID(2);
        read.setFlag(Flags.Flag.SEEN, true);
        read.setFlag(Flags.Flag.FLAGGED, true);
        folder.close(false);
        store.close();
        CountDownLatch busy = new CountDownLatch(1);
        MailDatabaseManager.getInstance().submit(() -> { // the database thread, still writing what a list fetched
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        startSync(inbox);
        second(inbox, m -> m.getIsSeen() == 1);
        busy.countDown();
        second = second(inbox, m -> m.getIsFlagged() == 1);
        assertEquals(Integer.valueOf(1), second.getIsSeen());
        assertEquals(Integer.valueOf(1), second.getIsFlagged());

        store = Session.getInstance(new Properties()).getStore("imap"); // the folder's last star taken off at the server
        store.connect("127.0.0.1", mail.getImapPort(), ME, "mailpass");
        folder = store.getFolder("INBOX");
        folder.open(Folder.READ_WRITE);
        ((UIDFolder) folder).getMessageByUID(2).setFlag(Flags.Flag.FLAGGED, false);
        folder.close(false);
        store.close();
        assertEquals(Integer.valueOf(0), sync(inbox, m -> m.getIsFlagged() == 0).getIsFlagged());
    }

    private static DBMailFolder inbox() {
        return MailAccountManager.getInstance().getMailDataManager().getLoginAccount() == null ? null
                : MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByName("INBOX");
    }

    /** Starts the sync as the mail screens do; the second mail once it matches (or as it is after the wait). */
    private static DBMailInfo sync(DBMailFolder inbox, Predicate<DBMailInfo> done) throws Exception {
        startSync(inbox);
        return second(inbox, done);
    }

    private static void startSync(DBMailFolder inbox) {
        Application app = RuntimeEnvironment.getApplication();
        MailSyncService.startSync(app, inbox);
        Intent start = null;
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MailSyncService.class.getName())) {
                start = i;
            }
        }
        assertNotNull(start);
        Robolectric.buildService(MailSyncService.class, start).create().startCommand(0, 1);
    }

    /** The second mail of the inbox once it matches (or as it is after the wait). */
    private static DBMailInfo second(DBMailFolder inbox, Predicate<DBMailInfo> done) throws Exception {
        AppRun.until(() -> {
            DBMailInfo m = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(inbox.getId(), 2L);
            return m != null && done.test(m);
        }, 20000);
        DBMailInfo second = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(inbox.getId(), 2L);
        assertNotNull(second);
        return second;
    }
}
