/*
 * Runs on the cached executor. It fetches drawer items, stores them as groups, and hands them to
 * updateGroups for the UI thread.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.mail.manager.DrawerManager;

class FolderLoadRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    FolderLoadRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.groups = DrawerManager.getInstance().getDrawerItems();
        fragment.updateGroups(fragment.groups);
    }
}
