package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail2.activity.Mail2LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The mail tab of a user with no mailbox logged in prompts to log in, and the prompt opens the mail login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailTabTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void mailTabPromptLeadsToTheMailLogin() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        View mail = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        main.findViewById(android.R.id.content).requestLayout(); // a layout pass of the main screen with the tab shown
        AppRun.idle(200);
        assertEquals(View.VISIBLE, mail.findViewById(R.id.prompt_login_layout).getVisibility());
        assertEquals(View.GONE, mail.findViewById(R.id.maillist_view).getVisibility());

        StockRun.press(mail.findViewById(R.id.goto_login_view));
        Intent login = AppRun.nextScreen(main, 20000);
        assertEquals(Mail2LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(Mail2LoginActivity.class, login).setup();
    }
}
