package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.service.DalrinorPushIntentService;

import java.util.List;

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

/** A push message that the push service hands to DalrinorPushIntentService is shown as the IM notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PushMessageTest {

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
    public void pushedNotificationIsShown() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = Shadows.shadowOf(notifications).getAllNotifications().size();

        push(app, "not a message");
        push(app, "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"builder_id\":1,"
                + "\"title\":\"Wang Wu\",\"text\":\"meeting at three\"}}");
        AppRun.until(() -> Shadows.shadowOf(notifications).getAllNotifications().size() > before, 20000);
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(before + 1, shown.size());
        Notification n = Shadows.shadowOf(notifications).getNotification(0);
        assertNotNull(n);
        assertEquals("Wang Wu", Shadows.shadowOf(n).getContentTitle().toString());
        assertEquals("meeting at three", Shadows.shadowOf(n).getContentText().toString());
    }

    private static void push(Application app, String body) throws InterruptedException {
        Robolectric.buildService(DalrinorPushIntentService.class,
                new Intent(app, DalrinorPushIntentService.class).putExtra("body", body)).create().startCommand(0, 1);
        AppRun.idle(300);
    }
}
