/*
 * Receives the fetched industry list for a KittyIndustryMenu. It appends the menu's createAllItem
 * entry and then the list to the menu's items, and refreshes the menu's inner list when that is
 * already set. An error message is shown as a long toast.
 */
package com.dalrinor.workspace.third.kittys.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;

import java.util.List;

class IndustryDataListener implements DMListener<List<KittyShrinkBean>> {
    final KittyIndustryMenu menu;

    IndustryDataListener(KittyIndustryMenu kittyIndustryMenu) {
        this.menu = kittyIndustryMenu;
    }

    @Override
    public void onFinish(List<KittyShrinkBean> list) {
        KittyShrinkBean allBean = this.menu.createAllItem();
        menu.items.add(allBean);
        menu.items.addAll(list);
        if (menu.tabRecyclerView != null) {
            menu.tabRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showLongToast(error);
    }
}
