/*
 * Binds sea customer rows showing the name and tag icons, and makes each row clickable through a
 * CustomerLocationClickListener given this type, the holder and the model. openCustomerDetail
 * starts SeaCustomerDetailActivity for a customer id using the row's context, and it is protected,
 * so subclasses may override it.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.SeaCustomerDetailActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SeaCustomerType  implements ItemViewDelegate<Object> {

    /**
     * When false, isForViewType rejects every item, so this delegate claims no rows.
     */
    protected boolean enabled;

    public SeaCustomerType(){
        this(true);
    }

    public SeaCustomerType(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_sea;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof BaseCustomerModel && enabled;
    }

    @Override
    public void convert(final ViewHolder holder, Object fitem, final int position) {
        final BaseCustomerModel model = (BaseCustomerModel) fitem;
        LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.ll_sea_customer_tags);
        TagLayoutUtils.renderTagIcons(model.mTags, tagLayout);
        holder.setText(R.id.tv_crm_customer_name,model.name);
        holder.itemView.setOnClickListener(new CustomerLocationClickListener(SeaCustomerType.this,holder,model));
    }

    protected void openCustomerDetail(ViewHolder holder, long id) {
        SeaCustomerDetailActivity.start(holder.itemView.getContext(), id);

    }

}
