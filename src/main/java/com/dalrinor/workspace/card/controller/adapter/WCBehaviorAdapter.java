/*
 * Binds user behavior records, showing each record's description and its insert time formatted as
 * month.day hour:minute.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.bean.WCBehaviorBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WCBehaviorAdapter extends CommonAdapter<WCBehaviorBean> {

    public WCBehaviorAdapter(Context context, List<WCBehaviorBean> datas) {
        super(context, R.layout.item_card_user_behavior, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WCBehaviorBean bean, int position) {
        holder.setText(R.id.tv_desc, bean.getDesc());
        // The pattern includes neither the year nor seconds.
        holder.setText(R.id.tv_time, CommonUtils.formatWithPattern(bean.getInsert_time(), "MM.dd HH:mm"));
    }
}
