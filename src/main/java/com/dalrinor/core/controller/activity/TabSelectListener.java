/*
 * Handles a tab choice from the dropdown menu by retitling the activity, resetting the window
 * alpha to 1 and showing the fragment for that tab.
 */
package com.dalrinor.core.controller.activity;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.telnozo.view.menu.DropdownMenu;

class TabSelectListener implements DropdownMenu.DropdownMenuListener {

    final WebViewWithTabBaseActivity activity;

    TabSelectListener(WebViewWithTabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(DropdownMenu menu, int index, int index1, String title, TextView view) {
        activity.setTitle(title);
        activity.setTitleRightImage(R.drawable.icon_down_head);
        WSManager.setWindowAlpha(1f);
        // The index is used directly on tabUrls, so it must match the order in which
        // TabUrlCallback filled the list.
        activity.showFragment(title, activity.tabUrls.get(index));
    }
}
