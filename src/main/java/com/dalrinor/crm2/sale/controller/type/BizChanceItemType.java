/*
 * Binds a BizChanceBean row in a multi-type list. convert looks up the bean's sale process and
 * stage, draws the stage progress ring and a "process/stage" label, fills in name, customer,
 * expected date and money, attaches click and long-click forwarders, and renders role tag icons.
 * isForViewType claims BizChanceBean items only while enabled is true, so a list can switch this
 * delegate off. excludeRole, set before binding, hides one role tag in buildTags.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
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
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BizChanceItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public void convert( ViewHolder holder, final Object o, final int position ) {
        Context context = holder.getConvertView().getContext();
        BizChanceBean bean = (BizChanceBean)o;

        RoundProgress progress = (RoundProgress)holder.getView( R.id.bc_round_progress );
        DBSaleProcess process = BizChanceDataManager.getInstance().loadSaleProcess( bean.getFlow_id() );
        DBStage stage = BizChanceDataManager.getInstance().loadStage( bean.getStage_id() );
        StageProgressHelper.updateStageProgress( context, progress, process, stage );

        // Label example: process P with stage S gives "P/S"; no process but stage S gives "/S";
        // process P without a stage gives "P".
        String flowStageName = process != null ? process.getName() : "";
        if( stage != null ) {
            flowStageName = flowStageName + "/" + stage.getName();
        }

        holder.setText( R.id.tv_bc_name,      bean.getName() );
        holder.setText( R.id.tv_bc_stage,     flowStageName );
        holder.setText( R.id.tv_bc_customer,  bean.getCustomer_name() );
        holder.setText( R.id.tv_bc_date,      TimeUtils2.formatDateDash( bean.getExpected_time() ) );
        holder.setText( R.id.tv_bc_money,     StringUtils.decimal( bean.getExpected_money() ) + "元" );
        // New listeners are made on every bind so that each one carries this row's item and
        // position rather than those of an earlier row bound to the same view.
        holder.getConvertView().setOnClickListener( new BizChanceClickListener2( this, o, position ) );
        holder.getConvertView().setOnLongClickListener( new BizChanceLongClickListener(  this, o, position ) );
        List<TagsModel> models = buildTags( bean );
        TagLayoutUtils.renderTagIcons( models, (LinearLayout)holder.getView( R.id.lly_bc_tags ) );
    }

    @Override
    public boolean isForViewType( Object o, int position ) {
        // With enabled false no item matches here, so another delegate can take BizChanceBean
        // items instead.
        return o instanceof BizChanceBean && enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_chance;
    }

    /**
     * Role code whose tag is left out: 2 drops the responsible tag, 3 the subordinate tag, and 4
     * the partake tag. The default 0 drops none.
     */
    private long excludeRole;

    public void setExcludeRole(long excludeRole) {
        this.excludeRole = excludeRole;
    }

    private boolean enabled = true;

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }


    /**
     * Tags are added in a fixed order: new, responsible, partake, subordinate. Example: a new bean
     * where the user is owner and cooperator, with excludeRole 2, yields the new and partake tags.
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
