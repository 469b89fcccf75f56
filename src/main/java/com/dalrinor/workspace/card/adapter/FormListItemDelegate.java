/*
 * Shows each item as a form row: FormViewBinder fills the item_card_form_list view from the
 * FormListBean, and a FormItemClickListener on the whole row opens that form's detail screen.
 */
package com.dalrinor.workspace.card.adapter;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.helper.FormViewBinder;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FormListItemDelegate extends BaseItemViewType implements ItemViewDelegate<FormListBean> {



    @Override
    public void convert(ViewHolder holder, FormListBean bean, int position) {
        FormViewBinder.bind(holder.getConvertView(),bean);
        holder.getConvertView().setOnClickListener(new FormItemClickListener(this, holder, bean));

    }

    @Override
    public boolean isForViewType(FormListBean item, int position) {
        // Returns true for any item, so the adapter's list should hold only FormListBean rows.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_form_list;
    }
}
