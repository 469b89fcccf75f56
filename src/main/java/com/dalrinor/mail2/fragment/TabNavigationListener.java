/*
 * Keeps the fragment's titleBar field pointing at the latest title bar the tab manager passes on
 * each update.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.common.manager.TitleBar;

class TabNavigationListener implements MainTabManager.NavicationListener {

    final MailHomeFragment fragment;

    TabNavigationListener(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(TitleBar titleBar) {
        this.fragment.titleBar = titleBar;
    }
}
