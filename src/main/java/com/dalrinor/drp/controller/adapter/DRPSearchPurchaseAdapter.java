/*
 * Binds purchase-order search results to rows, highlighting the current keyword in red in the
 * order number and the supplier name. The creator's name is fetched asynchronously by user id. The
 * row's TextView is tagged with that id before the request, so a callback that arrives late can
 * tell whether the recycled view still belongs to the same order.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPSearchPurchaseAdapter extends CommonAdapter<DRPPurchaseBean.DataBean> {
    private String keyword = "";

    public DRPSearchPurchaseAdapter(Context context, List<DRPPurchaseBean.DataBean> datas) {
        super(context, R.layout.item_rv_choosesales, datas);
    }

    public void setKeyword(String keyword) {
        // Only rows bound after this call use the new keyword, because the adapter is not notified
        // here.
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, DRPPurchaseBean.DataBean dataBean, int position) {
        Spanned order_no = StringUtils.getHeighlightString(dataBean.getOrder_no(), keyword, "#ff5656");
        ((TextView) holder.getView(R.id.sales_num)).setText(order_no);
        TextView customer = holder.getView(R.id.customer);
        long insert_uid = dataBean.getInsert_uid();
        customer.setTag(insert_uid);
        UserDataManager.getInstance().getUserInfo(insert_uid, (DBUserInfo info) -> {
            // getTag returns a boxed Long and equals autoboxes insert_uid, so the ids are compared
            // by value. A result for a view that has since been rebound to another order is
            // dropped.
            if (customer.getTag().equals(insert_uid)) {
                if (info != null) {
                    customer.setText(info.getUsername() + "创建");
                } else {
                    // Clearing the text stops a recycled view from keeping a previous row's
                    // creator.
                    customer.setText("");
                }
            }
        });
        Spanned companyStr = StringUtils.getHeighlightString(dataBean.getSupplier().getSupplier_name(), keyword, "#ff5656");
        ((TextView) holder.getView(R.id.company)).setText(companyStr);
    }
}
