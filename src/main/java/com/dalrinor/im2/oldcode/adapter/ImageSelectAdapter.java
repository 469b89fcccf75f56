package com.dalrinor.im2.oldcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local pictures, each with a check box. Ticked pictures are kept as positions into
 * getAllFilePath(), in the order they were ticked. Cells are square, as wide as the grid's
 * columns.
 */
public class ImageSelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> allFilePath;
    private final GridView gridView;
    private final List<Integer> selectItems = new ArrayList<>();

    public ImageSelectAdapter(Context context, List<String> allFilePath, GridView gridView) {
        this.context = context;
        this.allFilePath = allFilePath;
        this.gridView = gridView;
    }

    public List<String> getAllFilePath() {
        return allFilePath;
    }

    public List<Integer> getSelectItems() {
        return selectItems;
    }

    @Override
    public int getCount() {
        return allFilePath.size();
    }

    @Override
    public Object getItem(int position) {
        return allFilePath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false);
        }
        int columnWidth = gridView.getColumnWidth();
        if (columnWidth > 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image_select);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_image_select);
        ImageUtils.displayPath(context, imageView, allFilePath.get(position));
        // The listener is dropped before the state is set, so a recycled cell does not report
        // its old picture's change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectItems.contains(position));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selectItems.contains(position)) {
                    selectItems.add(position);
                }
            } else {
                selectItems.remove(Integer.valueOf(position));
            }
        });
        return convertView;
    }
}
