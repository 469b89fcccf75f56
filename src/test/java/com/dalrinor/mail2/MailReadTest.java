package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.activity.Mail2SessionActivity;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/**
 * A mail opened from the inbox, and a mail of a conversation opened from the conversation's mails, show and
 * are marked read at the mail server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailReadTest {

    private static final String ME = "mei@" + MailStandIn.DOMAIN;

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
    public void openedMailsAreReadAtTheServer() throws Exception {
        mail.addUser(ME, "mailpass");
        ServerSetup smtp = mail.getGreenMail().getSmtp().getServerSetup();
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "plan", "the plan", smtp);
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "Re: plan", "agreed", smtp);
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "lunch", "at noon", smtp);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) tab.findViewById(R.id.maillist_view);
        AppRun.until(() -> MailRun.position(list.getAdapter(), "lunch") >= 0 && MailRun.position(list.getAdapter(), "Re: plan") >= 0, 20000);

        int lunch = MailRun.position(list.getAdapter(), "lunch");
        MailRun.pick(list, lunch);
        Intent detail = AppRun.nextScreen(main, 20000);
        assertEquals(((DBMailInfo) list.getAdapter().getItem(lunch)).getId(), detail.getStringExtra("mailId"));
        Robolectric.buildActivity(MailDetailActivity.class, detail).setup();
        List<String> lunchRead = Arrays.asList("plan", "Re: plan", "lunch (read)");
        AppRun.until(() -> lunchRead.equals(serverMails()), 20000);
        assertEquals(lunchRead, serverMails());

        int conversation = MailRun.position(list.getAdapter(), "Re: plan"); // the row of the conversation (2 mails)
        assertEquals(Long.valueOf(2), ((DBMailInfo) list.getAdapter().getItem(conversation)).getCount());
        MailRun.pick(list, conversation);
        Mail2SessionActivity session = Robolectric.buildActivity(Mail2SessionActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        PullToRefreshSwipeMenuListView mails = (PullToRefreshSwipeMenuListView) session.findViewById(R.id.listview);
        AppRun.until(() -> MailRun.subjects(mails.getAdapter()).size() == 2, 20000);
        List<String> subjects = MailRun.subjects(mails.getAdapter());
        subjects.sort(null);
        assertEquals(Arrays.asList("Re: plan", "plan"), subjects);
        int first = MailRun.position(mails.getAdapter(), "plan");
        MailRun.pick(mails, first);
        Robolectric.buildActivity(MailDetailActivity.class, AppRun.nextScreen(session, 20000)).setup();
        List<String> planRead = Arrays.asList("plan (read)", "Re: plan", "lunch (read)");
        AppRun.until(() -> planRead.equals(serverMails()), 20000);
        assertEquals(planRead, serverMails());
    }

    private List<String> serverMails() {
        try {
            return MailRun.serverMails(mail, ME, "mailpass", "INBOX");
        } catch (javax.mail.MessagingException e) {
            throw new AssertionError(e);
        }
    }
}
