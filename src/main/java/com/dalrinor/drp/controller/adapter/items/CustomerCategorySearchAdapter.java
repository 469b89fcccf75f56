/*
 * Shows a customer search result whose item type is non-zero, with the current keyword highlighted
 * in red inside the customer name. CustomerSearchAdapter takes item type zero, so between them
 * every customer row gets one of two layouts.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.text.Spanned;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class CustomerCategorySearchAdapter implements ItemViewDelegate<DRPCustomerListResponse.DataBean>
{
    private String keyword = "";

    @Override
    public boolean isForViewType(DRPCustomerListResponse.DataBean dataBean, int position)
    {
        // This is the exact complement of CustomerSearchAdapter's test, so any row matches one of
        // the two delegates and never both.
        return dataBean.getItemType() != 0;
    }

    @Override
    public void convert(ViewHolder holder, DRPCustomerListResponse.DataBean dataBean, int position)
    {
        // The keyword starts empty and changes only through setKeyword, which just stores it; rows
        // already bound keep their old highlight until they are rebound.
        Spanned spanned = StringUtils.getHeighlightString
                (dataBean.getCustomer().getName(), keyword, "#ff5656");
        TextView name = holder.getView(R.id.tv_customer_search_name);

        name.setText(spanned);
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.drp_rvitem_search_customer_category;
    }
}
