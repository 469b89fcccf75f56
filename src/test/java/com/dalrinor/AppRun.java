package com.dalrinor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalrinor.user.controller.activity.LoginActivity;
import com.dalrinor.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Drives the app under Robolectric as a user would: waits on its main looper, types a login. */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper for about the given time, letting the app's network threads answer. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The next screen of the app that the activity starts (system requests such as permissions are passed over), waiting up to the given time for it. */
    public static Intent nextScreen(Activity activity, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            idle(50);
        }
        return null;
    }

    /** Types the account and password into the login screen and presses its button. */
    public static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account_in_login)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password_in_login)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** A login at the server as another user's app sends it; the user (id, token) that it answers. */
    public static JsonObject serverLogin(String serverUrl, String account, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", account);
        login.addProperty("password", Utils.MD5(password));
        login.addProperty("type", 1);
        login.addProperty("company_id", 1);
        return serverPost(serverUrl + "/account/login", login);
    }

    /** A JSON item sent to the server as another user's app sends it; the stored item that it answers. */
    public static JsonObject serverPost(String url, JsonObject item) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(item.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** What the server keeps at the address (its answer's data), as another user's app reads it. */
    public static JsonObject serverGet(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
