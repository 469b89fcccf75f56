/*
 * Handles a tap on one business-chance row. It toggles the bean in the owner's selectedBeans map,
 * keyed by bean id, and forwards the tap to the owner's item listener when one is set. It then
 * refreshes the whole adapter so every row redraws its selection state.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;

class BizChanceClickListener implements View.OnClickListener {

    final BizChanceBean bean;
    final Object item;
    final int position;
    final MineChanceClickItemType owner;

    BizChanceClickListener(MineChanceClickItemType owner, BizChanceBean bean, Object item, int position) {
        this.owner = owner;
        this.bean = bean;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A second tap on the same id removes it.
        if(owner.selectedBeans.containsKey(bean.getId())){
            owner.selectedBeans.remove(bean.getId());
        }else{
            owner.selectedBeans.put(bean.getId(),bean);
        }
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(item, position);
        }

        ((BaseItemViewType) owner).mMultiItemTypeAdapter.notifyDataSetChanged();
    }
}
