package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

/** A drop-down list of labels; choosing one reports its key and label. */
public class ViewLeft extends LinearLayout implements ViewBaseAction {

    final String[] labels;
    final String[] keys;
    String showText;
    OnSelectListener listener;
    private final TextAdapter adapter;

    public ViewLeft(Context context, String[] labels, String[] keys) {
        super(context);
        this.labels = labels;
        this.keys = keys;
        setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(context);
        adapter = new TextAdapter(context, labels);
        adapter.setOnItemClickListener(new LeftItemClickListener(this));
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (labels != null && labels.length > 0) {
            showText = labels[0];
            adapter.selectPosition(0);
        }
    }

    /** As above, with the label at selectedPosition shown as chosen at the start. */
    public ViewLeft(Context context, String[] labels, String[] keys, int selectedPosition) {
        this(context, labels, keys);
        if (labels != null && selectedPosition >= 0 && selectedPosition < labels.length) {
            showText = labels[selectedPosition];
            adapter.selectPosition(selectedPosition);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    public interface OnSelectListener {
        void getValue(String key, String showText, int position);
    }
}
