package com.dalrinor.crm2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


import standin.StandIns;

/** What the company's server holds for the open sea, recycle bin and white list tests, and the taps they need beyond Crm's. */
public final class CrmExtra {

    private CrmExtra() {
    }

    /** A customer the server returned to the open sea (with its return count, time and reason); its id. */
    static long returned(StandIns servers, String name, long seaId) throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("owner_uid", 0);
        customer.addProperty("open_sea_id", seaId);
        customer.addProperty("back_opensea_count", 1);
        customer.addProperty("back_opensea_time", 1790000000000L);
        customer.addProperty("back_opensea_reason", "No answer for a month");
        customer.addProperty("last_fetch_uid", 0);
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        return AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
    }

    /** The server's recycle-bin record of a customer that the user (a user id) deleted with the reason; its id. */
    static long recycled(StandIns servers, long customerId, String name, String user, String reason) throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("module", 1);
        record.addProperty("relation_id", customerId);
        record.addProperty("name", name);
        record.addProperty("owner_uid", Long.parseLong(user));
        record.addProperty("comment", reason);
        record.addProperty("update_uid", Long.parseLong(user));
        record.addProperty("update_time", 1790000000000L);
        return AppRun.serverPost(servers.getServerUrl() + "/salecrm/recycle", record).get("id").getAsLong();
    }

    /** The server's white-list entry of a customer that the user (a user id) moved in with the reason. */
    static void whiteListed(StandIns servers, long customerId, String name, String user, String reason) throws Exception {
        JsonObject entry = new JsonObject();
        entry.addProperty("customer_id", customerId);
        entry.addProperty("name", name);
        entry.addProperty("comment", reason);
        entry.addProperty("update_uid", Long.parseLong(user));
        entry.addProperty("update_time", 1790000000000L);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/whitelist/customer/" + customerId, entry);
    }

    /** Taps the entry labelled with the text on the popup window in front (waiting for it), as a user reaches it. */
    public static void tapPopup(String label) throws InterruptedException {
        Crm.until(() -> popup() != null && find(popup().getContentView(), label) != null);
        PopupWindow popup = popup();
        View view = popup == null ? null : find(popup.getContentView(), label);
        if (view == null) {
            throw new AssertionError("no popup entry " + label);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRun.tap(view);
        AppRun.idle(300);
    }

    /** The shown field of the popup window in front whose hint is the text (waiting for it), or null. */
    static View popupHint(String hint) throws InterruptedException {
        java.util.function.Predicate<View> match = v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && hint.equals(String.valueOf(((TextView) v).getHint()));
        Crm.until(() -> popup() != null && first(popup().getContentView(), match) != null);
        return popup() == null ? null : first(popup().getContentView(), match);
    }

    /** The first view under the view (the view itself too) that matches, or null. */
    private static View first(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the input on the popup window in front (waiting for one). */
    static void typePopup(String text) throws InterruptedException {
        Crm.until(() -> popup() != null && input(popup().getContentView()) != null);
        EditText input = popup() == null ? null : input(popup().getContentView());
        if (input == null) {
            throw new AssertionError("no input on the popup");
        }
        input.requestFocus();
        input.setText(text);
    }

    private static EditText input(View view) {
        return (EditText) first(view, v -> v instanceof EditText && v.getVisibility() == View.VISIBLE);
    }

    /** Whether the popup window in front shows the text (it is closed when it doesn't). */
    static boolean popupHolds(String label) {
        PopupWindow popup = popup();
        if (popup != null && find(popup.getContentView(), label) == null) {
            popup.dismiss();
            return false;
        }
        return popup != null;
    }

    /** The popup window in front, laid out on the screen's width (Robolectric draws no popup of its own). */
    private static PopupWindow popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) {
            View content = popup.getContentView();
            android.util.DisplayMetrics screen = content.getResources().getDisplayMetrics();
            content.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        return popup;
    }

    private static View find(View view, String text) {
        return first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** How many shown texts of the screen are exactly the text. */
    public static int shown(android.app.Activity screen, String text) {
        return Crm.views(screen, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).size();
    }

    /** The latest toast's text, once it is the expected one (waiting for it; an earlier toast may still be the latest). */
    public static String toast(String expected) throws InterruptedException {
        Crm.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of a list (an AdapterView that takes item taps) that shows the text, as a user reaches it. */
    static void tapRow(android.app.Activity screen, String text) throws InterruptedException {
        View row = Crm.text(screen, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        if (!AppRun.reach(row)) {
            throw new AssertionError("the row of " + text + " is out of reach");
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Crm.idle(300);
    }
}
