package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleOverlapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of tag colours ("RRGGBB"); tapping one toggles its check. selectStates keeps one flag per
 * colour, in the order of the colour list.
 */
public class TagColorAdapter extends BaseAdapter {

    public final List<Boolean> selectStates = new ArrayList<>();
    private final Context context;
    private final List<String> colors;

    public TagColorAdapter(Context context, List<String> colors) {
        this.context = context;
        this.colors = colors;
        selectStates.addAll(Collections.nCopies(colors.size(), Boolean.FALSE));
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_tag_list, parent, false);
        }
        ((CircleOverlapView) convertView.findViewById(R.id.co_tag_color))
                .setColors(Collections.singletonList(Color.parseColor("#" + colors.get(position))));
        convertView.findViewById(R.id.iv_tag_check).setVisibility(selectStates.get(position) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(v -> {
            selectStates.set(position, !selectStates.get(position));
            notifyDataSetChanged();
        });
        return convertView;
    }
}
