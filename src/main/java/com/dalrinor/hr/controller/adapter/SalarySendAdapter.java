/*
 * Shows one item_send_wages row per SalaryDetail, writing only its username into the row; the base
 * adapter holds the list and supplies each item and position.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SalarySendAdapter extends CommonAdapter<SalaryDetail> {

    public SalarySendAdapter(Context context, List<SalaryDetail> datas) {
        super(context, R.layout.item_send_wages, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SalaryDetail s, int position) {
        ((TextView) holder.getView(R.id.tv_send_user_name)).setText(s.getUsername());
    }
}
