/*
 * Binds one business-opportunity row in a multi-type RecyclerView list. The row's name,
 * process/stage subtitle, expected date and amount come from the BizChanceChooseModel and local
 * data-manager lookups, and the customer name is filled in later by CustomerNameCallback. Each
 * bind attaches a new BizChanceClickListener3, which toggles the model's selected flag, uses
 * selectedModel to enforce single choice when singleChoice is set, and refreshes the adapter.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;
import com.dalrinor.crm2.sale.view.RoundProgress;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BizChanceChooseType extends BaseItemViewType implements ItemViewDelegate<Object> {


    /**
     * When true, the click listener clears the previously chosen model. It defaults to false,
     * which allows several rows to be selected.
     */
    boolean singleChoice;
    /**
     * Last model picked in single-choice mode; BizChanceClickListener3 reads and updates it.
     */
    BizChanceChooseModel selectedModel;

    public BizChanceChooseType(MultiItemTypeAdapter<Object> adapter) {
        this.mMultiItemTypeAdapter = adapter;
    }


    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_biz_chance_choose;
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        return bean instanceof BizChanceChooseModel;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        holder.getConvertView().getContext();
        final BizChanceChooseModel model = (BizChanceChooseModel) bean;
        // flow_id and stage_id are unboxed, so both must be non-null. Either lookup may return
        // null, and the subtitle code below handles that.
        DBSaleProcess process = BizChanceDataManager.getInstance().loadSaleProcess(model.getFlow_id().longValue());
        DBStage stage = BizChanceDataManager.getInstance().loadStage(model.getStage_id().longValue());

        ((RoundProgress) holder.getView(R.id.bc_round_progress)).setVisibility(View.GONE);

        // Process A with stage B gives "A/B". No process gives "/B", no stage gives "A", and
        // neither gives an empty string.
        String subTitle = "";
        if (process != null) {
            subTitle = process.getName();
        }
        if (stage != null) {
            subTitle = subTitle + "/" + stage.getName();
        }

        holder.setText(R.id.tv_bc_name, model.getName());
        holder.setText(R.id.tv_bc_stage, subTitle);
        holder.setText(R.id.tv_bc_date, TimeUtils2.formatDateDash(model.getExpected_time().longValue()));
        holder.setText(R.id.tv_bc_money, StringUtils.decimal(model.getExpected_money().doubleValue()) + "元");

        // The callback writes the customer name into this holder when the lookup completes, after
        // convert has already returned.
        CustomerDataManager.getInstance().getCustomer(model.getCustomer_id(), new CustomerNameCallback(this, holder));
        // Only a selected value of exactly 1 shows the row as checked.
        holder.getView(R.id.img_bc_select).setSelected(model.getSelected() == 1);
        holder.getConvertView().setOnClickListener(new BizChanceClickListener3(this, model, bean, position));
    }
}
