/*
 * Binds a business-opportunity row in a multi-type list for any DBBizChance item. On each bind it
 * runs the base binding, then loads the item's sale process and stage through BizChanceDataManager
 * by its flow id and stage id. Those two results drive the round progress view and the
 * process/stage label, and the row also shows the name, the expected date and the expected amount.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.utils.StageProgressHelper;
import com.dalrinor.crm2.sale.view.RoundProgress;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 游离客户详情 - 关联商机
 *
 */
public class BizChanceDetailType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_chance;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof DBBizChance);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The base binding runs first, so the fields set below are written after whatever it sets.
        super.convert(holder, item, position);

        Context context = holder.getConvertView().getContext();
        DBBizChance chance = (DBBizChance) item;
        RoundProgress progress = holder.getView(R.id.bc_round_progress);
        // Either lookup may come back null; the progress helper gets both as they are, and the
        // label below handles each case.
        DBSaleProcess saleProcess = BizChanceDataManager.getInstance().loadSaleProcess(chance.getFlow_id());
        DBStage stage = BizChanceDataManager.getInstance().loadStage(chance.getStage_id());

        //环形进度条
        StageProgressHelper.updateStageProgress(context, progress, saleProcess, stage);

        //销售流程
        String process = saleProcess != null ? saleProcess.getName() : "";
        if(stage != null) {
            process = process + "/" + stage.getName();
        }
        holder.setText(R.id.tv_bc_name, chance.getName()); //商机名称
        holder.setText(R.id.tv_bc_stage, process); //商机阶段
        holder.setText(R.id.tv_bc_date, TimeUtils2.formatDateDash(chance.getExpected_time())); //预计成交时间
        // The amount is formatted by StringUtils.decimal and then the currency suffix is appended.
        holder.setText(R.id.tv_bc_money, StringUtils.decimal(chance.getExpected_money()) + "元"); //预计订单金额
    }
}
