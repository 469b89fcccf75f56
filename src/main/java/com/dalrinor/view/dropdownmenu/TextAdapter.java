package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Rows of text for the drop-down lists; the selected row is highlighted. */
public class TextAdapter extends BaseAdapter {

    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_COLOR = Color.parseColor("#218dff");

    private final Context context;
    private final String[] labels;
    int selectedPosition = -1;
    OnItemClickListener itemClickListener;

    public TextAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(height / 3, 0, height / 3, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setOnClickListener(new TextAdapterClickListener(this));
        }
        view.setTag(position);
        view.setText(labels[position]);
        view.setTextColor(position == selectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
