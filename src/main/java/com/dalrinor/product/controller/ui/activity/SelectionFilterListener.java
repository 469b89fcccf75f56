/*
 * Passes the category panel's chosen category ids, read from the data entry of the result map, to
 * the list activity's onSelectionChanged.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.HashSet;
import java.util.Map;

class SelectionFilterListener implements ViewFilterFinish {
    final ProductBaseListActivity activity;

    SelectionFilterListener(ProductBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> filterMap) {
        // The cast is unchecked; if the map has no data entry, null is passed on.
        HashSet<Long> categories = (HashSet<Long>) filterMap.get("data");
        activity.onSelectionChanged(categories);
    }
}
