/*
 * Shows one row per DBForm in the supplied order, with the form's title in tv_form_name. No click
 * handling is attached here.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 调拨单：打印模板选择适配器
 */
public class DRPTransferPrintTemplateAdapter extends CommonAdapter<DBForm> {

    public DRPTransferPrintTemplateAdapter(Context context, List<DBForm> datas) {
        super(context, R.layout.item_drp_transfer_print_template, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBForm dbForm, int position) {
        holder.setText(R.id.tv_form_name, dbForm.getTitle());
    }
}
