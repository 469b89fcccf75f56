package com.dalrinor.drp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.telnozo.view.WheelView.WheelView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import standin.StandIns;

/** Drives the stock (drp) and HR screens as a user does: the module from the work tab, its menu cells, the screens they start. */
public final class StockRun {

    private StockRun() {
    }

    /** Logs in, taps the work tab and the module's icon (route key); the screen it starts, built. */
    public static Activity module(String account, String password, String routeKey) throws InterruptedException {
        Main2Activity main = AppRun.main(account, password);
        Intent intent = AppRun.workModule(main, routeKey);
        if (intent == null) {
            throw new IllegalStateException("no work tab icon opens " + routeKey);
        }
        return open(intent);
    }

    /** On the stock main screen, taps the menu cell with the title (waited for within 20 s); the screen it starts. */
    public static Intent menu(DRPMainActivity drp, String title) throws InterruptedException {
        View grid = drp.findViewById(R.id.tab_grid);
        if (!shows(grid, title)) {
            throw new IllegalStateException("no menu cell " + title);
        }
        View cell = (View) withText(grid, title).getParent();
        cell.performClick();
        return AppRun.nextScreen(drp, 20000);
    }

    /** Builds, starts and shows the screen that the intent names (what it loads comes later: wait for it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws InterruptedException {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds and shows the screen that the intent names as a slow network can have it: what it asked on
     * its creation has come when it shows; what it asks as it shows (a tab's first page) waits at the
     * server while it handles that, then the requests go one at a time in the order asked. Returns
     * once all have come.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openSlowly(Intent intent, StandIns servers) throws InterruptedException {
        Dispatcher asked = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ActivityController<T> screen;
        try {
            screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 2000 && asked.runningCallsCount() > 0; i++) {
            Thread.sleep(10); // answered, not handled: the main looper doesn't run meanwhile
        }
        int most = asked.getMaxRequests();
        asked.setMaxRequests(1);
        synchronized (servers.getHttp()) { // the stand-in answers under its own lock
            screen.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        AppRun.until(() -> asked.runningCallsCount() + asked.queuedCallsCount() == 0, 20000);
        asked.setMaxRequests(most);
        return screen.get();
    }

    /** On a search screen, types the word; whether its result line comes to read the line (waited for within 20 s). */
    public static boolean searched(Activity search, String word, String line) throws InterruptedException {
        View screen = search.getWindow().getDecorView();
        type(screen, R.id.search, word);
        return AppRun.until(() -> line.equals(text(screen, R.id.search_result)), 20000);
    }

    /** Whether a text view under the view comes to show the text, waited for within 20 s. */
    public static boolean shows(View in, String text) throws InterruptedException {
        return AppRun.until(() -> withText(in, text) != null, 20000);
    }

    /** Whether the popup shown last comes to show the text, waited for within 20 s. */
    public static boolean popupShows(String text) throws InterruptedException {
        return AppRun.until(() -> popup() != null && withText(popup(), text) != null, 20000);
    }

    /** Whether the last toast comes to read the text, waited for within 20 s. */
    public static boolean toasted(String text) throws InterruptedException {
        return AppRun.until(() -> text.equals(toast()), 20000);
    }

    /** Taps the tab with the title in a condition bar, once it shows, then each option of the panel it drops down, as each shows, each once reached. */
    public static void condition(View bar, String tab, String... options) throws InterruptedException {
        AppRun.until(() -> withText(bar, tab) != null, 20000); // a bar whose tabs come with a load (面试日程's, after its positions)
        touch(bar, tab);
        for (String option : options) {
            if (!popupShows(option)) {
                throw new IllegalStateException("no option " + option);
            }
            touch(popup(), option);
        }
    }

    /** Lets the frame's right drawer, opened by a tap, slide in frame by frame as it is drawn, which Robolectric doesn't do. */
    public static void slideIn(DrawerLayout slide) throws InterruptedException {
        for (int frame = 0; frame < 200 && !slide.isDrawerOpen(Gravity.RIGHT); frame++) {
            slide.computeScroll();
            later(16);
            AppRun.idle(10);
        }
    }

    /** Lets the main looper's clock run on by the time, so that what the screens post for later runs. */
    public static void later(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Focuses the field and replaces its text, as typing does. */
    public static void type(View in, int id, String text) {
        EditText field = in.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** The popup window shown last. */
    public static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView();
    }

    /** In the options picker shown last, turns its first wheel to the option and confirms (确定 once reached). */
    public static void pick(int option) {
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        WheelView wheel = (WheelView) find(content, WheelView.class);
        wheel.setCurrentItem(option);
        touch(content, "确定");
    }

    /** The first view of the type in the tree under the view (the view itself too), or null. */
    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the input field of the form's field whose title is given. */
    public static void fill(View form, String title, String text) {
        View field = withText(form, title);
        while (field != null && field.findViewById(R.id.et_content) == null) {
            field = (View) field.getParent();
        }
        if (field == null) {
            throw new IllegalStateException("no form field " + title);
        }
        type(field, R.id.et_content, text);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the text view with the id under the view. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The row of the list with a text that holds the given text (scrolled into view), or null. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holds(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Whether the list (null: none yet) has a row with a text that holds the given text, scrolled to: a wait's condition. */
    public static boolean lists(RecyclerView list, String text) {
        try {
            return list != null && row(list, text) != null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Whether a text view under the view holds the text (a row laid out: no scrolling). */
    public static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text view under the view that shows the text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /** Taps the control as a user does: it must first come whole onto the screen (AppRun.reach), or the test fails. */
    public static void press(View control) {
        if (control == null) {
            throw new IllegalStateException("no such control");
        }
        if (!AppRun.reach(control)) {
            later(16); // a screen still laying itself out (a part just shown or hidden) settles in its next frame; the user scrolls again
            if (!AppRun.reach(control)) {
                throw new AssertionError("out of reach at 360x640: " + describe(control));
            }
        }
        control.performClick();
    }

    /** Taps the view under the given one that shows the text (or the row that holds it, when the text itself takes no tap), once it comes whole onto the screen (AppRun.reach). */
    public static void touch(View in, String text) {
        View view = withText(in, text);
        if (view == null) {
            throw new IllegalStateException("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != in) {
            view = (View) view.getParent();
        }
        press(view);
    }

    /** On the stock main screen, taps the menu cell with the title once it is reached (waited for within 20 s); the screen it starts. */
    public static Intent menuReached(DRPMainActivity drp, String title) throws InterruptedException {
        View grid = drp.findViewById(R.id.tab_grid);
        if (!shows(grid, title)) {
            throw new IllegalStateException("no menu cell " + title);
        }
        press((View) withText(grid, title).getParent());
        return AppRun.nextScreen(drp, 20000);
    }

    /** Lets the pager slide to the page a tab tap picked, frame by frame as it is drawn (Robolectric doesn't). */
    public static void slidePages(android.support.v4.view.ViewPager pages) {
        for (int frame = 0; frame < 200 && pages.getScrollX() != pages.getCurrentItem() * pages.getWidth(); frame++) {
            pages.computeScroll();
            later(16);
        }
    }

    /** Taps a list's row (an item of an AdapterView) once it is reached, as a finger on it does. */
    public static void pressItem(android.widget.AdapterView<?> list, View row) {
        if (row == null || !AppRun.reach(row)) {
            throw new AssertionError("row out of reach at 360x640: " + (row == null ? "none" : describe(row)));
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static String describe(View view) {
        String name = "";
        try {
            name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            // an id of no resource
        }
        return view.getClass().getSimpleName() + " " + name + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
