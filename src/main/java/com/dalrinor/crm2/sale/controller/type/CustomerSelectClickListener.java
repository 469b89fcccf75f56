/*
 * Applies a tap on a customer select row to the owner's selectedIds and selectedModels, changing
 * both lists together. It then refreshes the adapter and forwards the tap to the owner's item
 * listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class CustomerSelectClickListener implements View.OnClickListener {

    final BaseCustomerModel model;
    final Object item;
    final int position;
    final CustomerSelectType owner;

    CustomerSelectClickListener(CustomerSelectType owner, BaseCustomerModel model, Object item, int position) {
        this.owner = owner;
        this.model = model;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only rows that convert tagged with a customer are handled; the model captured at bind
        // time is the one that gets selected.
        if (v.getTag() != null && v.getTag() instanceof BaseCustomerModel) {
            BaseCustomerModel customer = (BaseCustomerModel) v.getTag();
            if (owner.singleSelect) {
                // Single select: tapping a new id replaces both lists with it, and tapping the
                // selected one leaves it selected.
                if (!owner.selectedIds.contains(model.id)) {
                    owner.selectedIds.clear();
                    owner.selectedModels.clear();
                    owner.selectedIds.add(model.id);

                    owner.selectedModels.add(model);
                }
            } else {
                // Multi select: each tap toggles the id and the model.
                if (owner.selectedIds.contains(model.id)) {
                    owner.selectedIds.remove(model.id);

                    owner.selectedModels.remove(model);
                } else {
                    owner.selectedIds.add(model.id);

                    owner.selectedModels.add(model);
                }
            }
            owner.mMultiItemTypeAdapter.notifyDataSetChanged();
            if (owner.onItemClickListener != null) {
                owner.onItemClickListener.OnItemViewClick(item, position);
            }
        }
    }
}
