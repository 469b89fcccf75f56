package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.LinkedList;
import java.util.List;

/**
 * Two lists side by side: the groups on the left, the children of the chosen group on the
 * right; choosing a child reports it with its group.
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {

    private final List<String> groups;
    private final SparseArray<LinkedList<String>> children;
    private final ListView childList;
    private OnSelectListener listener;
    private int groupPosition;

    public ViewMiddle(Context context, List<String> groups, SparseArray<LinkedList<String>> children) {
        super(context);
        this.groups = groups;
        this.children = children;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        ListView groupList = new ListView(context);
        final TextAdapter groupAdapter = new TextAdapter(context, groups.toArray(new String[0]));
        groupAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                groupPosition = position;
                showChildren(position);
            }
        });
        groupList.setAdapter(groupAdapter);
        childList = new ListView(context);
        addView(groupList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(childList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (!groups.isEmpty()) {
            groupAdapter.selectPosition(0);
            showChildren(0);
        }
    }

    private void showChildren(int position) {
        LinkedList<String> items = children.get(position);
        final String[] labels = items == null ? new String[0] : items.toArray(new String[0]);
        TextAdapter childAdapter = new TextAdapter(getContext(), labels);
        childAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                if (listener != null) {
                    listener.getValue(labels[childPosition], groups.get(groupPosition));
                }
            }
        });
        childList.setAdapter(childAdapter);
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
        void getValue(String showChildText, String showGroupText);
    }
}
