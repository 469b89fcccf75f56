package com.dalrinor.workspace.oa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.StandIns;

/** The approvals' side of the tests: what a second user sends to me, the rows a list shows. */
public final class OaRun {

    /** The user logged in on his own phone: none of the last user's approvals (as a logout leaves it). */
    public static Main2Activity phone(String account, String password) throws Exception {
        leave();
        return AppRun.main(account, password);
    }

    /**
     * The last user's approvals cleared (as a logout leaves them), once her syncs have ended: one ending after the
     * clear would keep her files open for the next user.
     */
    public static void leave() throws Exception {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        java.lang.reflect.Field thread = ApprovalDataManager.class.getDeclaredField("singleThread");
        thread.setAccessible(true);
        for (int quiet = 0; quiet < 3; ) { // three rounds in a row with no request under way and the approvals' thread done
            idle(100);
            boolean busy = calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            ((java.util.concurrent.ExecutorService) thread.get(ApprovalDataManager.getInstance())).submit(() -> { }).get();
            quiet = busy ? 0 : quiet + 1;
        }
        ApprovalManager.clearInstance();
    }

    private OaRun() {
    }

    /**
     * An approval that a second user (Bea Sender) sends from her app, waiting for me (else for a third
     * user) or copied to me; the stored approval.
     */
    static JsonObject sendApproval(StandIns servers, String title, boolean toMe, boolean copyToMe) throws IOException {
        String me = ApprovalUtils.getUserId();
        return approval(servers, title, copyToMe ? me : null, toMe ? me : other(servers));
    }

    /**
     * An approval that Bea Sender sends from her app as the create screen posts it (form 41, its title
     * a label to tell it apart): to the approvers in order, copied to the user given (or none); the
     * stored approval.
     */
    static JsonObject approval(StandIns servers, String title, String copyTo, String... approvers) throws IOException {
        JsonObject a = new JsonObject();
        a.addProperty("form_id", 41);
        a.addProperty("title", title);
        a.add("approve_user", new com.google.gson.Gson().toJsonTree(approvers));
        a.add("cc_user", JsonParser.parseString(copyTo == null ? "[]" : "[{\"id\":" + copyTo + ",\"type\":1}]"));
        return send("POST", servers.getServerUrl() + "/Approve/Approve", a, sender(servers).get("token").getAsString());
    }

    /** The user who sends the approvals, with her token. */
    static JsonObject sender(StandIns servers) throws IOException {
        return AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Sender", "bea");
    }

    /** A third user's id, an approver other than me. */
    static String other(StandIns servers) throws IOException {
        return AppRun.serverUser(servers.getServerUrl(), "13800000005", "secret5", "Dan Other", "dan").get("id").getAsString();
    }

    /** A request with the body (or none) that the app of the user whose token is given sends; its answer's data. */
    static JsonObject send(String method, String url, JsonObject body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Runs the main looper for about the given time, its clock going on with it (the screens post
     * their loads with delays), while the app's network threads answer.
     */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Runs the main looper, its clock going on with it, until the condition holds, at most the given
     * time (a bound for a loaded machine: it returns as soon as the condition holds); whether it holds.
     */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 50) {
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * On the user picker that the screen opened, ticks the users with the names (scrolling its list
     * to each) and confirms; the picker.
     */
    public static Activity pickUsers(Activity screen, String... names) throws InterruptedException {
        Intent pick = AppRun.nextScreen(screen, 20000);
        Activity picker = Robolectric.buildActivity(UserCheckedActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        for (String name : names) {
            until(() -> scrolledTo(list, name) != null, 20000); // the people load after the picker shows
            View row = scrolledTo(list, name);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            StockRun.press(row);
            AppRun.idle(100);
        }
        StockRun.press(picker.findViewById(R.id.tv_confirm));
        until(picker::isFinishing, 20000);
        return picker;
    }

    /** The list's row that shows the text, the list scrolled through to it; or null. */
    private static View scrolledTo(RecyclerView list, String text) {
        View row = rowTitled(list, text);
        for (int i = 0; row == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            try {
                AppRun.idle(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            row = rowTitled(list, text);
        }
        return row;
    }

    /** Taps the row of the list that shows the text, once it is reached. */
    public static void tapRow(View list, String text) {
        View row = rowTitled(list, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        StockRun.press(row);
    }

    /** The first view of the type under the view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The items the server keeps at the address (its answer's data list), as another user's app reads them. */
    static JsonArray serverList(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    /** The row (a view holding a text view with the text) under the view, or null. */
    static View rowTitled(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowTitled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Slides the approval detail's page up by a finger's drag on its head, as a user brings its tabs and pages up under the bar. */
    static void slideUp(Activity detail) throws InterruptedException {
        View head = detail.findViewById(R.id.rl_detail_head);
        int[] at = new int[2];
        head.getLocationInWindow(at);
        float x = at[0] + head.getWidth() / 2f;
        float y = at[1] + head.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = head.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
        idle(500);
    }

    /** Opens the approval detail's menu (its top right icon) and picks the item, once listed. */
    static void menuItem(Activity detail, String item) throws InterruptedException {
        StockRun.press(((ViewGroup) detail.findViewById(R.id.custom_items_view)).getChildAt(0));
        android.widget.ListView items = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        until(() -> rowTitled(items, item) != null, 20000);
        StockRun.pressItem(items, rowTitled(items, item));
    }
}
