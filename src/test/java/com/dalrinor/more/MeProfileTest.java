package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.more.activity.UserInfoEditActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A field of my profile edited and saved (a malformed phone number refused first) is stored at the server and shown by the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MeProfileTest {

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
    public void editedPhoneIsSavedAndShown() throws Exception {
        Main2Activity main = AppRun.main("13800000071", "secret71");
        View tab = AppRun.tab(main, TabHostOptions.TAB_CONFIG);
        tab.findViewById(R.id.more_user_layout).performClick();
        Intent profile = AppRun.nextScreen(main, 20000);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        AppRun.until(() -> "13800000071".equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()), 20000);
        assertEquals("13800000071", ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString());

        MeRun.withText(info.getWindow().getDecorView(), "编辑").performClick();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, AppRun.nextScreen(info, 20000)).setup().get();
        AppRun.until(() -> MeRun.withText(edit.getWindow().getDecorView(), "确定") != null, 20000);
        View save = MeRun.withText(edit.getWindow().getDecorView(), "确定");
        ((EditText) edit.findViewById(R.id.et_item_content)).setText("139123"); // the phone field: too short
        save.performClick();
        AppRun.until(() -> MeRun.withText(edit.getWindow().getDecorView(), "号码格式有误") != null, 20000);
        assertNotNull(MeRun.withText(edit.getWindow().getDecorView(), "号码格式有误"));
        assertFalse(edit.isFinishing());
        String record = servers.getServerUrl() + "/Department/User/" + profile.getStringExtra("uid");
        assertEquals("[]", AppRun.serverGet(record).get("tel").toString());

        ((EditText) edit.findViewById(R.id.et_item_content)).setText("13912345678");
        save.performClick();
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        assertEquals("[\"13912345678\"]", AppRun.serverGet(record).get("tel").toString());

        tab.findViewById(R.id.more_user_layout).performClick();
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        LinearLayout phones = (LinearLayout) again.findViewById(R.id.phone_list_layout);
        AppRun.until(() -> phones.getChildCount() == 1, 20000);
        assertEquals(1, phones.getChildCount());
        assertEquals("13912345678", ((TextView) phones.getChildAt(0)).getText().toString());
    }
}
