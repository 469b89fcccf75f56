package com.dalrinor.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A user's head icon (profile, check-in and task screens) shows the user record that the company's server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class UserProfileTest {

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
    public void usersIconShowsTheirRecord() throws Exception {
        Intent next = AppRun.nextScreen(AppRun.login("13800000041", "secret41"), 10000);
        assertNotNull(next);
        Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        long me = Long.parseLong(UserManager.getInstance().getLoginUser().getId());
        for (int i = 0; i < 200 && UserDataManager.getInstance().getAllUser().isEmpty(); i++) {
            AppRun.idle(50);
        }

        // the head icon that the profile, check-in and task screens show for a user
        UserIconImageView icon = new UserIconImageView(main);
        icon.setShowUserName(true);
        UserManager.getInstance().displayUserAvatar(icon, me);
        TextView name = (TextView) icon.findViewById(R.id.user_header_name);
        for (int i = 0; i < 100 && !"13800000041".equals(name.getText().toString()); i++) {
            AppRun.idle(50);
        }
        assertEquals("13800000041", name.getText().toString());
    }
}
