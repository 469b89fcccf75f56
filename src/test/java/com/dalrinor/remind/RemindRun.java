package com.dalrinor.remind;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.drp.StockRun;
import com.telnozo.view.WheelView.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Taps and typing on the screens that lead to a business chance's reminders. */
final class RemindRun {

    private RemindRun() {
    }

    /** Builds the screen that the intent starts, as Android would; fails when there is none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen was started");
        }
        T screen = (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        AppRun.idle(500);
        return screen;
    }

    /** Builds the screen that the activity starts next, as Android would; fails when there is none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        return open(AppRun.nextScreen(from, 20000));
    }

    /** The shown text view under root with exactly the text (waiting for it up to 20 seconds), or null. */
    static TextView text(View root, String text) throws InterruptedException {
        Predicate<View> labelled = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        return AppRun.until(() -> !views(root, labelled).isEmpty(), 20000) ? (TextView) views(root, labelled).get(0) : null;
    }

    static TextView text(Activity screen, String text) throws InterruptedException {
        return text(screen.getWindow().getDecorView(), text);
    }

    /**
     * Taps the shown view labelled with the text (or the view around it that takes the tap), as a user reaches it at
     * the screen's size (a 0 px, covered or off-screen one fails); a tab tap's page then slides in.
     */
    static void tap(View root, String label) throws InterruptedException {
        View view = text(root, label);
        if (view == null) {
            throw new AssertionError("nothing labelled " + label);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        press(view, label);
        for (View pages : views(root, v -> v instanceof ViewPager)) {
            StockRun.slidePages((ViewPager) pages);
        }
    }

    /** Taps the control (named so in a failure) once a user reaches it. */
    static void press(View control, String name) throws InterruptedException {
        if (!AppRun.reach(control)) {
            throw new AssertionError(name + " is out of reach (" + control.getWidth() + "x" + control.getHeight() + " px)");
        }
        control.performClick();
        AppRun.idle(300);
    }

    static void tap(Activity screen, String label) throws InterruptedException {
        tap(screen.getWindow().getDecorView(), label);
    }

    /** Taps the label on the dialog in front (a list's row as a list takes it). */
    static void tapDialog(String label) throws InterruptedException {
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        View view = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        for (View row = view; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                if (!AppRun.reach(row)) {
                    throw new AssertionError(label + " is out of reach on the dialog");
                }
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                AppRun.idle(300);
                return;
            }
        }
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Turns the wheel (by its index) of the picker in front by the steps, as a swipe over it does. */
    static void turnWheel(int index, int steps) {
        WheelView wheel = (WheelView) views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof WheelView).get(index);
        wheel.setCurrentItem(wheel.getCurrentItem() + steps);
    }

    /** Types into the screen's input whose hint is given. */
    static void type(Activity screen, String hint, String text) {
        List<View> found = views(screen.getWindow().getDecorView(), v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
        if (found.isEmpty()) {
            throw new AssertionError("no input " + hint);
        }
        ((EditText) found.get(0)).setText(text);
    }

    static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        return found;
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
}
