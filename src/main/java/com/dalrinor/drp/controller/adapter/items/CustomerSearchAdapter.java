/*
 * Shows a customer search result with item type zero, with the search keyword highlighted in red
 * inside the customer name. Rows with no customer get an empty name.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.text.Spanned;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class CustomerSearchAdapter implements ItemViewDelegate<DRPCustomerListResponse.DataBean>
{
    private String keyword = "";

    @Override
    public boolean isForViewType(DRPCustomerListResponse.DataBean dataBean, int position)
    {
        // Pairs with CustomerCategorySearchAdapter's non-zero test.
        return dataBean.getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, DRPCustomerListResponse.DataBean dataBean, int position)
    {
        if( dataBean.getCustomer() != null) {
            Spanned spanned = StringUtils.getHeighlightString(dataBean.getCustomer().getName(), keyword, "#ff5656");
            TextView name = (TextView) holder.getView(R.id.tv_customer_search_name);
            name.setText(spanned);
        }else {
            // The text must be cleared because holders are reused; otherwise this row would show a
            // name bound earlier.
            TextView name = (TextView) holder.getView(R.id.tv_customer_search_name);
            name.setText("");
        }
    }

    /**
     * Only stores the keyword; visible rows pick it up the next time they are rebound.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.drp_rvitem_search_customer;
    }
}
