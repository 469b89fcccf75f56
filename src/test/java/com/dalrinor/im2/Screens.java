package com.dalrinor.im2;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;

import org.robolectric.shadows.ShadowDialog;

/** Taps through the chat screens' lists and menus as a user does (helper of the im2 tests). */
final class Screens {

    private Screens() {
    }

    /** The first list view inside the view. */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view inside the view that shows the text. */
    static View textIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the entry of the latest dialog's list that reads the text; false when it has none. */
    static boolean pickInDialog(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getChildAt(i), i, i);
                AppRun.idle(500);
                return true;
            }
        }
        return false;
    }

    /** The position of the item in the list's adapter whose toString or id is given, or -1. */
    static int positionOf(ListView list, java.util.function.Predicate<Object> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
