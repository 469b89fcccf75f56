/*
 * Gives each list row a swipe menu with a single delete item, built through CloudDiskActivity's
 * createMenuItem helper and coloured with swipe_menu_delete.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.dalrinor.R;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

class CloudDiskSwipeMenuCreator implements edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator {

    final CloudDiskActivity activity;

    CloudDiskSwipeMenuCreator(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(activity.createMenuItem(
                "删除",
                R.color.swipe_menu_delete));

    }
}
