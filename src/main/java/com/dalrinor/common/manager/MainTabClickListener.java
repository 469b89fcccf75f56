/*
 * Click handler that asks the owning MainTabManager to toggle its drawer.
 */
package com.dalrinor.common.manager;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final MainTabManager tabManager;

    MainTabClickListener(MainTabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public void onClick(View v) {
        tabManager.toggleDrawer();
    }
}
