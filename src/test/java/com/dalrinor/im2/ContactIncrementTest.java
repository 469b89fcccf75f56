package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A later user increment adds the users the server added and drops the ones it deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ContactIncrementTest {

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
    public void incrementAddsNewUsersAndDropsDeletedOnes() throws Exception {
        String leaving = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2").get("id").getAsString();
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000));
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());
        assertEquals(new TreeSet<>(Set.of(me, leaving)), contacts());

        String joining = AppRun.serverLogin(servers.getServerUrl(), "13800000003", "secret3").get("id").getAsString();
        assertEquals(200, AppRun.serverDelete(servers.getServerUrl() + "/Department/User/" + leaving));

        AtomicBoolean done = new AtomicBoolean();
        UserManager.getInstance().increment(() -> done.set(true));
        assertTrue(AppRun.until(done::get, 30000));
        assertEquals(new TreeSet<>(Set.of(me, joining)), contacts());
    }

    private static Set<String> contacts() {
        Set<String> ids = new TreeSet<>();
        for (DBUserInfo user : UserDataManager.getInstance().getAllUser()) {
            ids.add(String.valueOf(user.getId()));
        }
        return ids;
    }
}
