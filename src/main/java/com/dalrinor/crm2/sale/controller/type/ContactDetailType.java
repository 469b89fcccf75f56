/*
 * Binds a contact row for any ContactModel item. After the base binding it hands the model to the
 * contact view and attaches a fresh dial-icon listener that holds this contact and holder.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.view.CRMContactView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 联系人详情 - 基本信息
 *
 */
public class ContactDetailType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_contact;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof ContactModel);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        ContactModel contact = (ContactModel) item;
        CRMContactView contactView = holder.getView(R.id.crm_contact); //头像
        ImageView img_contact_mobile = holder.getView(R.id.img_contact_mobile); //拨号
        contactView.setModel(contact);
        // A new listener is made on every bind, so a recycled row dials the contact it currently
        // shows and not the one it was first bound to.
        img_contact_mobile.setOnClickListener(new ContactMobileClickListener(this, contact, holder));
    }
}
