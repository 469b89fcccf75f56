/*
 * Builds the swipe menu shown on mail rows from two buttons made by
 * MailHomeFragment.createSwipeMenuItem, each with its own color resource; initSwipeMenu installs
 * it on the list.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.R;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

class MailSwipeMenuCreator implements edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator {

    final MailHomeFragment fragment;

    MailSwipeMenuCreator(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The order of items fixes the index reported to MailHomeFragment.onMenuItemClick: 0 is turn-to-task, 1
        // is delete.
        menu.addMenuItem(fragment.createSwipeMenuItem("转任务", R.color.swipe_menu_turn2task));
        menu.addMenuItem(fragment.createSwipeMenuItem("删除", R.color.swipe_menu_delete));
    }

}
