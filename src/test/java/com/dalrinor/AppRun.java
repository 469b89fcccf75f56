package com.dalrinor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.utils.EncryptUtils;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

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

    /**
     * Runs the main looper until the condition holds, at most the given time (a bound for a loaded
     * machine, not a wait: it returns as soon as the condition holds); whether it holds.
     */
    public static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 50) {
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /** Scrolls the frames that hold the view until it shows whole, as a user scrolls to it; whether it then shows whole on the screen. */
    public static boolean reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Taps the control as a user does: only once it shows whole on the 360x640 screen (scrolled to). */
    public static void tap(View control) {
        org.junit.Assert.assertTrue("out of reach: " + control, reach(control));
        control.performClick();
    }

    /** A finger's tap on the middle of the view: down and up, sent from its window's root as the screen sends a touch. */
    public static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** Puts the phone on Wi-Fi, as the app's transfers over mobile data would first ask (继续传输). */
    public static void onWifi() {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** Builds, starts and shows the screen that the intent names; fails when no screen was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        org.junit.Assert.assertNotNull("no screen was started", intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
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

    /** Types the account and password into the login screen and presses its button (reached first). */
    public static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account_in_login)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password_in_login)).setText(password);
        tap(login.findViewById(R.id.login_btn));
        return login;
    }

    /** Logs in through the login screen and opens the main screen that it starts. */
    public static Main2Activity main(String account, String password) throws InterruptedException {
        Intent next = nextScreen(login(account, password), 30000);
        if (next == null || !Main2Activity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("the login did not open the main screen: " + next);
        }
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        idle(1000);
        return main;
    }

    /** Taps the tab on the main screen (reached first); the view of the tab's page. */
    public static View tab(Main2Activity main, TabHostOptions tab) throws InterruptedException {
        tap(main.mTabHost.getTabWidget().getChildAt(tab.getCode()));
        idle(1000);
        until(() -> main.getSupportFragmentManager().findFragmentByTag(tab.getName()) != null
                && main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView() != null, 20000);
        return main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView();
    }

    /**
     * On the work tab, taps the icon (scrolled to and reached first) of the module whose route key (the m= of its menu's address,
     * navigation/RouteConfig) is given; the screen that it starts, or null when no icon has the key.
     */
    public static Intent workModule(Main2Activity main, String routeKey) throws InterruptedException {
        View work = tab(main, TabHostOptions.TAB_WORK);
        RecyclerView grid = (RecyclerView) work.findViewById(R.id.sf_recycleview);
        List<DBMenuGroup> groups = MenuManager.getInstance().getAllMenuGroups();
        for (int g = 0; g < groups.size(); g++) {
            for (Long id : groups.get(g).getMenu_ids()) {
                DBMenu menu = MenuManager.getInstance().getMenu(id);
                if (menu != null && menu.getModule_url() != null && menu.getModule_url().matches(".*[?&]m=" + routeKey + "(&.*)?")) {
                    grid.scrollToPosition(g);
                    idle(300); // the scroll, before the group's icons are looked for
                    until(() -> iconTitled(grid, menu.getTitle()) != null, 20000);
                    View icon = iconTitled(grid, menu.getTitle());
                    if (icon != null) {
                        tap(icon);
                        return nextScreen(main, 20000);
                    }
                }
            }
        }
        return null;
    }

    private static View iconTitled(View view, String title) {
        if (view.getId() == R.id.textview_work && title.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = iconTitled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A login at the server as another user's app sends it; the user (id, token) that it answers. */
    public static JsonObject serverLogin(String serverUrl, String account, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", account);
        login.addProperty("password", EncryptUtils.encryptMD5ToString(password)); // as the login screen sends it
        login.addProperty("type", 1);
        login.addProperty("company_id", 1);
        return serverPost(serverUrl + "/account/login", login);
    }

    /**
     * An account logged in at the server, its user record then set as a company's server holds it:
     * the name, its spelling (pinyin) and the flags the screens read; the record that it stores.
     */
    public static JsonObject serverUser(String serverUrl, String account, String password, String name, String pinyin) throws IOException {
        JsonObject user = serverLogin(serverUrl, account, password);
        JsonObject record = new JsonObject();
        record.addProperty("id", user.get("id").getAsLong());
        record.addProperty("account_uid", user.get("id").getAsLong());
        record.addProperty("username", name);
        record.addProperty("pinyin", pinyin);
        record.addProperty("sex", 2);
        record.addProperty("title", "");
        record.addProperty("is_leader", 0);
        record.addProperty("is_delete", 0);
        record.addProperty("org_version", "0");
        serverPost(serverUrl + "/Department/User/" + user.get("id").getAsString(), record);
        record.addProperty("token", user.get("token").getAsString());
        return record;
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

    /** Deletes what the server keeps at the address, as another user's app does; the answer's status. */
    public static int serverDelete(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("DELETE");
        return c.getResponseCode();
    }

    /** What the server keeps at the address (its answer's data), as another user's app reads it. */
    public static JsonObject serverGet(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
