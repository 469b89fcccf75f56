/*
 * Binds a BizChanceBean row in a reduced layout: name, customer, expected date, money with the
 * yuan suffix, and role tag icons. It attaches a click forwarder but has no long-click handling
 * and no process or stage display. isForViewType claims BizChanceBean items only while enabled is
 * true. excludeRole, set before binding, hides one role tag.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BizChanceSimpleItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    public BizChanceSimpleItemType(  ) {}

    @Override
    public void convert( ViewHolder holder, final Object o, final int position ) {
        holder.getConvertView().getContext();
        BizChanceBean bean = (BizChanceBean)o;
        holder.setText( R.id.tv_bc_name,      bean.getName() );
        holder.setText( R.id.tv_bc_customer,  bean.getCustomer_name() );
        holder.setText( R.id.tv_bc_date,      TimeUtils2.formatDateDash( bean.getExpected_time() ) );
        holder.setText( R.id.tv_bc_money,     StringUtils.decimal( bean.getExpected_money() ) + "元" );
        // A new listener on each bind keeps the captured item and position in step with the row
        // now shown in this view.
        holder.getConvertView().setOnClickListener( new BizChanceSimpleClickListener( this, o, position ) );
        List<TagsModel> models = buildTags( bean );
        TagLayoutUtils.renderTagIcons( models, (LinearLayout)holder.getView( R.id.lly_bc_tags ) );
    }

    @Override
    public boolean isForViewType( Object o, int position ) {
        return o instanceof BizChanceBean && enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_chance2;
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

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }


    /**
     * Example: an owner bean that is also an underling, with excludeRole 3, gets only the
     * responsible tag. The new tag is never excluded.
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
