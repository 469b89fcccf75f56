package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** After login, the users the server knows are in the app's user database, as the contact list reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ContactListTest {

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
    public void loginBringsTheCompanysUsersIntoTheContactList() throws Exception {
        String colleague = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2").get("id").getAsString();
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());

        Map<String, String> contacts = new TreeMap<>();
        for (DBUserInfo user : UserDataManager.getInstance().getAllUser()) {
            contacts.put(String.valueOf(user.getId()), user.getUsername());
        }
        Map<String, String> expected = new TreeMap<>();
        expected.put(me, "13800000001");
        expected.put(colleague, "13800000002");
        assertEquals(expected, contacts);
    }
}
