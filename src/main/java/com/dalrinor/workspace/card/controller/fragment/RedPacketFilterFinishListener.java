/*
 * Applies the filter panel's result: it resets the condition bar, rebuilds the fragment's
 * conditions from the result map, then reloads the list from page 1.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;

import java.util.Map;

class RedPacketFilterFinishListener implements ViewFilterFinish {
    final IntelligentMarketingCardRedPacketListFragment fragment;

    RedPacketFilterFinishListener(IntelligentMarketingCardRedPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> result) {
        this.fragment.cvRedPacket.reset();
        // Set before the reload so the new request carries these conditions.
        this.fragment.conditions = CardStatusFormatter.buildConditions(result);
        this.fragment.reloadFirstPage();
    }
}
