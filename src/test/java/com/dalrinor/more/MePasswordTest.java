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
import com.dalrinor.im2.controller.activity.EditPassWordActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My password changed on the password screen (new passwords that differ refused first): the app logs out
 * to the login screen, where the old password no longer logs in and the new one does; a wrong old
 * password is refused first.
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
        EditPassWordActivity password = Robolectric.buildActivity(EditPassWordActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        ((EditText) password.findViewById(R.id.et_old_pwd)).setText("guessed72");
        ((EditText) password.findViewById(R.id.et_password1)).setText("newsecret72");
        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret72");
        int toasts = ShadowToast.shownToastCount();
        password.findViewById(R.id.bt_commit).performClick();
        assertTrue(AppRun.until(() -> ShadowToast.shownToastCount() > toasts, 20000)); // the server's refusal, toasted
        assertNull(AppRun.nextScreen(password, 1000)); // a wrong old password: refused, the screen stays
        assertFalse(password.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());

        ((EditText) password.findViewById(R.id.et_old_pwd)).setText("secret72");
        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret27");
        password.findViewById(R.id.bt_commit).performClick();
        assertEquals("新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextScreen(password, 300));

        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret72");
        password.findViewById(R.id.bt_commit).performClick();
        Intent login = AppRun.nextScreen(password, 20000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(password.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        LoginActivity old = AppRun.login("13800000072", "secret72");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MeRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码错误") != null, 30000));
        assertNull(AppRun.nextScreen(old, 1000)); // the old password no longer logs in
        assertFalse(UserManager.getInstance().isLogin());
        AppRun.main("13800000072", "newsecret72"); // the new one does
        assertTrue(UserManager.getInstance().isLogin());
    }

    /** The password screen opened with the phone number: the old-password field starts empty, and the two new passwords alone are refused for the missing old one. */
    @Test
    public void phoneIsNotTakenForTheOldPassword() throws Exception {
        AppRun.main("13800000073", "secret73");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.dalrinor.im2.oldcode.adapter.activity.EditPassWordActivity.class);
        open.putExtra("phone_num", "13800000073");
        com.dalrinor.im2.oldcode.adapter.activity.EditPassWordActivity password = Robolectric.buildActivity(com.dalrinor.im2.oldcode.adapter.activity.EditPassWordActivity.class, open).setup().get();
        assertEquals("", ((EditText) password.findViewById(R.id.et_old_pwd)).getText().toString());
        ((EditText) password.findViewById(R.id.et_password1)).setText("newsecret73");
        ((EditText) password.findViewById(R.id.et_password2)).setText("newsecret73");
        password.findViewById(R.id.bt_commit).performClick();
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
