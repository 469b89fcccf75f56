package com.dalrinor.hr;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the recruiting screens (人事 → 招聘) as a user does. */
final class Recruiting {

    private Recruiting() {
    }

    /** Logs in, opens 人事 from the work tab, then 招聘 and the entry with the title; that screen. */
    static Activity open(String entry) throws InterruptedException {
        return entry(main(), entry);
    }

    /** Logs in, opens 人事 from the work tab, then 招聘; that screen. */
    static Activity main() throws InterruptedException {
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        StockRun.shows(hr.findViewById(R.id.tab_grid), "招聘");
        StockRun.touch(hr.findViewById(R.id.tab_grid), "招聘");
        return StockRun.open(AppRun.nextScreen(hr, 20000));
    }

    /** On the recruiting screen, taps the entry with the title (waited for); the screen it opens. */
    static Activity entry(Activity recruiting, String entry) throws InterruptedException {
        StockRun.shows(recruiting.findViewById(R.id.rv_recruitment_main), entry);
        StockRun.touch(recruiting.findViewById(R.id.rv_recruitment_main), entry);
        return StockRun.open(AppRun.nextScreen(recruiting, 20000));
    }

    /** Taps the bar's menu item once it is reached. */
    static void menu(Activity screen, int itemId) throws InterruptedException {
        StockRun.press(action(screen.getWindow().getDecorView(), itemId));
    }

    /** The shown action of the bar's menu item under the view, or null. */
    private static View action(View view, int itemId) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = action(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row at the position in the option list dialog shown last (waited for within 20 s). */
    static void dialogRow(int position) throws InterruptedException {
        if (!AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_main) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_main)).findViewHolderForAdapterPosition(position) != null, 20000)) {
            throw new IllegalStateException("no option dialog with a row " + position);
        }
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_main);
        StockRun.press(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types into the first item input (a mobile or mail field) of the form field with the title. */
    static void fillItem(View form, String title, String text) {
        View field = StockRun.withText(form, title);
        while (field.findViewById(R.id.et_item_content) == null) {
            field = (View) field.getParent();
        }
        StockRun.type(field, R.id.et_item_content, text);
    }

    /** The candidate list of the stage page at the index; null while the page isn't made. */
    static RecyclerView page(Activity candidates, int index) {
        ViewPager pager = candidates.findViewById(R.id.viewpager);
        FragmentPagerItemAdapter pages = pager == null ? null : (FragmentPagerItemAdapter) pager.getAdapter();
        View page = pages == null || pages.getPage(index) == null ? null : pages.getPage(index).getView();
        return page == null ? null : page.findViewById(R.id.rv_candidate);
    }

    /** Lets the candidate list's pages slide to the one a tab tap picked, frame by frame as it is drawn (Robolectric doesn't). */
    static void slide(Activity candidates) {
        ViewPager pager = candidates.findViewById(R.id.viewpager);
        for (int frame = 0; frame < 200 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); frame++) {
            pager.computeScroll();
            StockRun.later(16);
        }
    }

    /** In the user picker that the intent starts, taps the person of the name, then 确定 where the picker shows it. */
    static void pick(Intent start, String name) throws InterruptedException {
        UserCheckedActivity picker = picker(start, name);
        RecyclerView list = picker.findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        for (int i = 0; i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                list.scrollToPosition(users.getHeaderLayoutCount() + i);
                AppRun.idle(100);
                StockRun.press(list.findViewHolderForAdapterPosition(users.getHeaderLayoutCount() + i).itemView);
                AppRun.idle(100);
            }
        }
        View confirm = picker.findViewById(R.id.tv_confirm);
        if (confirm.isShown()) { // a picker of one person takes the row's tap and shows no 确定
            StockRun.press(confirm);
        }
        AppRun.idle(300);
    }

    /** The user picker that the intent starts, once it lists the person of the name. */
    static UserCheckedActivity picker(Intent start, String name) throws InterruptedException {
        UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, start).setup().get();
        StockRun.later(600); // the list loads after 500 ms
        RecyclerView list = picker.findViewById(R.id.rv_list);
        if (!AppRun.until(() -> lists((UserItemAdapter) list.getAdapter(), name), 20000)) {
            throw new IllegalStateException("the picker lists no " + name);
        }
        return picker;
    }

    /** Whether the picker's row of the person of the name shows her greyed out (the mark that she can't be picked). */
    static boolean greyed(UserCheckedActivity picker, String name) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        for (int i = 0; i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                list.scrollToPosition(users.getHeaderLayoutCount() + i);
                AppRun.idle(100);
                android.widget.CheckBox mark = list.findViewHolderForAdapterPosition(users.getHeaderLayoutCount() + i).itemView.findViewById(R.id.check_box);
                return org.robolectric.Shadows.shadowOf(mark.getButtonDrawable()).getCreatedFromResId() == R.drawable.cannotselected;
            }
        }
        throw new IllegalStateException("the picker lists no " + name);
    }

    private static boolean lists(UserItemAdapter users, String name) {
        for (int i = 0; users != null && i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                return true;
            }
        }
        return false;
    }

    /** The view with the id under the view, waited for up to the time as {@link #await} does; null after it. */
    static View awaitView(View in, int id, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && in.findViewById(id) == null; waited += 200) {
            StockRun.later(100);
            AppRun.idle(100);
        }
        return in.findViewById(id);
    }

    /** The text view under the view that shows the text, waited for up to the time as {@link #until} does; null after it. */
    static TextView await(View in, String text, long millis) throws InterruptedException {
        until(() -> StockRun.withText(in, text) != null, millis);
        return StockRun.withText(in, text);
    }

    /**
     * Runs the screens, their clock moving on (the HR lists load on their own thread and post for
     * later), until the condition holds, at most the time; whether it holds.
     */
    static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 200) {
            StockRun.later(100);
            AppRun.idle(100);
        }
        return condition.getAsBoolean();
    }

    /** A JSON body PUT at the server as another user's app sends it (a candidate moved on); the answer's status. */
    static int serverPut(String url, com.google.gson.JsonObject body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("PUT");
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return c.getResponseCode();
    }
}
