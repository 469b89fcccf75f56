package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSearchActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/** A word typed into the mail search lists the mails that hold it (none for a word no mail holds), and a hit opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailSearchTest {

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
    public void searchFindsTheMailsHoldingTheWord() throws Exception {
        mail.addUser(ME, "mailpass");
        ServerSetup smtp = mail.getGreenMail().getSmtp().getServerSetup();
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "budget plan", "numbers", smtp);
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "lunch", "at noon", smtp);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);

        StockRun.press(tab.findViewById(R.id.goto_search_view));
        MailSearchActivity search = Robolectric.buildActivity(MailSearchActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        AppRun.until(() -> search.findViewById(R.id.search_listview) != null, 20000); // the tabs' pages
        ListView hits = (ListView) search.findViewById(R.id.search_listview); // the first tab: sender or subject
        ((EditText) search.findViewById(R.id.search_edit)).setText("budget");
        AppRun.until(() -> Arrays.asList("budget plan").equals(MailRun.subjects(hits.getAdapter())), 20000);
        assertEquals(Arrays.asList("budget plan"), MailRun.subjects(hits.getAdapter()));
        ((EditText) search.findViewById(R.id.search_edit)).setText("dinner"); // after hits, so that the wait sees it answered
        AppRun.until(() -> MailRun.subjects(hits.getAdapter()).isEmpty(), 20000);
        assertEquals(Arrays.asList(), MailRun.subjects(hits.getAdapter()));
        ((EditText) search.findViewById(R.id.search_edit)).setText("wang");
        AppRun.until(() -> Arrays.asList("lunch").equals(MailRun.subjects(hits.getAdapter())), 20000);
        assertEquals(Arrays.asList("lunch"), MailRun.subjects(hits.getAdapter()));

        MailRun.pick(hits, 0);
        Intent detail = AppRun.nextScreen(search, 20000);
        assertEquals(((DBMailInfo) hits.getAdapter().getItem(0)).getId(), detail.getStringExtra("mailId"));
        Robolectric.buildActivity(MailDetailActivity.class, detail).setup();
    }
}
