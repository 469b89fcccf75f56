package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.service.SZService;
import com.dalrinor.common.service.WatchService;
import com.dalrinor.mail2.kernel.service.MailResidentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** SZService and WatchService start each other (and MailResidentService) when the other's process is gone. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void eachServiceRestartsTheOtherWhenItsProcessIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        running(app, "com.dalrinor", "com.dalrinor:WatchService");
        SZService sz = Robolectric.buildService(SZService.class,
                new Intent(app, SZService.class).setAction("CONNECT_TO_SERVER")).create().startCommand(0, 1).get();
        assertNull(Shadows.shadowOf(app).getNextStartedService());

        running(app, "com.dalrinor");
        sz.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        Intent watch = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(WatchService.class.getName(), watch.getComponent().getClassName());

        Robolectric.buildService(WatchService.class, watch).create().startCommand(0, 2);
        assertEquals(SZService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MailResidentService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }

    private static void running(Application app, String... names) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : names) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = name;
            info.pid = processes.size() + 1;
            processes.add(info);
        }
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        while (Shadows.shadowOf(app).getNextStartedService() != null) {
            // what the application started on its own
        }
    }
}
