package com.dalrinor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** A login that the server refuses (a wrong password) keeps the login screen and logs nobody in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusedTest {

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
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        AppRun.serverLogin(servers.getServerUrl(), "13800000003", "right");
        LoginActivity login = AppRun.login("13800000003", "wrong");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码错误"), 30000)); // the refusal, in words
        assertNull(AppRun.nextScreen(login, 1000));
        assertFalse(UserManager.getInstance().isLogin());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
