/*
 * A RecyclerView adapter over TimeTypeBean items that adds nothing to MultiItemTypeAdapter and
 * registers no item delegates of its own.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.drp.model.bean.TimeTypeBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TimeTypeAdapter extends MultiItemTypeAdapter<TimeTypeBean> {

    public TimeTypeAdapter(Context context, List<TimeTypeBean> datas) {
        super(context, datas);
    }
}
