package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import java.util.List;

/**
 * Applies a new set of menu items. The adapter is attached first, then indicator visibility is
 * set, then the adapter is refreshed.
 */
class TabsUpdateRunnable implements Runnable {

    final PopQuickAddView popView;
    final List items;

    TabsUpdateRunnable(PopQuickAddView popView, List items) {
        this.popView = popView;
        this.items = items;
    }

    @Override
    public void run() {
        popView.vp_crm2_quick_add_1.setAdapter(popView.secondLevelAdapter);
        // the page indicator is only needed when the items fill more than one page
        popView.cpi_popup_vp.setVisibility(items.size() > 12 ? View.VISIBLE : View.GONE);
        // The slide-in runs only after the adapter is already attached to the pager.
        popView.secondLevelAdapter.slideInPanels();
    }
}
