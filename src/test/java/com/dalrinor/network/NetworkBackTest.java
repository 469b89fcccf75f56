package com.dalrinor.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIns;

/** The network going away and coming back, as the system broadcasts it: the chat client reconnects and the data syncs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class NetworkBackTest {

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
    public void networkBackReconnectsChatAndSyncsData() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000));
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());
        waitFor(() -> servers.getChat().getLoggedInUsers().contains(me));
        assertTrue(servers.getChat().getLoggedInUsers().contains(me));

        network(false);
        waitFor(() -> !servers.getChat().getLoggedInUsers().contains(me));
        assertFalse(servers.getChat().getLoggedInUsers().contains(me));

        String joined = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2").get("id").getAsString();
        network(true);
        waitFor(() -> servers.getChat().getLoggedInUsers().contains(me) && contains(joined));
        assertTrue(servers.getChat().getLoggedInUsers().contains(me));
        assertTrue(contains(joined));
    }

    private static void network(boolean up) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean contains(String uid) {
        for (DBUserInfo user : UserDataManager.getInstance().getAllUser()) {
            if (String.valueOf(user.getId()).equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppRun.until(done, 30000);
    }
}
