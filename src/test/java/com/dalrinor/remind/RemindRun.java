package com.dalrinor.remind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;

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
        return open(AppRun.nextScreen(from, 5000));
    }

    /** The shown text view under root with exactly the text (waiting for it), or null. */
    static TextView text(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<View> found = views(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
            AppRun.idle(50);
        }
        return null;
    }

    static TextView text(Activity screen, String text) throws InterruptedException {
        return text(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown view labelled with the text (or the view around it that takes the tap). */
    static void tap(View root, String label) throws InterruptedException {
        View view = text(root, label);
        if (view == null) {
            throw new AssertionError("nothing labelled " + label);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle(300);
    }

    static void tap(Activity screen, String label) throws InterruptedException {
        tap(screen.getWindow().getDecorView(), label);
    }

    /** Taps the label on the dialog in front. */
    static void tapDialog(String label) throws InterruptedException {
        Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
            dialog = ShadowDialog.getLatestDialog();
            AppRun.idle(50);
        }
        tap(dialog.getWindow().getDecorView(), label);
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
