package com.dalrinor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.location.alarm.HandlerUpLoadTaskReceiver;
import com.dalrinor.location.alarm.ScheduleUpLoadTaskService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandIns;

/** The scheduled location upload: the service sets the alarm, the alarm's receiver uploads the position to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class LocationAlarmTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        System.setProperty("dalrinor.location", "31.2304,121.4737,People's Square");
    }

    @After
    public void stopServers() {
        System.clearProperty("dalrinor.location");
        servers.stop();
    }

    @Test
    public void alarmUploadsThePosition() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ScheduleUpLoadTaskService.class,
                new Intent(app, ScheduleUpLoadTaskService.class).putExtra("delay", 60000L)).create().startCommand(0, 1);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(SystemClock.elapsedRealtime() + 60000L, alarm.getTriggerAtMs());
        assertEquals(HandlerUpLoadTaskReceiver.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Shadows.shadowOf(alarms).fireAlarm(alarm);

        JsonArray uploaded = new JsonArray();
        for (int i = 0; i < 600 && uploaded.isEmpty(); i++) { // at most half a minute
            AppRun.idle(50);
            try (InputStreamReader in = new InputStreamReader(new URL(servers.getServerUrl() + "/Track/TraceLog").openStream(), StandardCharsets.UTF_8)) {
                uploaded = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
            }
        }
        assertEquals(1, uploaded.size());
        JsonObject position = uploaded.get(0).getAsJsonObject();
        assertEquals("31.2304", position.get("latitude").getAsString());
        assertEquals("121.4737", position.get("longitude").getAsString());
        assertEquals("People's Square", position.get("address").getAsString());
    }
}
