/*
 * Lists suppliers with each name and its total payable amount. The amount is formatted by
 * StringUtils.decimal and prefixed with the yuan sign.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPSupplierAdapter extends CommonAdapter<DRPSupplierSearchBean.DataBean> {
    public DRPSupplierAdapter(Context context, List<DRPSupplierSearchBean.DataBean> datas) {
        super(context, R.layout.drp_rvitem_supplier, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DRPSupplierSearchBean.DataBean dataBean, int position) {
        holder.setText(R.id.supplier, dataBean.getSupplier_name());
        // The full-width ￥ is prepended to the formatted text, so the result is a display string
        // rather than a number.
        holder.setText(R.id.total, "￥" + StringUtils.decimal(dataBean.getTotal_payable_amount()));
    }
}
