package com.dalrinor.hr;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
        StockRun.tap(hr.findViewById(R.id.tab_grid), "招聘");
        return StockRun.open(AppRun.nextScreen(hr, 2000));
    }

    /** On the recruiting screen, taps the entry with the title; the screen it opens. */
    static Activity entry(Activity recruiting, String entry) throws InterruptedException {
        StockRun.tap(recruiting.findViewById(R.id.rv_recruitment_main), entry);
        Activity screen = StockRun.open(AppRun.nextScreen(recruiting, 2000));
        AppRun.idle(500);
        return screen;
    }

    /** Taps the bar's menu item. */
    static void menu(Activity screen, int itemId) throws InterruptedException {
        toolbar(screen.getWindow().getDecorView()).getMenu().performIdentifierAction(itemId, 0);
        AppRun.idle(300);
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row at the position in the option list dialog shown last. */
    static void dialogRow(int position) throws InterruptedException {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_main);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle(300);
    }

    /** Types into the first item input (a mobile or mail field) of the form field with the title. */
    static void fillItem(View form, String title, String text) {
        View field = StockRun.withText(form, title);
        while (field.findViewById(R.id.et_item_content) == null) {
            field = (View) field.getParent();
        }
        StockRun.type(field, R.id.et_item_content, text);
    }

    /** The candidate list of the stage page at the index. */
    static RecyclerView page(Activity candidates, int index) {
        ViewPager pager = candidates.findViewById(R.id.viewpager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView().findViewById(R.id.rv_candidate);
    }

    /** In the user picker that the intent starts, taps the person of the name, then 确定. */
    static void pick(Intent start, String name) throws InterruptedException {
        UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, start).setup().get();
        StockRun.later(600); // the list loads after 500 ms
        AppRun.idle(300);
        RecyclerView list = picker.findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        for (int i = 0; i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                list.scrollToPosition(users.getHeaderLayoutCount() + i);
                AppRun.idle(100);
                list.findViewHolderForAdapterPosition(users.getHeaderLayoutCount() + i).itemView.performClick();
                AppRun.idle(100);
            }
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        AppRun.idle(300);
    }

    /** The view with the id under the view, waited for up to the time as {@link #await} does; null after it. */
    static View awaitView(View in, int id, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && in.findViewById(id) == null; waited += 200) {
            StockRun.later(100);
            AppRun.idle(100);
        }
        return in.findViewById(id);
    }

    /** The text view under the view that shows the text, waited for up to the time (the HR lists load on their own thread); null after it. */
    static TextView await(View in, String text, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 200) {
            TextView found = StockRun.withText(in, text);
            if (found != null) {
                return found;
            }
            StockRun.later(100);
            AppRun.idle(100);
        }
        return StockRun.withText(in, text);
    }
}
