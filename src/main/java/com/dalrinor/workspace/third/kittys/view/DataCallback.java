/*
 * Receives the fetched city list for a CityMenuType. It appends the createAllItem entry (id -1)
 * and then the list to the menu's items, and refreshes the inner list if that list is already
 * bound. An error becomes a long toast.
 */
package com.dalrinor.workspace.third.kittys.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;

import java.util.List;

class DataCallback implements DMListener<List<KittyShrinkBean>> {
    final CityMenuType menu;

    DataCallback(CityMenuType type) {
        this.menu = type;
    }

    @Override
    public void onFinish(List<KittyShrinkBean> list) {

        KittyShrinkBean allBean =  menu.createAllItem();
        menu.items.add(allBean);
        menu.items.addAll(list);
        // While this is null, the rows appear when convert first binds the list.
        if(menu.tabRecyclerView != null){
            menu.tabRecyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String error) {
        ToastUtils.showLongToast(error);
    }
}
