/*
 * Binds a FeeListBean row: fee number, creator name with insert date, amount, fee type, owner
 * name, customer and approval status tag icons, then attaches a click forwarder. Creator and owner
 * are resolved by uid through the user data manager. The enabled flag only shows or hides
 * fee_layout_3 and does not stop this delegate from matching.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FeeListItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public void convert( ViewHolder holder, final Object o, final int position ) {
        FeeListBean bean = (FeeListBean)o;
        holder.setText( R.id.fee_tv_number, bean.getFee_number() );
        DBUserInfo creator = CrmSaleUtils.getUserDataManager2().getUserInfo( bean.getCreate_uid() );
        // The owner is looked up by uid. When it is not found, the owner text is cleared on this
        // bind.
        DBUserInfo owner = CrmSaleUtils.getUserDataManager2().getUserInfo( bean.getOwner_uid() );
        // Example: creator name U gives "U", the insert date in yyyy.MM.dd, then "创建". An unknown
        // creator leaves the name blank, so the text starts with a space.
        holder.setText( R.id.fee_tv_creator, String.format("%s %s 创建", creator != null ? creator.getUsername() : "", TimeUtils2.formatTimeWithPattern( bean.getInsert_time(), "yyyy.MM.dd" ) ) );
        holder.setText( R.id.fee_tv_money, CommonUtils.trimTrailingZeros( bean.getFee_money() ) );
        // The fee type label is the value stored under key fee_type in the option_title map, cast
        // to String.
        holder.setText( R.id.fee_tv_type, (String) bean.getOption_title().get( "fee_type" ) );
        if( owner != null ) {
            holder.setText( R.id.fee_tv_owner, owner.getUsername() );
        } else {
            holder.setText( R.id.fee_tv_owner, "" );
        }
        holder.setText( R.id.fee_tv_customer, bean.getCustomer_name() );

        // Status tags are built from approve_status and rendered as icons.
        TagLayoutUtils.renderTagIcons( CrmSaleUtils.createLabelTags( bean.getApprove_status() ), (LinearLayout)holder.getView( R.id.fee_layout_status_tag ) );

        holder.getConvertView().setOnClickListener( new FeeClickListener( this, bean, position ) );
        holder.setVisible( R.id.fee_layout_3, enabled );
    }

    @Override
    public boolean isForViewType( Object o, int position ) {
        return o instanceof FeeListBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_fee_list;
    }

    private boolean enabled = true;
    public void setEnabled( boolean enable ) {
        this.enabled = enable;
    }

}
