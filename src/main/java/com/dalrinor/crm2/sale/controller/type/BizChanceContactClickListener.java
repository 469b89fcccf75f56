/*
 * Handles a tap on a contact row. It toggles the model's selected flag, keeps only one contact
 * chosen, refreshes the list and notifies the owner's item listener if one is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BizChanceContactChooseModel;

class BizChanceContactClickListener implements View.OnClickListener {
    final BizChanceContactChooseType owner;
    final BizChanceContactChooseModel model;
    final Object bean;
    final int position;

    BizChanceContactClickListener(BizChanceContactChooseType owner, BizChanceContactChooseModel model, Object bean, int position) {
        this.owner = owner;
        this.model = model;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1 becomes 1.
        if (model.getSelected() == 1) {
            model.setSelected(0);
        } else {
            model.setSelected(1);
        }

        //关闭其他选中的
        if (owner.selectedModel != null && owner.selectedModel != model) {
            // Choosing contact B while A is recorded sets A to 0, so only one check remains.
            owner.selectedModel.setSelected(0);
        }

        //记录选中
        if (model.getSelected() == 1) {
            // Unselecting a contact leaves it recorded; the next pick resets it harmlessly.
            owner.selectedModel = model;
        }
        // Redraws every row so the previously checked contact loses its mark.
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();

        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(bean,position);
        }
    }
}
