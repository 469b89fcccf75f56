package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.utils.EncryptUtils;
import com.dalrinor.im2.controller.activity.EditPassWordActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My password changed on the password screen (new passwords that differ refused first) is sent to the
 * account server, and the app logs out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MePasswordTest {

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
    public void changedPasswordLogsOut() throws Exception {
        Main2Activity main = AppRun.main("13800000072", "secret72");
        View tab = AppRun.tab(main, TabHostOptions.TAB_CONFIG);
        ListView entries = (ListView) tab.findViewById(R.id.more_list);
        entries.performItemClick(entries.getChildAt(0), 0, 0); // 修改密码
        EditPassWordActivity password = Robolectric.buildActivity(EditPassWordActivity.class, AppRun.nextScreen(main, 1000)).setup().get();
        ((EditText) password.findViewById(R.id.et_old_pwd)).setText("secret72");
        ((EditText) password.findViewById(R.id.et_password1)).setText("newsecret72");
        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret27");
        password.findViewById(R.id.bt_commit).performClick();
        assertEquals("新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextScreen(password, 300));

        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret72");
        password.findViewById(R.id.bt_commit).performClick();
        Intent login = AppRun.nextScreen(password, 2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(password.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        JsonObject sent = sentPasswords().get(0).getAsJsonObject(); // what the account server was asked to set
        assertEquals(EncryptUtils.encryptMD5ToString("secret72").toLowerCase(), sent.get("old_pwd").getAsString().toLowerCase());
        assertEquals(EncryptUtils.encryptMD5ToString("newsecret72").toLowerCase(), sent.get("password").getAsString().toLowerCase());
    }

    /** The password changes the account server received (kept by the stand-in as sent). */
    private JsonArray sentPasswords() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.getServerUrl() + "/Account/UserPwd").openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
