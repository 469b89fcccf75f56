package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.activity.Mail2LoginActivity;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.MailStandIn;
import standin.StandIns;

/**
 * A mail address of the company's domain typed into the mail login screen logs in at the
 * company's mail server, found through the server's presets for the domain; an empty or
 * malformed address or an empty password is refused with its message, and tries no server. The
 * password, kept in the app's own folder, is filled in when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        JsonObject me = AppRun.serverUser(servers.getServerUrl(), "13800000061", "secret61", "梅", "mei");
        JsonArray addresses = new JsonArray();
        addresses.add("mei@" + MailStandIn.DOMAIN);
        addresses.add("sales@" + MailStandIn.DOMAIN);
        me.remove("token");
        me.add("email_info", addresses); // the user's two mail accounts, as her profile names them
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + me.get("id").getAsString(), me);
        JsonObject config = new JsonObject();
        config.addProperty("id", me.get("id").getAsLong());
        config.addProperty("last_login_email", "mei@" + MailStandIn.DOMAIN); // the one she last logged in to
        AppRun.serverPost(servers.getServerUrl() + "/Department/UserConfig", config);
        Intent next = AppRun.nextScreen(AppRun.login("13800000061", "secret61"), 30000);
        assertNotNull(next);
        Robolectric.buildActivity(Main2Activity.class, next).setup();
        mail.addUser("mei@" + MailStandIn.DOMAIN, "mailpass");

        Mail2LoginActivity login = Robolectric.buildActivity(Mail2LoginActivity.class).setup().get();
        View accountList = login.findViewById(R.id.account_list_icon);
        assertTrue(AppRun.until(() -> accountList.getVisibility() == View.VISIBLE, 20000));
        assertTrue(AppRun.reach(accountList));
        accountList.performClick();
        ListView accounts = (ListView) login.findViewById(R.id.mailauto_listview);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        assertEquals("sales@" + MailStandIn.DOMAIN, accounts.getAdapter().getItem(1));
        MailRun.pick(accounts, 1);
        assertEquals("sales@" + MailStandIn.DOMAIN, ((EditText) login.findViewById(R.id.account)).getText().toString());
        String[][] refused = {{"", "mailpass", "请输入账号"}, {"mei@company", "mailpass", "请输入正确的邮箱"}, {"mei@" + MailStandIn.DOMAIN, "", "请输入密码"}};
        for (String[] typed : refused) {
            ((EditText) login.findViewById(R.id.account)).setText(typed[0]);
            ((EditText) login.findViewById(R.id.password)).setText(typed[1]);
            StockRun.press(login.findViewById(R.id.mail_login_btn));
            assertEquals(typed[2], ShadowToast.getTextOfLatestToast());
        }
        AppRun.idle(300);
        assertNull(MailAccountManager.getInstance().getMailDataManager().getLoginAccount());

        ((EditText) login.findViewById(R.id.account)).setText("mei@" + MailStandIn.DOMAIN);
        ((EditText) login.findViewById(R.id.password)).setText("mailpass");
        StockRun.press(login.findViewById(R.id.mail_login_btn));
        AppRun.until(() -> MailAccountManager.getInstance().getMailDataManager().getLoginAccount() != null, 30000);
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        assertNotNull(account);
        assertEquals("mei@" + MailStandIn.DOMAIN, account.getUsername());
        assertEquals("127.0.0.1", account.getIMAPHost());
        assertEquals((long) mail.getImapPort(), (long) account.getIMAPPort());
        assertTrue(AppRun.until(login::isFinishing, 20000));

        // the password is kept in the app's own folder, not on shared storage, and comes back on the screen
        assertFalse(new File(Environment.getExternalStorageDirectory(), "dalrinorTemp").exists());
        Mail2LoginActivity again = Robolectric.buildActivity(Mail2LoginActivity.class).setup().get();
        assertEquals("mailpass", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }
}
