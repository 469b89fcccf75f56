/*
 * Forwards a click to the tab view's onContentClicked, passing along the clicked view.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class TabTitleClickListener implements View.OnClickListener {
    final TabView tab;

    TabTitleClickListener(TabView tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.onContentClicked(v);
    }
}
