/*
 * When the order filter finishes, stores the order taken from the map's "order" entry, resets the
 * condition view and refreshes the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class WCOrderFilterListener implements ViewFilterFinish {
    final CardWCListActivity activity;

    WCOrderFilterListener(CardWCListActivity cardWCListActivity) {
        this.activity = cardWCListActivity;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // A missing "order" key throws, as does a value that is not an integer string.
        this.activity.order = Integer.valueOf(map.get("order").toString());
        this.activity.conditionView.reset();
        this.activity.refreshList();
    }
}
