/*
 * Binds the placeholder row shown when a list is empty: a CRMEmptyTypeModel item supplies the
 * image resource and content text for item_crm_empty_view. No click handling is attached.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 列表为空显示item
 */

public class EmptyItemType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        CRMEmptyTypeModel typeModel = (CRMEmptyTypeModel) o;
        holder.setImageResource(R.id.img_empty, typeModel.getResId());
        holder.setText(R.id.tv_empty_content , typeModel.getContent());
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // Matching is by type alone, so this row appears wherever the list holds a
        // CRMEmptyTypeModel.
        return o instanceof CRMEmptyTypeModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_empty_view;
    }
}
