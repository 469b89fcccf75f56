/*
 * Lists task tag records. Each row shows a one-color dot parsed from the tag's color string, the
 * tag name, and a check mark only when the record reports itself checked.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskTagAdapter extends CommonAdapter<DBTaskTag> {
    public TaskTagAdapter(Context context, List<DBTaskTag> data) {
        super(context, R.layout.item_task_tag_list, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DBTaskTag item, int position) {
        // CircleOverlapView takes a list, so the single color is wrapped in a one-element list.
        // Color.parseColor throws if the stored string is not a valid color.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor(item.getColor()));
        ((CircleOverlapView) viewHolder.getView(R.id.co_tag_color)).setColors(colors);
        viewHolder.setText(R.id.tv_tag_name, item.getName());
        if (item.getCheck()) {
            viewHolder.setVisible(R.id.iv_tag_check, true);
        } else {
            viewHolder.setVisible(R.id.iv_tag_check, false);
        }

    }
}
