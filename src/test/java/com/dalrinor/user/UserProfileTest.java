package com.dalrinor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A colleague's head icon on the contacts tab shows the name of the record the company's server keeps
 * (no picture), and a tap on it opens the colleague's profile with that record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class UserProfileTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: the next test's login starts afresh, not on this one's local data
    }

    @Test
    public void headIconShowsTheColleaguesRecord() throws Exception {
        JsonObject colleague = AppRun.serverUser(servers.getServerUrl(), "13800000042", "secret42", "王五", "wangwu");
        colleague.remove("token");
        colleague.addProperty("title", "会计");
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + colleague.get("id").getAsString(), colleague);
        Main2Activity main = AppRun.main("13800000041", "secret41");

        RecyclerView list = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rv_list);
        View[] row = new View[1];
        assertTrue("王五 is listed", AppRun.until(() -> (row[0] = rowOf(list, "王五")) != null, 20000));
        View icon = row[0].findViewById(R.id.img_user);
        assertEquals("王五", ((TextView) icon.findViewById(R.id.tv_circle_head)).getText().toString());

        StockRun.press(icon);
        Intent next = AppRun.nextScreen(main, 20000);
        assertNotNull(next);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        TextView job = (TextView) profile.findViewById(R.id.tv_user_job);
        AppRun.until(() -> "会计".equals(job.getText().toString()), 20000);
        assertEquals("王五", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("会计", job.getText().toString());
        assertFalse("no birthday: its row hides with its value", profile.findViewById(R.id.tv_user_birthday).isShown());
        AppRun.tap(profile.findViewById(R.id.rbtn_month)); // last month's figures instead of last week's
        assertEquals(R.id.rbtn_month, ((android.widget.RadioGroup) profile.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void fieldsFilledInLaterShowOnTheOpenProfile() throws Exception {
        JsonObject colleague = AppRun.serverUser(servers.getServerUrl(), "13800000042", "secret42", "王五", "wangwu");
        colleague.remove("token");
        AppRun.main("13800000041", "secret41");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        open.putExtra("uid", colleague.get("id").getAsString());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        TextView name = (TextView) profile.findViewById(R.id.tv_user_name);
        assertTrue(AppRun.until(() -> "王五".equals(name.getText().toString()), 20000));
        assertFalse("no job yet", profile.findViewById(R.id.tv_user_job).isShown());
        assertFalse("no birthday yet", profile.findViewById(R.id.tv_user_birthday).isShown());

        colleague.addProperty("title", "会计");
        colleague.addProperty("birthday", "631152000000");
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + colleague.get("id").getAsString(), colleague);
        AtomicBoolean done = new AtomicBoolean();
        UserManager.getInstance().increment(() -> done.set(true));
        assertTrue(AppRun.until(done::get, 30000));
        TextView job = (TextView) profile.findViewById(R.id.tv_user_job);
        AppRun.until(() -> job.isShown() && profile.findViewById(R.id.tv_user_birthday).isShown(), 20000);
        assertEquals("会计", job.getText().toString());
        assertTrue("the job filled in since shows", job.isShown());
        assertTrue("the birthday filled in since shows", profile.findViewById(R.id.tv_user_birthday).isShown());
    }

    /** The user row of the list that shows the name (scrolled to), or null. */
    private static View rowOf(RecyclerView list, String name) {
        try {
            View row = StockRun.row(list, name);
            return row != null && row.findViewById(R.id.tv_username) != null ? row : null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
