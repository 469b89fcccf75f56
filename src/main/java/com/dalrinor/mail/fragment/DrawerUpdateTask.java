/*
 * Runnable that, when run, passes the list given at construction to the fragment's folder adapter
 * through setData.
 */
package com.dalrinor.mail.fragment;

import java.util.List;

class DrawerUpdateTask implements Runnable {
    final NavigationDrawerFragment fragment;

    final List list;

    DrawerUpdateTask(final NavigationDrawerFragment param1, final List param2) {
        fragment = param1;
        list = param2;
    }

    public void run() {
        fragment.folderAdapter.setData(list);
    }
}
