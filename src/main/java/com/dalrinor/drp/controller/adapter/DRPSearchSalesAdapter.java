/*
 * Binds sales-order search results to rows, highlighting the keyword in red in the order number
 * and the customer name. The creator's name comes from an asynchronous user lookup keyed by
 * insert_uid. The customer TextView carries that uid as its tag, so a reply for a view that has
 * since been recycled to another row is ignored.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPSearchSalesAdapter extends CommonAdapter<DRPSalesListBean.DataBean> {
    private String keyword = "";

    public DRPSearchSalesAdapter(Context context, List datas) {
        super(context, R.layout.item_rv_choosesales, datas);
    }

    public void setKeyword(String keyword) {
        // Takes effect only for rows bound after this call, because no refresh is triggered here.
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, DRPSalesListBean.DataBean dataBean, int position) {
        Spanned order_no = StringUtils.getHeighlightString(dataBean.getOrder_no(), keyword, "#ff5656");
        ((TextView) holder.getView(R.id.sales_num)).setText(order_no);
        TextView customer = holder.getView(R.id.customer);
        long insert_uid = dataBean.getInsert_uid();
        customer.setTag(insert_uid);
        UserDataManager.getInstance().getUserInfo(insert_uid, (DBUserInfo info) -> {
            // The boxed tag is compared by value with the autoboxed uid. A mismatch means the view
            // now shows another order, so the stale name is discarded.
            if (customer.getTag().equals(insert_uid)) {
                if (info != null) {
                    customer.setText(info.getUsername() + "创建");
                } else {
                    // An unknown user clears the field, so a reused view does not keep a previous
                    // creator's name.
                    customer.setText("");
                }
            }
        });
        Spanned companyStr = StringUtils.getHeighlightString(dataBean.getCustomer().getName(), keyword, "#ff5656");
        TextView companyT = holder.getView(R.id.company);
        companyT.setText(companyStr);
    }
}
