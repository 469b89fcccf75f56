package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail2.activity.Mail2UnReadListActivity;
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

/** The unread list holds the unread mails; marking them all read marks them read at the mail server and empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailUnreadTest {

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
    public void allUnreadMarkedRead() throws Exception {
        mail.addUser(ME, "mailpass");
        ServerSetup smtp = mail.getGreenMail().getSmtp().getServerSetup();
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "plan", "the plan", smtp);
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "lunch", "at noon", smtp);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        MailRun.login(main, ME, "mailpass");
        assertTrue(MailRun.loggedIn(10000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);

        tab.findViewById(R.id.rl_icon_search).performClick(); // the title bar's unread entry
        Mail2UnReadListActivity unread = Robolectric.buildActivity(Mail2UnReadListActivity.class, AppRun.nextScreen(main, 1000)).setup().get();
        AppRun.idle(1000);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) unread.findViewById(R.id.listview);
        List<String> subjects = MailRun.subjects(list.getAdapter());
        subjects.sort(null);
        assertEquals(Arrays.asList("lunch", "plan"), subjects);

        unread.findViewById(R.id.menu_rl_more).performClick(); // 全部已读
        AppRun.idle(2000);
        assertEquals(Arrays.asList(), MailRun.subjects(list.getAdapter()));
        assertEquals(Arrays.asList("plan (read)", "lunch (read)"), MailRun.serverMails(mail, ME, "mailpass", "INBOX"));
    }
}
