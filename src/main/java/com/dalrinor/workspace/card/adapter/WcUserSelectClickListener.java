/*
 * Updates the owning WcUserSelectItemDelegate's selectedIds with the tapped row's relation id. It
 * then redraws the whole adapter so every row's check state is rebound, and forwards the tap to
 * the item listener if one is set.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.WCBean;

class WcUserSelectClickListener implements View.OnClickListener {
    final WcUserSelectItemDelegate owner;
    final WCBean bean;
    final Object data;
    final int position;

    WcUserSelectClickListener(WcUserSelectItemDelegate wcUserSelectItemDelegate, WCBean wcBean, Object obj, int position) {
        this.owner = wcUserSelectItemDelegate;
        this.bean = wcBean;
        this.data = obj;
        this.position = position;
    }

    public void onClick(View view) {
        long relationId = bean.getRelation_id();
        // In single mode the list is reset to just this id, so tapping an already selected row
        // keeps it selected; otherwise each tap toggles the id.
        if (this.owner.singleMode) {
            this.owner.selectedIds.clear();
            this.owner.selectedIds.add(relationId);
        } else {
            if (owner.selectedIds.contains(relationId)) {
                // relationId is a long, so this call boxes it and resolves to remove(Object), not
                // remove(int index).
                this.owner.selectedIds.remove(relationId);
            } else {
                this.owner.selectedIds.add(relationId);
            }
        }
        /* Select data changed */
        this.owner.mMultiItemTypeAdapter.notifyDataSetChanged();

        if (owner.onItemClickListener != null) {
            this.owner.onItemClickListener.OnItemViewClick(this.data, position);
        }
    }
}
