/*
 * Binds a BizChanceBean row for a multi-select list. It shows the same process/stage progress,
 * labels and role tags as the plain chance row, plus a select indicator whose state comes from
 * selectedBeans. That map, keyed by bean id, is state shared with whoever passes it in or reads it
 * back. Row clicks go to a BizChanceClickListener built from this delegate and the bean.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.StageProgressHelper;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.crm2.sale.view.RoundProgress;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineChanceClickItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    /**
     * convert only reads this map, so a change to the selection shows on a row's indicator only
     * after that row is bound again.
     */
    Map<Long,BizChanceBean> selectedBeans = new HashMap<>();

    public MineChanceClickItemType( MultiItemTypeAdapter mMultiItemTypeAdapter ) {
        // The adapter is stored in the inherited adapter field.
        this.mMultiItemTypeAdapter = mMultiItemTypeAdapter;
    }

    @Override
    public void convert( ViewHolder holder, final Object o, final int position ) {
        Context context = holder.getConvertView().getContext();
        BizChanceBean bean = (BizChanceBean)o;

        RoundProgress progress = (RoundProgress)holder.getView( R.id.bc_round_progress );
        DBSaleProcess process = BizChanceDataManager.getInstance().loadSaleProcess( bean.getFlow_id() );
        DBStage stage = BizChanceDataManager.getInstance().loadStage( bean.getStage_id() );
        StageProgressHelper.updateStageProgress( context, progress, process, stage );

        // Example: process P with stage S gives "P/S"; a missing stage gives just "P".
        String flowStageName = process != null ? process.getName() : "";
        if( stage != null ) {
            flowStageName = flowStageName + "/" + stage.getName();
        }

        holder.setText( R.id.tv_bc_name,      bean.getName() );
        holder.setText( R.id.tv_bc_stage,     flowStageName );
        holder.setText( R.id.tv_bc_customer,  bean.getCustomer_name() );
        holder.setText( R.id.tv_bc_date,      TimeUtils2.formatDateDash( bean.getExpected_time() ) );
        holder.setText( R.id.tv_bc_money,     StringUtils.decimal( bean.getExpected_money() ) + "元" );

        // The layout is the same one BizChanceItemType uses, and the select icon is forced visible
        // here on every bind.
        holder.getView(R.id.biz_iv_select).setVisibility(View.VISIBLE);
        // The selected state follows whether the bean id is in the map, and it is set on every
        // bind, so a reused view never keeps another row's selection.
        holder.getView(R.id.biz_iv_select).setSelected(selectedBeans.containsKey(bean.getId()));

        holder.getConvertView().setOnClickListener(new BizChanceClickListener( this, bean, o, position));


        //设置标签
        List<TagsModel> models = buildTags( bean );
        TagLayoutUtils.renderTagIcons( models, (LinearLayout)holder.getView( R.id.lly_bc_tags ) );
    }

    @Override
    public boolean isForViewType( Object o, int position ) {
        // While enabled is false, BizChanceBean items are left for other delegates.
        return o instanceof BizChanceBean && enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_chance;
    }

    /**
     * Role code whose tag is skipped: 2 responsible, 3 subordinate, 4 partake. The default 0 skips
     * none.
     */
    private long excludeRole;

    public void setExcludeRole(long excludeRole) {
        this.excludeRole = excludeRole;
    }

    private boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setSelectedBeans(Map<Long,BizChanceBean> selectedBeans){
        // A null map is replaced with a fresh empty one, so the containsKey call in convert never
        // meets null. A non-null map is kept by reference, so the caller's later changes show on
        // the next bind.
        if(selectedBeans==null) {
            this.selectedBeans = new HashMap<>();
        }else {
            this.selectedBeans = selectedBeans;
        }
    }

    /**
     * This returns the live map, not a copy.
     */
    public Map<Long,BizChanceBean> getSelectedBeans() {
        return selectedBeans;
    }

    /**
     * Example: a new bean where the user is cooperator and underling, with excludeRole 4, gives
     * the new and subordinate tags in that order.
     */
    private List<TagsModel> buildTags( BizChanceBean bean ){
        List<TagsModel> models = new ArrayList<>();
        if( bean.isNew() ) {
            models.add( new TagsModel( R.drawable.lab_input_new ) );
        }
        if( bean.isOwner() && excludeRole != 2L ){
            models.add( new TagsModel( R.drawable.lab_responsible ) );
        }
        if( bean.isCooperator() && excludeRole != 4L ) {
            models.add( new TagsModel( R.drawable.lab_partake ) );
        }
        if( bean.isUnderling() && excludeRole != 3L ) {
            models.add( new TagsModel( R.drawable.lab_subordinate ) );
        }
        return models;
    }
}
