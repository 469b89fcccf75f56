/*
 * Toggles one customer group's selected flag in the owning CustomerGroupSelectItemType's selection
 * map. It then redraws the whole list so the check icon shows the new state.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;

class CustomerGroupClickListener implements View.OnClickListener {
    final CustomerGroupSelectItemType owner;
    final CustomerGroupModel model;

    CustomerGroupClickListener(CustomerGroupSelectItemType owner, CustomerGroupModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // A missing entry counts as unselected, so the first click on a group stores true.
        if (owner.selectionMap.get(model.id) != null && owner.selectionMap.get(model.id)) {
            owner.selectionMap.put(model.id, false);
        } else {
            owner.selectionMap.put(model.id, true);
        }
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();
    }
}
