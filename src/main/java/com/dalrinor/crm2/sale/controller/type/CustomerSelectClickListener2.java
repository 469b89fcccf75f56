/*
 * Toggles the selection of a tapped customer row within the state of its CustomerMultiSelectType
 * owner. After the toggle it refreshes the whole adapter. It then forwards the item and position
 * to the owner's item click listener when one is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class CustomerSelectClickListener2 implements View.OnClickListener {

    final CustomerMultiSelectType owner;
    final Object item;
    final int position;

    CustomerSelectClickListener2(CustomerMultiSelectType owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        // Only acts when the tag set during bind is a BaseCustomerModel; taps on rows with any
        // other tag are ignored.
        if(v.getTag() != null && v.getTag() instanceof BaseCustomerModel){
            BaseCustomerModel model = (BaseCustomerModel) v.getTag();
            if(model.status == 1) {
                model.status = 0;
            } else {
                model.status = 1;
            }

            if(owner.singleSelect) { //单选
                // Single choice: a previously selected model that differs from this one is
                // cleared. Tapping the selected row again turns it off but leaves selectedModel
                // pointing at it.
                if(owner.selectedModel != null && owner.selectedModel != model) {
                    owner.selectedModel.status = 0;
                }
                if(model.status == 1) {
                    owner.selectedModel = model;
                }
            }

            // A full refresh lets the row that was just cleared redraw along with the tapped one.
            owner.mMultiItemTypeAdapter.notifyDataSetChanged();

            if(owner.onItemClickListener != null) {
                owner.onItemClickListener.OnItemViewClick(item, position);
            }
        }
    }
}
