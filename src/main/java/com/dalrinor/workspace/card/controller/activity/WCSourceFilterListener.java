/*
 * Applies the source filter to CardWCListActivity. It resets the condition view, reads source and
 * show_unauthorized from the map with defaults when they are absent, then refreshes the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class WCSourceFilterListener implements ViewFilterFinish {
    final CardWCListActivity activity;

    WCSourceFilterListener(CardWCListActivity cardWCListActivity) {
        this.activity = cardWCListActivity;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        this.activity.conditionView.reset();
        Object source = map.get("source");
        // A missing source becomes 0 and a missing show_unauthorized becomes 1. Present values
        // must parse as integers, or parseInt throws NumberFormatException.
        if (source == null) {
            this.activity.source = 0;
        } else {
            this.activity.source = Integer.parseInt(source.toString());
        }
        Object showUnauthorized = map.get("show_unauthorized");
        if (showUnauthorized == null) {
            this.activity.showUnauthorized = 1;
        } else {
            this.activity.showUnauthorized = Integer.parseInt(showUnauthorized.toString());
        }
        this.activity.refreshList();
    }
}
