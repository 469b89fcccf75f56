package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.mail.session.MailAccountManager;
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
 * A mail address of the company's domain typed into the mail login screen logs in at the
 * company's mail server, found through the server's presets for the domain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailLoginTest {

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
    public void typedAddressLogsInAtTheDomainsServer() throws Exception {
        Intent next = AppRun.nextScreen(AppRun.login("13800000061", "secret61"), 10000);
        assertNotNull(next);
        Robolectric.buildActivity(Main2Activity.class, next).setup();
        mail.addUser("mei@" + MailStandIn.DOMAIN, "mailpass");

        Mail2LoginActivity login = Robolectric.buildActivity(Mail2LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("mei@" + MailStandIn.DOMAIN);
        ((EditText) login.findViewById(R.id.password)).setText("mailpass");
        login.findViewById(R.id.mail_login_btn).performClick();
        DBAccount account = null;
        for (int i = 0; i < 200 && account == null; i++) {
            AppRun.idle(50);
            account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        }
        assertNotNull(account);
        assertEquals("mei@" + MailStandIn.DOMAIN, account.getUsername());
        assertEquals("127.0.0.1", account.getIMAPHost());
        assertEquals((long) mail.getImapPort(), (long) account.getIMAPPort());
    }
}
