/*
 * Bridges DrawerManager update notices to reloadFolders, which reloads only while logged in.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.mail.listener.DrawerLayoutListener;

class DrawerRefreshListener implements DrawerLayoutListener {
    final NavigationDrawerFragment fragment;

    DrawerRefreshListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.reloadFolders();
    }
}
