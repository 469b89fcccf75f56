package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailSendActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/** Leaving the compose screen with a written mail offers to keep it; kept, it is in the mailbox's drafts and sent to nobody. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailDraftTest {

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
    public void leftMailIsKeptAsDraft() throws Exception {
        mail.addUser(ME, "mailpass");
        MailRun.serverFolder(mail, ME, "mailpass", "Drafts", null);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);

        StockRun.press(tab.findViewById(R.id.rl_icon_right)); // write
        ActivityController<MailSendActivity> screen = Robolectric.buildActivity(MailSendActivity.class, AppRun.nextScreen(main, 20000)).setup();
        screen.windowFocusChanged(true);
        MailSendActivity compose = screen.get();
        WebView body = (WebView) compose.findViewById(R.id.wb_mail_send);
        MailRun.pageLoaded(body);
        ((EditText) compose.findViewById(R.id.et_mail_recipients)).setText("li@" + MailStandIn.DOMAIN);
        ((EditText) compose.findViewById(R.id.editText_su)).setText("budget draft");

        StockRun.press(compose.findViewById(R.id.back_rl)); // 返回
        MailRun.pageAnswers(body, "<p>half done</p>");
        MailRun.tap(MailRun.dialog("您需要保存邮件到草稿箱吗？", 20000), compose, "确定");
        assertTrue(compose.isFinishing());
        AppRun.until(() -> !drafts().isEmpty(), 30000);
        assertEquals(Arrays.asList("budget draft (read)"), drafts());
        assertNull(mail.getGreenMail().getUserManager().getUserByEmail("li@" + MailStandIn.DOMAIN)); // nothing delivered to li
    }

    private List<String> drafts() {
        try {
            return MailRun.serverMails(mail, ME, "mailpass", "Drafts");
        } catch (javax.mail.MessagingException e) {
            throw new AssertionError(e);
        }
    }
}
