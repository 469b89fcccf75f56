package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.version.receiver.UpdateReceiver;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A forced update intent delivered to UpdateReceiver downloads the apk from the server and installs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class UpdateIntentTest {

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
    public void forcedUpdateIntentDownloadsAndInstalls() throws Exception {
        Intent main = AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000);
        assertNotNull(main);
        Robolectric.buildActivity(Main2Activity.class, main).setup();
        AppRun.idle(1000);
        Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }

        app.sendBroadcast(new Intent(app, UpdateReceiver.class)
                .putExtra("apkUrl", servers.getServerUrl() + "/download/app-2.apk").putExtra("isForceUpdate", true));
        Intent install = null;
        for (long waited = 0; install == null && waited < 30000; waited += 50) { // once downloaded
            AppRun.idle(50);
            install = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("app-2.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }
}
