package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.activity.Mail2ConfigActivity;
import com.dalrinor.mail2.activity.Mail2LoginActivity;
import com.dalrinor.mail2.model.bean.DBAccount;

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
 * An address of a domain that the server has no presets for is tried at the domain's usual servers; when
 * none answers, the manual settings take the typed IMAP and SMTP servers, with SSL as the switches show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailConfigTest {

    private static final String ME = "mei@other.test"; // a domain with no presets at the server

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
    public void serversTypedByHandLogIn() throws Exception {
        mail.addUser(ME, "mailpass");
        Main2Activity main = AppRun.main("13800000061", "secret61");
        Mail2LoginActivity login = MailRun.login(main, ME, "mailpass");
        Dialog failed = MailRun.dialog("手动设置", 20000);
        // the domain's usual servers were tried and did not answer (not: the password refused untried)
        assertEquals("登录验证失败，请检查邮件服务设置。", MailRun.message(failed));
        Intent manual = MailRun.tap(failed, login, "手动设置");
        Mail2ConfigActivity config = Robolectric.buildActivity(Mail2ConfigActivity.class, manual).setup().get();
        assertEquals("imap.other.test", ((EditText) config.findViewById(R.id.et_imap_host)).getText().toString());
        assertEquals("993", ((EditText) config.findViewById(R.id.et_imap_port)).getText().toString()); // the usual ports, SSL on
        assertEquals("465", ((EditText) config.findViewById(R.id.et_smtp_port)).getText().toString());
        StockRun.press(config.findViewById(R.id.menu_rl_more)); // 登录 as it opened: those servers don't answer
        Dialog untouched = MailRun.dialog("查看帮助", 20000);
        assertEquals("登录验证失败，请检查邮件服务设置。", MailRun.message(untouched));
        untouched.dismiss();

        ((EditText) config.findViewById(R.id.et_imap_host)).setText("127.0.0.1");
        ((EditText) config.findViewById(R.id.et_imap_port)).setText(String.valueOf(mail.getImapPort()));
        assertTrue(AppRun.reach(config.findViewById(R.id.et_smtp_host))); // the sending server's fields, scrolled to
        ((EditText) config.findViewById(R.id.et_smtp_host)).setText("127.0.0.1");
        ((EditText) config.findViewById(R.id.et_smtp_port)).setText(String.valueOf(mail.getSmtpPort()));
        StockRun.press(config.findViewById(R.id.menu_rl_more)); // 登录, with SSL on as the switches show: the plain server refuses it
        assertEquals("登录验证失败，请检查邮件服务设置。", MailRun.message(MailRun.dialog("查看帮助", 20000)));
        assertNull(MailAccountManager.getInstance().getMailDataManager().getLoginAccount());

        MailRun.slide(config.findViewById(R.id.sb_imap)); // SSL off: the port field takes the plain default
        MailRun.slide(config.findViewById(R.id.sb_smtp));
        // the switch slides on its own thread before it tells the screen
        AppRun.until(() -> "143".equals(((EditText) config.findViewById(R.id.et_imap_port)).getText().toString())
                && "25".equals(((EditText) config.findViewById(R.id.et_smtp_port)).getText().toString()), 20000);
        assertEquals("143", ((EditText) config.findViewById(R.id.et_imap_port)).getText().toString());
        assertEquals("25", ((EditText) config.findViewById(R.id.et_smtp_port)).getText().toString());
        ((EditText) config.findViewById(R.id.et_imap_port)).setText(String.valueOf(mail.getImapPort()));
        ((EditText) config.findViewById(R.id.et_smtp_port)).setText(String.valueOf(mail.getSmtpPort()));
        StockRun.press(config.findViewById(R.id.menu_rl_more));
        assertTrue(MailRun.loggedIn(config, 30000));
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        assertEquals(ME, account.getUsername());
        assertEquals(Integer.valueOf(0), account.getIMAPSSL());
        assertEquals(Integer.valueOf(mail.getSmtpPort()), account.getSMTPPort());
        assertTrue(config.isFinishing());
    }
}
