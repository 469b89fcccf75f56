/*
 * Lists supplier search results, showing each supplier name with the current keyword highlighted
 * in red through StringUtils.getHeighlightString.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPSearchSupplierAdapter extends CommonAdapter<DRPSupplierSearchBean.DataBean> {
    private String keyword = "";

    public DRPSearchSupplierAdapter(Context context, List<DRPSupplierSearchBean.DataBean> datas) {
        super(context, R.layout.drp_rvitem_searchsupplier, datas);
    }

    public void setKeyword(String keyword) {
        // Stores the query for later binds only; rows already on screen change when the caller
        // refreshes the adapter.
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, DRPSupplierSearchBean.DataBean dataBean, int position) {
        Spanned supplier = StringUtils.getHeighlightString(dataBean.getSupplier_name(), keyword, "#ff5656");
        ((TextView) holder.getView(R.id.supplier)).setText(supplier);
    }
}
