/*
 * Builds the swipe menu for each row of the session list with two items, convert-to-task and then
 * delete. Because they are added in that order, they sit at menu positions 0 and 1 for whichever
 * click handler reads them.
 */
package com.dalrinor.mail2.activity;

import android.graphics.drawable.ColorDrawable;

import com.dalrinor.R;
import com.dalrinor.utils.DensityUtils2;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

class SessionSwipeMenuCreator implements SwipeMenuCreator {

    final Mail2SessionActivity activity;

    SessionSwipeMenuCreator(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    // create menu of slideListView
    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem turnTaskItem = new SwipeMenuItem(activity);
        turnTaskItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.swipe_menu_turn2task)));
        // The width is 90 dp converted to pixels for the device density; for example, at density
        // 2.0 that is 180 px.
        turnTaskItem.setWidth(DensityUtils2.dp2px(activity, 90));
        turnTaskItem.setTitle("转任务");
        turnTaskItem.setTitleSize(16);
        // -1 is the int color 0xFFFFFFFF, which is opaque white.
        turnTaskItem.setTitleColor(-1);
        menu.addMenuItem(turnTaskItem);

        SwipeMenuItem openItem = new SwipeMenuItem(activity);
        // Same width, title size and text color as the first item; only the background color and
        // title differ.
        openItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.swipe_menu_delete)));
        openItem.setWidth(DensityUtils2.dp2px(activity, 90));
        openItem.setTitle("删除");
        openItem.setTitleSize(16);
        openItem.setTitleColor(-1);
        menu.addMenuItem(openItem);
    }
}
