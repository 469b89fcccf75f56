/*
 * Handles a tap on a business-opportunity row. It flips the model's selected flag between 0 and 1,
 * and in single-choice mode it unselects the previous pick and records the new one. It then
 * redraws the list and forwards the tap to the owner's item listener, if one is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;

class BizChanceClickListener3 implements View.OnClickListener {

    final BizChanceChooseType owner;
    final BizChanceChooseModel model;
    final Object bean;
    final int position;

    BizChanceClickListener3(BizChanceChooseType owner, BizChanceChooseModel model, Object bean, int position) {
        this.owner = owner;
        this.model = model;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Any value other than 1 counts as unselected and becomes 1.
        if (model.getSelected() == 1) {
            model.setSelected(0);
        } else {
            model.setSelected(1);
        }

        //是否单选
        if (owner.singleChoice) {
            //关闭其他选中的
            if (owner.selectedModel != null && owner.selectedModel != model) {
                // With A selected, a tap on B sets B to 1, A to 0 and selectedModel to B.
                owner.selectedModel.setSelected(0);
            }

            //记录选中
            if (model.getSelected() == 1) {
                // Unselecting a model leaves selectedModel pointing at it; the next pick sets it
                // to 0 again, which has no effect.
                owner.selectedModel = model;
            }
        }

        // A full refresh is needed because the previously chosen row may sit anywhere in the list.
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();

        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(bean,position);
        }
    }
}
