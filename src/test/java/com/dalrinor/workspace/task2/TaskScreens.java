package com.dalrinor.workspace.task2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Taps and looks through the task, report and data center screens as a user does. */
public final class TaskScreens {

    private TaskScreens() {
    }

    /** The screen the intent names, created, started and shown as the system does it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle(500);
        return screen;
    }

    /** Runs the app (letting the stand-ins answer) until the condition holds, within 20 seconds; whether it holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(condition, 20000);
    }

    /** The names of the task list's rows, as its adapter shows them. */
    public static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (TaskListBean row : ((TaskMainListAdapter) rows.getAdapter()).getDatas()) {
            names.add(row.getName());
        }
        return names;
    }

    /** Lays the view out on a tall screen, so that every row of its lists is made. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first shown text view under the view whose text is the text (or holds it); null for none. */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under the view whose text is exactly the text; null for none. */
    public static TextView exactly(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exactly(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the text (or the row or control that holds it) under the view as a user does at 360x640 dp: the control is
     * reached first (scrolled to), and a 0 px, covered or off-screen one fails.
     */
    public static void touch(View root, String text) throws InterruptedException {
        View view = exactly(root, text);
        if (view == null) {
            view = text(root, text);
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        for (View row = view; row.getParent() instanceof View && !row.isClickable(); row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                if (!reach(row)) {
                    throw new AssertionError("\"" + text + "\" is out of reach");
                }
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                AppRun.idle(500);
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        press(view, "\"" + text + "\"");
    }

    /** Taps the text on the screen, reached first. */
    public static void touch(Activity screen, String text) throws InterruptedException {
        touch(screen.getWindow().getDecorView(), text);
    }

    /** Taps the control (named so in a failure) once reached, as a user scrolls to it and touches it. */
    public static void press(View control, String name) throws InterruptedException {
        if (control == null) {
            throw new AssertionError(name + " is not there");
        }
        if (!reach(control)) {
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            throw new AssertionError(name + " is out of reach (" + control.getWidth() + "x" + control.getHeight() + " px at " + at[0] + "," + at[1] + ")");
        }
        control.performClick();
        AppRun.idle(500);
    }

    /**
     * Brings the view whole onto the screen as a user does: scrolled to (AppRun.reach), and where it lies in a
     * collapsing header (an AppBarLayout, which scrolls only by a drag) under the screen's bottom, the page dragged
     * up by a finger until it shows; whether it then shows whole.
     */
    public static boolean reach(View view) throws InterruptedException {
        if (AppRun.reach(view)) {
            return true;
        }
        View header = view;
        while (header != null && !(header instanceof AppBarLayout)) {
            header = header.getParent() instanceof View ? (View) header.getParent() : null;
        }
        if (header == null) {
            return false;
        }
        View page = (View) header.getParent();
        for (int drags = 0; drags < 10 && !AppRun.reach(view); drags++) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            int[] top = new int[2];
            page.getLocationOnScreen(top);
            int below = at[1] + view.getHeight() - (top[1] + page.getHeight());
            if (below <= 0) {
                break;
            }
            // the finger goes down on the header's part on the screen and moves up, at most half the page a time
            int from = top[1] + Math.min(page.getHeight(), header.getBottom()) - 10;
            int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            drag(view.getRootView(), page.getWidth() / 2, from, Math.min(below + slop + 10, page.getHeight() / 2));
        }
        return AppRun.reach(view);
    }

    /** A finger's drag on the window: down at (x, y), up by the distance in slow steps, held still, then lifted. */
    private static void drag(View window, int x, int y, int distance) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        long time = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 0; moved < distance; ) {
            moved = Math.min(distance, moved + 10);
            time += 50;
            window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y - moved, 0));
        }
        time += 1000;
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y - distance, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, time + 10, MotionEvent.ACTION_UP, x, y - distance, 0));
        AppRun.idle(300);
    }

    /** Whether the views show on one line, each whole and right of the one before, as a row lays them side by side. */
    public static boolean sideBySide(View... views) {
        int right = Integer.MIN_VALUE;
        int top = Integer.MIN_VALUE;
        int bottom = Integer.MAX_VALUE;
        for (View view : views) {
            if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                return false;
            }
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            top = Math.max(top, at[1]);
            bottom = Math.min(bottom, at[1] + view.getHeight());
            if (at[0] < right || top >= bottom) {
                return false;
            }
            right = at[0] + view.getWidth();
        }
        return true;
    }

    /** The content of the drop-down (popup) last shown, or null when none shows. */
    public static View popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** On the people picker that the screen has started (its list: the id), picks the colleague (or department) and confirms. */
    public static void pickColleague(Activity screen, int list, String name) throws Exception {
        Activity picker = open(AppRun.nextScreen(screen, 20000));
        RecyclerView people = (RecyclerView) picker.findViewById(list);
        // the picker loads its people half a second after it shows
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> text(people, name) != null);
        touch(people, name);
        if (!picker.isFinishing()) { // a single pick returns on the tap; a multiple one on its 确定
            press(picker.findViewById(R.id.tv_confirm), "确定");
        }
        await(picker::isFinishing);
    }
}
