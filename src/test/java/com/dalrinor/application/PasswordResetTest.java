package com.dalrinor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ResetPassWordActivity;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * A forgotten password, reset from the login screen: the code request and the reset go through the older
 * HTTP layer (common.http.HttpManager), which reads the running application and the account server of the
 * running login.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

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
    public void resetFromTheLoginScreenIsAccepted() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account_in_login)).setText("13800000005");
        login.findViewById(R.id.tv_forgot_pw).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPassWordActivity.class.getName(), next.getComponent().getClassName());

        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class, next).setup().get();
        reset.findViewById(R.id.bt_identyfy_num).performClick();
        AppRun.idle(1500);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.et_yanzhengma)).setText("1234");
        ((EditText) reset.findViewById(R.id.et_password1)).setText("newsecret");
        ((EditText) reset.findViewById(R.id.et_password2)).setText("newsecret");
        reset.findViewById(R.id.bt_commit).performClick();
        AppRun.idle(1500);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }
}
