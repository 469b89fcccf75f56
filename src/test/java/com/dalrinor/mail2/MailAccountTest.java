package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.view.MailDetailJsBridge;
import com.dalrinor.mail2.activity.Mail2AccountSettingActivity;
import com.dalrinor.mail2.activity.Mail2ConfigActivity;
import com.dalrinor.mail2.activity.Mail2OutGoingActivity;
import com.dalrinor.mail2.activity.Mail2UserCenterActivity;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/**
 * A sender's mail center lists the mails exchanged with the sender; the account settings show the account
 * and save its servers; logging out (once confirmed) brings back the mail tab's prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailAccountTest {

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
    public void exchangedMailsSettingsAndLogout() throws Exception {
        mail.addUser(ME, "mailpass");
        ServerSetup smtp = mail.getGreenMail().getSmtp().getServerSetup();
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "plan", "the plan", smtp);
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "budget", "numbers", smtp);
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "lunch", "at noon", smtp);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) tab.findViewById(R.id.maillist_view);
        AppRun.until(() -> MailRun.position(list.getAdapter(), "plan") >= 0, 20000);

        int plan = MailRun.position(list.getAdapter(), "plan");
        MailRun.pick(list, plan);
        org.robolectric.android.controller.ActivityController<MailDetailActivity> detailScreen = Robolectric.buildActivity(MailDetailActivity.class, AppRun.nextScreen(main, 20000)).setup();
        MailDetailActivity detail = detailScreen.get();
        MailDetailJsBridge page = (MailDetailJsBridge) Shadows.shadowOf((WebView) detail.findViewById(R.id.titleBarWebView)).getJavascriptInterface("nativeJs");
        page.intentToUser("{\"address\":\"li@company.test\",\"name\":\"li\"}"); // the page's sender, tapped
        org.robolectric.android.controller.ActivityController<Mail2UserCenterActivity> centerScreen = Robolectric.buildActivity(Mail2UserCenterActivity.class, AppRun.nextScreen(detail, 20000)).setup();
        Mail2UserCenterActivity center = centerScreen.get();
        assertEquals("li@company.test", ((TextView) center.findViewById(R.id.mail_account_tv)).getText().toString());
        StockRun.press(center.findViewById(R.id.search_maillist_layout));
        org.robolectric.android.controller.ActivityController<Mail2OutGoingActivity> exchangedScreen = Robolectric.buildActivity(Mail2OutGoingActivity.class, AppRun.nextScreen(center, 20000)).setup();
        Mail2OutGoingActivity exchanged = exchangedScreen.get();
        PullToRefreshSwipeMenuListView withLi = (PullToRefreshSwipeMenuListView) exchanged.findViewById(R.id.listview);
        AppRun.until(() -> MailRun.subjects(withLi.getAdapter()).size() == 2, 20000);
        List<String> subjects = MailRun.subjects(withLi.getAdapter());
        subjects.sort(null);
        assertEquals(Arrays.asList("budget", "plan"), subjects);

        for (org.robolectric.android.controller.ActivityController<?> screen : java.util.Arrays.asList(exchangedScreen, centerScreen, detailScreen)) {
            screen.get().finish(); // back to the tab, as the back key does
            screen.pause().stop().destroy();
        }
        assertTrue(MailRun.openDrawer(tab)); // the drawer, slid open: its settings
        assertTrue(AppRun.reach(tab.findViewById(R.id.setting_layout)));
        tab.findViewById(R.id.setting_layout).performClick();
        Mail2AccountSettingActivity settings = Robolectric.buildActivity(Mail2AccountSettingActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        assertEquals(ME, ((TextView) settings.findViewById(R.id.mailaccount_tv)).getText().toString());
        assertTrue(AppRun.reach(settings.findViewById(R.id.mail_setting_layout)));
        settings.findViewById(R.id.mail_setting_layout).performClick();
        Mail2ConfigActivity servers = Robolectric.buildActivity(Mail2ConfigActivity.class, AppRun.nextScreen(settings, 20000)).setup().get();
        assertEquals(String.valueOf(mail.getSmtpPort()), ((EditText) servers.findViewById(R.id.et_smtp_port)).getText().toString());
        StockRun.press(servers.findViewById(R.id.menu_rl_more)); // 保存
        assertTrue(AppRun.until(servers::isFinishing, 20000));

        assertTrue(AppRun.reach(settings.findViewById(R.id.logout_mail_layout)));
        settings.findViewById(R.id.logout_mail_layout).performClick();
        MailRun.tap(MailRun.dialog("您确定要注销邮箱吗？", 20000), settings, "取消");
        assertNotNull(MailAccountManager.getInstance().getMailDataManager().getLoginAccount());
        StockRun.press(settings.findViewById(R.id.logout_mail_layout));
        MailRun.tap(MailRun.dialog("您确定要注销邮箱吗？", 20000), settings, "确定");
        AppRun.until(() -> MailAccountManager.getInstance().getMailDataManager().getLoginAccount() == null && settings.isFinishing()
                && tab.findViewById(R.id.prompt_login_layout).getVisibility() == View.VISIBLE, 20000);
        assertNull(MailAccountManager.getInstance().getMailDataManager().getLoginAccount());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.prompt_login_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
