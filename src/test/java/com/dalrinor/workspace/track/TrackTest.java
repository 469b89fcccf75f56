package com.dalrinor.workspace.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.track.controller.activity.TrackOutworkActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The outside-work track from the work tab: my day's track as the server holds it (one outside
 * sign-in at a customer's) shows its totals, its place and its time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TrackTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void myDaysTrackIsShown() throws Exception {
        long me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong();
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        com.google.gson.JsonObject track = com.google.gson.JsonParser.parseString("{\"userId\": " + me + ", \"timeValue\": \"" + day + "\", \"total\": {\"left\": {\"name\": \"次外勤\", \"value\": \"1\"}, \"right\": {\"name\": \"个客户\", \"value\": \"1\"}}, \"detail\": [{\"name\": \"Quayside Rope Works\", \"title\": \"外勤签到\", \"tags\": \"\", \"time\": \"10:05\", \"realtime\": \"10:05\", \"locations\": [{\"address\": \"88 Harbour Street\", \"lat\": \"31.2304\", \"lon\": \"121.4737\"}], \"values\": []}]}").getAsJsonObject();
        AppRun.serverPost(servers.getServerUrl() + "/Track/Orbit", track);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Intent trace = AppRun.workModule(main, "user_trace");
        Activity screen = Robolectric.buildActivity(TrackOutworkActivity.class, trace).setup().get();
        idle(2000);
        assertEquals("1次外勤 1个客户", ((TextView) screen.findViewById(R.id.tv_track_info)).getText().toString());
        assertEquals("88 Harbour Street", ((TextView) screen.findViewById(R.id.tv_track_address)).getText().toString());
        assertEquals("10:05", ((TextView) screen.findViewById(R.id.tv_update_time)).getText().toString());
    }
}
