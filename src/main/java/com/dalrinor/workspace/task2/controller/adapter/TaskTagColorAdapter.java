/*
 * Lists TaskTagColor choices using the same row layout as the tag list. Each row shows a one-color
 * dot parsed from the item's color string, the name, and a check mark only while the item reports
 * itself checked.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.workspace.task2.model.bean.TaskTagColor;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskTagColorAdapter extends CommonAdapter<TaskTagColor> {
    public TaskTagColorAdapter(Context context, List<TaskTagColor> data) {
        super(context, R.layout.item_task_tag_list, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TaskTagColor item, int position) {
        // The dot view takes a list of colors, so this single parsed color is wrapped in a
        // one-element list. An unparseable string makes Color.parseColor throw.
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
