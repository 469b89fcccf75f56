/*
 * Toggles a store's id in the owning StoreMenuType's selection and refreshes only that row.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class StoreToggleClickListener implements View.OnClickListener {
    final StoreMenuType storeMenuType;
    final ViewHolder holder;

    StoreToggleClickListener(StoreMenuType storeMenuType, ViewHolder holder) {
        this.storeMenuType = storeMenuType;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to an adapter item, so the click
        // is ignored.
        if (position < 0) {
            return;
        }
        // The item is read from the adapter at click time, so the toggle targets whichever store
        // the recycled holder currently shows.
        Long id = ((DBDRPStore) ((BaseItemViewType) storeMenuType).mMultiItemTypeAdapter.getDatas().get(position)).getId();
        if (storeMenuType.selectedIds.contains(id)) {
            storeMenuType.selectedIds.remove(id);
        } else {
            storeMenuType.selectedIds.add(id);
        }
        ((BaseItemViewType) storeMenuType).mMultiItemTypeAdapter.notifyItemChanged(position);
    }
}
