package com.dalrinor.oa.task.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;

import java.util.Collections;
import java.util.List;

/**
 * 任务标签列表：每行是标签的颜色（"RRGGBB"，不带 '#'）和名称。
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetTagListResponseModel.TagInfo.TagBean> data;

    public TagAdapter(Context context, List<GetTagListResponseModel.TagInfo.TagBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GetTagListResponseModel.TagInfo.TagBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_tag_list, parent, false);
        }
        GetTagListResponseModel.TagInfo.TagBean tag = getItem(position);
        ((CircleOverlapView) convertView.findViewById(R.id.co_tag_color))
                .setColors(Collections.singletonList(Color.parseColor("#" + tag.getTag_color())));
        ((TextView) convertView.findViewById(R.id.tv_tag_name)).setText(tag.getTag_name());
        convertView.findViewById(R.id.iv_tag_check).setVisibility(View.GONE);
        return convertView;
    }
}
