package com.dalrinor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ResetPassWordActivity;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HttpStandIn;
import standin.StandIns;

/**
 * A forgotten password reset from the login screen (through the older HTTP layer, common.http.HttpManager,
 * which reads the running application and the account server) with the code the server texts to the phone (a
 * wrong code refused first): the new password logs in, the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    public void resetWithTheTextedCode() throws Exception {
        AppRun.serverLogin(servers.getServerUrl(), "13800000074", "forgotten74");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account_in_login)).setText("13800000074");
        login.findViewById(R.id.tv_forgot_pw).performClick(); // 忘记密码
        Intent next = AppRun.nextScreen(login, 20000);
        assertEquals(ResetPassWordActivity.class.getName(), next.getComponent().getClassName());
        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class, next).setup().get();
        assertEquals("13800000074", ((EditText) reset.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("获取验证码", ((TextView) reset.findViewById(R.id.bt_identyfy_num)).getText().toString());
        assertEquals("手机号码 验证码 新密码 确认密码", ((EditText) reset.findViewById(R.id.et_phone)).getHint() + " "
                + ((EditText) reset.findViewById(R.id.et_yanzhengma)).getHint() + " " + ((EditText) reset.findViewById(R.id.et_password1)).getHint()
                + " " + ((EditText) reset.findViewById(R.id.et_password2)).getHint()); // each field says what it takes
        reset.findViewById(R.id.bt_identyfy_num).performClick(); // 获取验证码
        AppRun.until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        String code = lastTextTo("13800000074");

        ((EditText) reset.findViewById(R.id.et_yanzhengma)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.et_password1)).setText("remembered74");
        ((EditText) reset.findViewById(R.id.et_password2)).setText("remembered74");
        int toasts = ShadowToast.shownToastCount();
        reset.findViewById(R.id.bt_commit).performClick();
        assertTrue(AppRun.until(() -> ShadowToast.shownToastCount() > toasts, 20000)); // the server's refusal, toasted
        assertFalse(reset.isFinishing()); // a wrong code: refused
        ((EditText) reset.findViewById(R.id.et_yanzhengma)).setText(code);
        reset.findViewById(R.id.bt_commit).performClick();
        AppRun.until(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()) && reset.isFinishing(), 20000);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        LoginActivity old = AppRun.login("13800000074", "forgotten74");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码错误"), 30000)); // the old password refused
        assertNull(AppRun.nextScreen(old, 1000));
        AppRun.main("13800000074", "remembered74");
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

    /** The code of the last text the server sent to the phone (the stand-in's SMS outbox). */
    private String lastTextTo(String mobile) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.getServerUrl() + HttpStandIn.SMS_PATH).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonArray texts = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
            String code = null;
            for (JsonElement t : texts) {
                if (mobile.equals(t.getAsJsonObject().get("mobile").getAsString())) {
                    code = t.getAsJsonObject().get("code").getAsString();
                }
            }
            return code;
        }
    }
}
