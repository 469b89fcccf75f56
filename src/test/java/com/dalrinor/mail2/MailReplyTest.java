package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.icegreen.greenmail.util.GreenMailUtil;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import jakarta.mail.internet.MimeMessage;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

import standin.MailStandIn;
import standin.StandIns;

/** A read mail answered goes back to its sender, forwarded to the address typed (none typed: refused), each under its marked subject. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailReplyTest {

    private static final String ME = "mei@" + MailStandIn.DOMAIN;
    private static final String LI = "li@" + MailStandIn.DOMAIN;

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
    public void replyAndForward() throws Exception {
        mail.addUser(ME, "mailpass");
        GreenMailUtil.sendTextEmail(ME, LI, "plan", "the plan", mail.getGreenMail().getSmtp().getServerSetup());
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) tab.findViewById(R.id.maillist_view);
        AppRun.until(() -> MailRun.position(list.getAdapter(), "plan") >= 0, 20000);
        int plan = MailRun.position(list.getAdapter(), "plan");
        MailRun.pick(list, plan);
        MailDetailActivity detail = Robolectric.buildActivity(MailDetailActivity.class, AppRun.nextScreen(main, 20000)).setup().get();

        assertTrue(AppRun.reach(detail.findViewById(R.id.replyBtn)));
        detail.findViewById(R.id.replyBtn).performClick(); // 回复
        ListView choices = MailRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MailRun.pick(choices, 0);
        MailSendActivity reply = compose(AppRun.nextScreen(detail, 20000));
        assertEquals("回复:plan", ((EditText) reply.findViewById(R.id.editText_su)).getText().toString());
        send(reply, "<p>agreed</p>");

        assertTrue(AppRun.reach(detail.findViewById(R.id.forwardBtn)));
        detail.findViewById(R.id.forwardBtn).performClick(); // 转发
        MailSendActivity forward = compose(AppRun.nextScreen(detail, 20000));
        assertEquals("转发:plan", ((EditText) forward.findViewById(R.id.editText_su)).getText().toString());
        send(forward, "<p>see below</p>");
        assertTrue(MailRun.withText(MailRun.dialog("确定", 20000).getWindow().getDecorView(), "收件人、抄送人或密送不能为空") != null);
        MailRun.tap(ShadowDialog.getLatestDialog(), forward, "确定");
        ((EditText) forward.findViewById(R.id.et_mail_recipients)).setText("wang@" + MailStandIn.DOMAIN);
        send(forward, "<p>see below</p>");

        AppRun.until(() -> mail.getGreenMail().getReceivedMessages().length >= 3, 30000);
        List<String> delivered = new ArrayList<>();
        for (MimeMessage m : mail.getGreenMail().getReceivedMessages()) {
            delivered.add(m.getAllRecipients()[0].toString().replaceAll(".*<|>", "") + " " + m.getSubject());
        }
        assertEquals(Arrays.asList(ME + " plan", LI + " 回复:plan", "wang@company.test 转发:plan"), delivered);
    }

    private static MailSendActivity compose(Intent intent) {
        ActivityController<MailSendActivity> screen = Robolectric.buildActivity(MailSendActivity.class, intent).setup();
        screen.windowFocusChanged(true);
        MailRun.pageLoaded((WebView) screen.get().findViewById(R.id.wb_mail_send));
        return screen.get();
    }

    /** Taps 发送; the editor's page hands over what the user typed. */
    private static void send(MailSendActivity compose, String typed) throws InterruptedException {
        StockRun.press(compose.findViewById(R.id.menu_rl_more));
        MailRun.pageAnswers((WebView) compose.findViewById(R.id.wb_mail_send), typed);
        AppRun.idle(200);
    }
}
