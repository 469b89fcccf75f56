/*
 * Lazily created singleton that relays a selection change to each RecentView registered with
 * ListenerManager by calling onSelectChange on it.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.common.manager.ListenerManager;
import com.dalrinor.contact.view.RecentView;

import java.util.List;

public class RecentViewManager extends ListenerManager<RecentView> {
    private static RecentViewManager recentViewManager;

    public static RecentViewManager getInstance() {
        if (recentViewManager == null) {
            recentViewManager = new RecentViewManager();
        }
        return recentViewManager;
    }

    @Override
    public void update() {
        List<RecentView> list = getListeners();
        for (RecentView recentView : list) {
            recentView.onSelectChange();
        }
    }
}
