package com.dalrinor.mail2.common.basic.adapter.absListView;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one row view of a HelperAdapter and caches the child views looked up in it.
 */
public class HelperHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private HelperHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView, or inflates a new row.
     */
    static HelperHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof HelperHolder) {
            return (HelperHolder) convertView.getTag();
        }
        return new HelperHolder(context, parent, layoutId);
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public HelperHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
