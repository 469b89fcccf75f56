/*
 * Builds and shows anchored selection popups whose rows share one look: a background drawable,
 * rows 35% of the screen wide and 70 tall, text size 14. Each of the four static methods fills a
 * PopuJar from either a string array or a list of option beans, dims the window with
 * setWindowAlpha(0.7f) just before showing, and restores full alpha from the dismiss listener, so
 * every show is paired with one restore. The two methods taking selectedIndex center their text
 * and highlight that row; the other two left-align and highlight nothing. Clicks go straight to
 * the caller's listener.
 */
package com.dalrinor.crm.tools;

import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.crm.constant.CustomerBelongOptions;
import com.dalrinor.crm.constant.CustomerOperaOptions;
import com.dalrinor.utils.Utils;
import com.telnozo.view.pupuWindow.PopuItem;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.List;

public class CRMCustomerRightPopManager extends WSManager {

    /**
     * Centered variant: each row's id is its array index, so the listener can map a click back to
     * items; a selectedIndex outside 0..items.length-1, such as -1, leaves every row
     * unhighlighted.
     */
    public static void popSelection(View view, String[] items, PopuJar.OnPopuItemClickListener onPopuItemClickListener, int selectedIndex) {
        PopuJar popuJar = new PopuJar(DalrinorApplication.getInstance(), 1);
        popuJar.setRootViewBackground(DalrinorApplication.getInstance().getResources().getDrawable(R.drawable.bg_popup));

        Display display = Utils.getScreenSize();
        // Multiplying before dividing keeps precision in integer math: a 1080-wide screen gives
        // 1080*35/100 = 378, whereas dividing first would give 10*35 = 350.
        int width = (display.getWidth() * 35) /100;
        int height = 70;
        for (int i = 0; i < items.length; i++) {
            PopuItem item = new PopuItem(i, items[i], null, width, height);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            if (i == selectedIndex) {
                item.setTextColor(Color.parseColor("#218dff"));
                item.setBackgroundColor(Color.parseColor("#f2fafd"));
            }
            popuJar.addPopuItem(item);
        }
        // Dimming happens before show and is undone only in onDismiss, so removing the dismiss
        // listener would leave the window dimmed.
        setWindowAlpha(0.7f);
        popuJar.setOnPopuItemClickListener(onPopuItemClickListener);
        popuJar.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popuJar.show(view);
    }

    /**
     * Same layout as the centered array variant, but each row takes the option's relateId as its
     * id, while selectedIndex is still compared with the list position rather than with that id.
     */
    public static void popSelectionInCusManager(View view, List<CustomerBelongOptions> items, PopuJar.OnPopuItemClickListener onPopuItemClickListener, int selectedIndex) {
        PopuJar popuJar = new PopuJar(DalrinorApplication.getInstance(), 1);
        popuJar.setRootViewBackground(DalrinorApplication.getInstance().getResources().getDrawable(R.drawable.bg_popup));

        Display display = Utils.getScreenSize();
        int width = (display.getWidth() * 35) /100;
        int height = 70;
        for (int i = 0; i < items.size(); i++) {
            PopuItem item = new PopuItem(items.get(i).getRelateId(), items.get(i).getTitle(), null, width, height);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            if (i == selectedIndex) {
                item.setTextColor(Color.parseColor("#218dff"));
                item.setBackgroundColor(Color.parseColor("#f2fafd"));
            }
            popuJar.addPopuItem(item);
        }
        setWindowAlpha(0.7f);
        popuJar.setOnPopuItemClickListener(onPopuItemClickListener);
        popuJar.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popuJar.show(view);
    }

    /**
     * Left-aligned array variant with no highlighted row; row ids are again array indices.
     */
    public static void popSelection(View view, String[] items, PopuJar.OnPopuItemClickListener onPopuItemClickListener) {
        PopuJar popuJar = new PopuJar(DalrinorApplication.getInstance(), 1);
        popuJar.setRootViewBackground(DalrinorApplication.getInstance().getResources().getDrawable(R.drawable.bg_popup));

        Display display = Utils.getScreenSize();
        int width = (display.getWidth() * 35) /100;
        int height = 70;
        for (int i = 0; i < items.length; i++) {
            PopuItem item = new PopuItem(i, items[i], null, width, height);
            item.setGravity(Gravity.LEFT);
            item.setTextSize(14);
            popuJar.addPopuItem(item);
        }
        setWindowAlpha(0.7f);
        popuJar.setOnPopuItemClickListener(onPopuItemClickListener);
        popuJar.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popuJar.show(view);
    }

    /**
     * Left-aligned list variant: rows are keyed by each option's relateId and nothing is
     * highlighted.
     */
    public static void popSelectionInCusInfo(View view, List<CustomerOperaOptions> items, PopuJar.OnPopuItemClickListener onPopuItemClickListener) {
        PopuJar popuJar = new PopuJar(DalrinorApplication.getInstance(), 1);
        popuJar.setRootViewBackground(DalrinorApplication.getInstance().getResources().getDrawable(R.drawable.bg_popup));

        Display display = Utils.getScreenSize();
        int width = (display.getWidth() * 35) /100;
        int height = 70;
        for (int i = 0; i < items.size(); i++) {
            PopuItem item = new PopuItem(items.get(i).getRelateId(), items.get(i).getTitle(), null, width, height);
            item.setGravity(Gravity.LEFT);
            item.setTextSize(14);
            popuJar.addPopuItem(item);
        }
        setWindowAlpha(0.7f);
        popuJar.setOnPopuItemClickListener(onPopuItemClickListener);
        popuJar.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popuJar.show(view);
    }
}
