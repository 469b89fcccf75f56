/*
 * Binds a DBBizChance to a business-chance select row: the name, the expected amount formatted by
 * StringUtils.decimal, and the owner's username from the sale user data manager. Each bind
 * installs a new BizChanceItemClickListener holding this delegate, the model and the position, so
 * taps reach whatever onItemClickListener the delegate holds at that moment.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: 客户商机列表item
 */
public class BizChanceItemType2 extends BaseItemViewType implements ItemViewDelegate<DBBizChance> {

    @Override
    public void convert(ViewHolder holder, DBBizChance model, final int position) {
        DBBizChance bizChance = model;
        holder.setText(R.id.cbs_tv_name, bizChance.getName());
        // getExpected_money() is read through doubleValue(), so it must not be null when a row is
        // bound.
        holder.setText(R.id.cbs_tv_money, "商机金额  " + StringUtils.decimal(bizChance.getExpected_money().doubleValue()));
        holder.setText(R.id.cbs_tv_owner, "负责人  " + CrmSaleUtils.getUserDataManager2().getUserInfo(bizChance.getOwner_uid()).getUsername());
        //这个地方可以添加点击事件
        holder.getConvertView().setOnClickListener(new BizChanceItemClickListener(this, bizChance, position));
    }

    @Override
    public boolean isForViewType(DBBizChance item, int position) {
        // Claims every item, so this delegate fits only an adapter whose items are all
        // DBBizChance.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_cus_biz_chance_select;
    }
}
