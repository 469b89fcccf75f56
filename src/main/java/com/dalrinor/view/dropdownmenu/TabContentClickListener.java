/*
 * Forwards a click to the tab view's onTabSelected, passing the clicked view along.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class TabContentClickListener implements View.OnClickListener {
    final TabView tab;

    TabContentClickListener(TabView tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.onTabSelected(v);
    }
}
