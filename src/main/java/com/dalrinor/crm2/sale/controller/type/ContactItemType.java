/*
 * Binds a ContactModel row: hides the first value field and shows the contact name, the customer
 * name and text tags. Taps on the mobile icon and on the row go to the inherited child-view and
 * item listeners.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 联系人列表的类型
 */

public class ContactItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public void convert(ViewHolder holder, final Object o, final int position) {
        ContactModel model = (ContactModel) o;
        // This field is hidden on each bind because this row type never fills it.
        holder.setVisible(R.id.tv_crm_contact_value1, false);
        holder.setText(R.id.tv_crm2_contact_name, model.name);
        holder.setText(R.id.tv_crm_contact_value2, model.customer_name);

        TagLayoutUtils.renderTagTexts(model.tags, (LinearLayout) holder.getView(R.id.ll_crm2_contact_tags));

        // The tapped icon view is passed along so the listener can tell it apart from other child
        // views. The listener is looked up at tap time, not at bind time.
        holder.setOnClickListener(R.id.img_contact_mobile, view -> {
            if (onItemChildViewClickListener != null) {
                onItemChildViewClickListener.OnItemChildViewClick(view, o, position);
            }
        });

        holder.getConvertView().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemViewClick(o, position);
            }
        });
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof ContactModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_contact;
    }
}
