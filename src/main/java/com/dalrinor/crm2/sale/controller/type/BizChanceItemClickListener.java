/*
 * Click handler that BizChanceItemType2 attaches to each business-chance row. It captures the
 * row's DBBizChance and adapter position at bind time and passes both to the owner's
 * onItemClickListener on tap.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;

class BizChanceItemClickListener implements View.OnClickListener {
    final BizChanceItemType2 owner;
    final DBBizChance chance;
    final int position;

    BizChanceItemClickListener(BizChanceItemType2 owner, DBBizChance chance, int position) {
        this.owner = owner;
        this.chance = chance;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the owner at click time, so one set after binding still gets
        // clicks; with none set the tap does nothing.
        if (owner.onItemClickListener != null) {//主要用于Model和position
            owner.onItemClickListener.OnItemViewClick(chance, position);
        }
    }
}
