package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.activity.Mail2UnReadListActivity;
import com.dalrinor.mail2.kernel.model.MaildbModel;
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
 * The unread list holds the unread mails, each on a row of its own, also the mails of a conversation; marking
 * them all read marks them read at the mail server and empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "Re: plan", "agreed", smtp); // with plan, a conversation
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);

        assertTrue(AppRun.until(() -> tab.findViewById(R.id.rl_icon_search).getVisibility() == View.VISIBLE, 20000)); // once the unread mails are counted
        assertTrue(AppRun.reach(tab.findViewById(R.id.rl_icon_search)));
        for (int id : new int[] {R.id.back_rl, R.id.rl_center_title, R.id.menu_rl_more}) { // it leaves the bar's other controls free
            assertFalse(android.graphics.Rect.intersects(MailRun.onScreen(tab.findViewById(R.id.rl_icon_search)), MailRun.onScreen(tab.findViewById(id))));
        }
        StockRun.press(tab.findViewById(R.id.rl_icon_search)); // the title bar's unread entry
        Mail2UnReadListActivity unread = Robolectric.buildActivity(Mail2UnReadListActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) unread.findViewById(R.id.listview);
        AppRun.until(() -> MailRun.subjects(list.getAdapter()).size() == 3 && withTexts(list), 20000); // and their texts fetched
        List<String> subjects = MailRun.subjects(list.getAdapter());
        subjects.sort(null);
        assertEquals(Arrays.asList("Re: plan", "lunch", "plan"), subjects);
        for (int i = 0; i < list.getChildCount(); i++) { // no row counts a conversation's mails
            assertEquals(null, MailRun.withText(list.getChildAt(i), "2"));
        }

        StockRun.press(unread.findViewById(R.id.menu_rl_more)); // 全部已读
        List<String> allRead = Arrays.asList("plan (read)", "lunch (read)", "Re: plan (read)");
        AppRun.until(() -> MailRun.subjects(list.getAdapter()).isEmpty() && allRead.equals(serverMails()), 20000);
        assertEquals(Arrays.asList(), MailRun.subjects(list.getAdapter()));
        assertEquals(allRead, serverMails());
    }

    /**
     * Whether each row of the list shows its mail's text (fetched from the server for a mail listed first here) and
     * the fetch has written the texts to the mail database (it writes the rows whole, their unread marks too).
     */
    private static boolean withTexts(PullToRefreshSwipeMenuListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DBMailInfo && ((DBMailInfo) list.getAdapter().getItem(i)).getSummary() == null) {
                return false;
            }
        }
        for (DBMailInfo stored : MaildbModel.getInstance().getMailList("", 0)) {
            if (stored.getSummary() == null) {
                return false;
            }
        }
        return true;
    }

    private List<String> serverMails() {
        try {
            return MailRun.serverMails(mail, ME, "mailpass", "INBOX");
        } catch (javax.mail.MessagingException e) {
            throw new AssertionError(e);
        }
    }
}
