package com.dalrinor.crm2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.StandIns;

/** A salesperson's taps and typing on the CRM screens, as the tests of this package drive them. */
public final class Crm {

    private Crm() {
    }

    /**
     * Runs the main looper for about the given time, its clock going on as the time passes (the
     * screens' delayed steps run), while the app's network threads answer.
     */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Logs a salesperson with a full user record in through the login screen; the main screen. */
    static Main2Activity main(StandIns servers, String account, String name) throws Exception {
        AppRun.serverUser(servers.getServerUrl(), account, "secret", name, name.toLowerCase());
        return AppRun.main(account, "secret");
    }

    /** Builds the screen that the intent starts, as Android would; fails when there is none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen was started");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        T screen = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return screen;
    }

    /** The screen that the work tab's icon of the route key opens. */
    static <T extends Activity> T module(Main2Activity main, String routeKey) throws Exception {
        return open(AppRun.workModule(main, routeKey.replace(".", "\\.")));
    }

    /** The screen that the activity starts next (waiting for it, within about 25 s on a loaded machine). */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return open(AppRun.nextScreen(from, 25000));
    }

    /** Waits (running the main looper) until the condition holds, within about 25 s on a loaded machine; whether it did. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /** The shown views of the screen that match, in layout order. */
    static List<View> views(Activity screen, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), match, found);
        return found;
    }

    /** The shown texts of the dialog in front that are exactly the text (waiting, when wanted, for one). */
    public static int dialogShows(String text, boolean wait) throws InterruptedException {
        Predicate<View> match = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        List<View> found = new ArrayList<>();
        BooleanSupplier shown = () -> {
            found.clear();
            if (shownDialog() != null) {
                collect(shownDialog().getWindow().getDecorView(), match, found);
            }
            return !found.isEmpty();
        };
        if (wait) {
            until(shown);
        } else {
            shown.getAsBoolean();
        }
        return found.size();
    }

    /** The view with the id on the dialog in front (waiting for the dialog). */
    static <T extends View> T dialogView(int id) throws InterruptedException {
        until(() -> shownDialog() != null && shownDialog().findViewById(id) != null);
        return shownDialog().findViewById(id);
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), match, found);
        }
    }

    /** Long-presses the list row that shows the text. */
    public static void longPress(Activity list, String text) throws InterruptedException {
        View row = text(list, text);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        if (!AppRun.reach(row)) {
            throw new AssertionError("the row of " + text + " is out of reach on " + list.getClass().getSimpleName());
        }
        row.performLongClick();
        idle(300);
    }

    /** Taps the bar's cancel (in the back arrow's place) of a list's selection, as a user reaches it, its 全部选择 readable on the bar; whether the list left it (no 已选N项). */
    static boolean cancelSelection(Activity list) throws InterruptedException {
        View cancel = ((ViewGroup) list.findViewById(com.dalrinor.R.id.toolbar_back_rl)).getChildAt(0);
        TextView all = text(list, "全部选择");
        if (all == null || all.getCurrentTextColor() == ((ColorDrawable) list.findViewById(com.dalrinor.R.id.widget_toolbar).getBackground()).getColor()) {
            throw new AssertionError("the selection's 全部选择 can't be read on the bar of " + list.getClass().getSimpleName());
        }
        if (!AppRun.reach(cancel)) {
            throw new AssertionError("the selection's cancel is out of reach on " + list.getClass().getSimpleName());
        }
        cancel.performClick();
        idle(300); // the rows bound again
        return until(() -> views(list, v -> v instanceof TextView && ((TextView) v).getText().toString().matches("已选\\d+项")).isEmpty());
    }

    /** The shown text view with exactly this text (waiting for it), or null. */
    static TextView text(Activity screen, String text) throws InterruptedException {
        List<View> found = new ArrayList<>();
        until(() -> {
            found.clear();
            found.addAll(views(screen, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())));
            return !found.isEmpty();
        });
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** The order detail's 详情 tab tapped and its fields scrolled down to the last, as a user does: the shown text view, or null. */
    static TextView detailField(Activity order, String text) throws InterruptedException {
        tap(order, "详情");
        android.support.v7.widget.RecyclerView fields = order.findViewById(com.dalrinor.R.id.form_recycler_view);
        if (!until(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0)) {
            throw new AssertionError("详情 lists no fields");
        }
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1);
        return text(order, text);
    }

    /** The text of the view with the id in the list row that holds the shown text view. */
    static String rowText(TextView shown, int id) {
        View row = shown;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list row that shows the text (waiting for it) and holds a view with the id. */
    static View row(Activity list, String text, int id) throws InterruptedException {
        View row = text(list, text);
        while (row != null && row.findViewById(id) == null) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            throw new AssertionError("no row shows " + text + " on " + list.getClass().getSimpleName());
        }
        return row;
    }

    /**
     * Whether the row that shows the text marks its pick: its mark (the view with the id) shows
     * whole on the screen, selected, and in another look than an unpicked one.
     */
    public static boolean picked(Activity list, String text, int mark) throws InterruptedException {
        return until(() -> views(list, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).stream().anyMatch(shown -> {
            View row = shown;
            while (row != null && row.findViewById(mark) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row != null && marked(row.findViewById(mark));
        }));
    }

    /** Whether the mark shows whole on the screen, selected, in another look than unselected (its image, or else its background). */
    public static boolean marked(View mark) {
        android.graphics.drawable.Drawable look = mark instanceof android.widget.ImageView && ((android.widget.ImageView) mark).getDrawable() != null
                ? ((android.widget.ImageView) mark).getDrawable() : mark.getBackground();
        if (look == null || !mark.isSelected() || mark.getWidth() == 0 || mark.getHeight() == 0 || !AppRun.reach(mark)) {
            return false;
        }
        android.graphics.drawable.Drawable shown = look.getCurrent();
        int[] state = look.getState();
        look.setState(android.util.StateSet.NOTHING);
        android.graphics.drawable.Drawable unselected = look.getCurrent();
        look.setState(state);
        return shown != unselected;
    }

    /** Taps the shown view labelled with the text (or the view it sits in that takes the tap), as a user reaches it. */
    public static void tap(Activity screen, String label) throws InterruptedException {
        View view = text(screen, label);
        if (view == null) {
            throw new AssertionError("nothing labelled " + label + " on " + screen.getClass().getSimpleName());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!AppRun.reach(view)) {
            throw new AssertionError(label + " is out of reach on " + screen.getClass().getSimpleName());
        }
        view.performClick();
        idle(300);
        for (View pages : views(screen, v -> v instanceof android.support.v4.view.ViewPager)) { // a tab tap's page slides in
            com.dalrinor.drp.StockRun.slidePages((android.support.v4.view.ViewPager) pages);
        }
    }

    /**
     * Taps the list row labelled with the text until it opens its screen (a customer list's first
     * tap marks the row and the next opens it, the open sea's first tap opens it), then builds that
     * screen; no tap more, so no second screen is left started for a later next() to take.
     */
    static <T extends Activity> T openRow(Activity list, String label) throws Exception {
        for (int i = 0; i < 20 && started(list) == null; i++) {
            tap(list, label);
        }
        return next(list);
    }

    /** Taps the button (or list entry) labelled with the text on the dialog in front (the latest one showing), as a user reaches it. */
    public static void tapDialog(String label) throws InterruptedException {
        List<View> found = new ArrayList<>();
        until(() -> { // a list dialog's entries show once laid out
            found.clear();
            if (shownDialog() != null) {
                collect(shownDialog().getWindow().getDecorView(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()), found);
            }
            return !found.isEmpty();
        });
        if (shownDialog() == null) {
            throw new AssertionError("no dialog is shown");
        }
        if (found.isEmpty()) {
            throw new AssertionError("nothing labelled " + label + " on the dialog");
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) { // a list dialog's entry
                if (!AppRun.reach(view)) {
                    throw new AssertionError(label + " is out of reach on the dialog");
                }
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                idle(300);
                return;
            }
            view = (View) view.getParent();
        }
        if (!AppRun.reach(view)) {
            throw new AssertionError(label + " is out of reach on the dialog");
        }
        view.performClick();
        idle(300);
    }

    private static android.app.Dialog shownDialog() {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Taps the view labelled with the text on the popup in front (the latest window that shows it), as a user reaches it. */
    static void tapPopup(String label) throws Exception {
        View view = popupText(label);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!AppRun.reach(view)) {
            throw new AssertionError(label + " is out of reach on the popup");
        }
        view.performClick();
        idle(300);
    }

    /** The text view with the text on the popup in front (the latest window that shows it, waiting for it). */
    @SuppressWarnings("unchecked")
    static View popupText(String label) throws Exception {
        java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> found = new ArrayList<>();
        until(() -> {
            List<View> roots = new ArrayList<>((List<View>) get(views, global));
            for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
                collect(roots.get(i), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()), found);
            }
            return !found.isEmpty();
        });
        if (found.isEmpty()) {
            throw new AssertionError("nothing labelled " + label + " on a popup");
        }
        return found.get(0);
    }

    private static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** On the approval screen that a 下一步 opened: the approver picked, 开始审批, then 提交. */
    static void approve(Activity verify, String approver) throws Exception {
        tap(verify, "添加审批人");
        Activity users = next(verify);
        android.support.v7.widget.RecyclerView rows = users.findViewById(com.dalrinor.R.id.rv_list);
        until(() -> rows.getAdapter().getItemCount() > 2);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        tap(users, approver);
        tap(users, "确定");
        if (!closed(users)) {
            throw new AssertionError("the approver picker stayed open");
        }
        tap(verify, "开始审批");
        Activity confirm = next(verify);
        tap(confirm, "提交");
        if (!closed(confirm)) {
            throw new AssertionError("the approval confirmation stayed open");
        }
        verify.finish();
    }

    /**
     * The approver logs in on his phone (the approvals' manager reset, as a logout leaves it), finds
     * the approvals waiting for him counted in 审批, opens each row of 待我审批 and agrees.
     */
    static void agree(String account, String... rows) throws Exception {
        agree(account, rows, new String[0]);
    }

    /** As above, reading first on each approval opened the texts given (what its form shows). */
    static void agree(String account, String[] rows, String... reads) throws Exception {
        com.dalrinor.workspace.oa.OaRun.leave();
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the first phone's screens opened
        Activity home = module(AppRun.main(account, "secret"), "approve");
        TextView count = home.findViewById(com.dalrinor.R.id.tv_need_apprvoal_count);
        if (!until(() -> String.valueOf(rows.length).equals(count.getText().toString()))) {
            throw new AssertionError(account + " is asked for " + count.getText() + " approvals");
        }
        tap(home, "待我审批");
        Activity asked = next(home);
        for (String row : rows) {
            tap(asked, row);
            Activity approval = next(asked);
            for (String read : reads) {
                if (text(approval, read) == null) {
                    throw new AssertionError(row + " shows no " + read);
                }
            }
            tap(approval, "同意");
            AppRun.tap(dialogView(com.dalrinor.R.id.tv_dialog_sure));
            if (text(approval, "已同意") == null) {
                throw new AssertionError(row + " not agreed");
            }
            approval.finish();
        }
        com.dalrinor.workspace.oa.OaRun.leave();
    }

    /** Taps the toolbar's menu item, shown on the bar, as a user reaches it. */
    static void menu(Activity screen, int itemId) throws InterruptedException {
        Toolbar bar = (Toolbar) views(screen, v -> v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(itemId) != null).get(0);
        if (!until(() -> bar.findViewById(itemId) != null && AppRun.reach(bar.findViewById(itemId)))) {
            throw new AssertionError(bar.getMenu().findItem(itemId).getTitle() + " is out of reach on " + screen.getClass().getSimpleName());
        }
        bar.findViewById(itemId).performClick();
        idle(300);
    }

    /** Types into the form's input whose hint is given (the form field's input tips). */
    static void type(Activity screen, String hint, String text) throws InterruptedException {
        List<View> found = new ArrayList<>();
        until(() -> {
            found.clear();
            found.addAll(views(screen, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))));
            return !found.isEmpty();
        });
        if (found.isEmpty()) {
            throw new AssertionError("no input " + hint + " on " + screen.getClass().getSimpleName());
        }
        ((EditText) found.get(0)).setText(text);
    }

    /** A customer that another salesperson's app created for the owner (a user id); its id. */
    static long serverCustomer(StandIns servers, String name, String owner) throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("owner_uid", Long.parseLong(owner));
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        return AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
    }

    /** An order of the amount that the customer's owner (the user logged in) wrote and its approver passed; its id. */
    static long approvedOrder(StandIns servers, long customer, int amount) throws Exception {
        JsonObject products = new JsonObject();
        products.addProperty("amount", amount);
        JsonObject form = new JsonObject();
        form.addProperty("customer_id", customer);
        form.addProperty("owner_uid", Long.parseLong(com.dalrinor.user.UserManager.getInstance().getLoginUser().getId()));
        form.addProperty("create_uid", form.get("owner_uid").getAsLong());
        form.add("products", products);
        JsonObject order = new JsonObject();
        order.add("form_data", form);
        long id = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/order", order).get("id").getAsLong();
        JsonObject approved = new JsonObject();
        approved.addProperty("approve_status", 4);
        Crm.serverPut(servers, "/salecrm/customer/order/" + id, approved);
        return id;
    }

    /** Fields of a stored item changed at the server, as another user's app (or the approver's) changes them. */
    static void serverPut(StandIns servers, String path, JsonObject fields) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(servers.getServerUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("PUT");
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(fields.toString().getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
    }

    /** The items the server keeps at the path (as another app reads them). */
    static List<JsonObject> stored(StandIns servers, String path) throws Exception {
        List<JsonObject> items = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new URL(servers.getServerUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            JsonElement data = JsonParser.parseReader(in).getAsJsonObject().get("data");
            for (JsonElement item : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** Whether the screen has been closed (finish called), waiting for it. */
    public static boolean closed(Activity screen) throws InterruptedException {
        return until(screen::isFinishing);
    }

    static Intent started(Activity screen) {
        return Shadows.shadowOf(screen).peekNextStartedActivity();
    }
}
