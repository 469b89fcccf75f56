package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.WCBean;

/**
 * Updates the owning WcUserNoCheckItemDelegate's selectedIds with the tapped row's wechat id,
 * replacing or toggling it by singleMode. It then refreshes the whole adapter and forwards the tap
 * with the bound data and position to the item listener, if one is set.
 */
class WcUserWechatSelectClickListener implements View.OnClickListener {
    final WcUserNoCheckItemDelegate owner;
    final WCBean bean;
    final Object data;
    final int position;

    WcUserWechatSelectClickListener(WcUserNoCheckItemDelegate wcUserNoCheckItemDelegate, WCBean wcBean, Object obj, int position) {
        this.owner = wcUserNoCheckItemDelegate;
        this.bean = wcBean;
        this.data = obj;
        this.position = position;
    }

    public void onClick(View view) {
        long wechat_id = bean.getWechat_id();
        // In single mode the list becomes just this id, so a second tap on the same row does not
        // deselect it.
        if (owner.singleMode) {
            owner.selectedIds.clear();
            owner.selectedIds.add(wechat_id);
        } else {
            if (owner.selectedIds.contains(wechat_id)) {
                // wechat_id is a long, so this call boxes it and resolves to remove(Object) rather
                // than remove(int index).
                owner.selectedIds.remove(wechat_id);
            } else {
                owner.selectedIds.add(wechat_id);
            }
        }

        /* Select data changed */
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();

        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(data, position);
        }
    }
}
