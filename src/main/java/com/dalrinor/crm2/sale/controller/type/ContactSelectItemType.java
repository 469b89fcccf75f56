/*
 * Draws contact rows in a single-choice list, with a CRMContactView for the ContactModel and a
 * select icon marked when its id equals selectedId. ContactSelectClickListener writes selectedId
 * and refreshes the adapter passed to the constructor. Choosing a row therefore rebinds every row,
 * and no selection state is kept per row.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.view.CRMContactView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: 客户联系人列表item
 */
public class ContactSelectItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    /**
     * null means nothing is chosen. The value is compared with ContactModel.id, and setSelectedId
     * lets a caller preset the choice before the first bind.
     */
    Long selectedId = null;

    public ContactSelectItemType(MultiItemTypeAdapter<Object> adapter) {
        mMultiItemTypeAdapter = adapter;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, final int position) {
        ContactModel contactModel = (ContactModel) obj;
        CRMContactView contact = holder.getView(R.id.crm_contact);
        contact.setModel(contactModel);

        // The null check comes first so that a null Long is never unboxed; for example, selectedId
        // 42 marks only the row whose id is 42.
        holder.getView(R.id.contact_iv_select).setSelected(selectedId != null && selectedId.longValue() == contactModel.id);

        //这个地方可以添加点击事件
        holder.getConvertView().setOnClickListener(new ContactSelectClickListener(this, contactModel));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ContactModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_cus_contact_select;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }
}
