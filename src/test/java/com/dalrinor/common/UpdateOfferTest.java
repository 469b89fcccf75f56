package com.dalrinor.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The login screen asks the account server for the newest release: none newer, no offer; once a newer
 * one is published, the upgrade dialog offers it with its notes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {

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
    public void newerReleaseIsOffered() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        AppRun.idle(1500);
        assertFalse(shows("Faster sync")); // nothing published: no offer

        JsonObject older = new JsonObject(); // two newer releases, as the company's server published them
        older.addProperty("version", 800);
        older.addProperty("minVersion", 0);
        older.addProperty("showVersion", "8.0.0");
        older.addProperty("content", "Older notes");
        older.addProperty("url", servers.getServerUrl() + "/download/app-800.apk");
        older.addProperty("platform", 4);
        AppRun.serverPost(servers.getServerUrl() + "/version/release", older);
        JsonObject release = older.deepCopy();
        release.remove("id");
        release.addProperty("version", 900);
        release.addProperty("showVersion", "9.0.0");
        release.addProperty("content", "Faster sync");
        release.addProperty("url", servers.getServerUrl() + "/download/app-900.apk");
        AppRun.serverPost(servers.getServerUrl() + "/version/release", release);

        Robolectric.buildActivity(LoginActivity.class).setup();
        AppRun.until(() -> shows("Faster sync"), 20000);
        assertTrue(shows("Faster sync")); // the newest of the releases
    }

    private static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
