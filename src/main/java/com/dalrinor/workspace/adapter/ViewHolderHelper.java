package com.dalrinor.workspace.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The binding RVAdapter hands to bindItem for one row: the row's view, with the child views looked
 * up by id once and kept for the row's later binds.
 */
public class ViewHolderHelper {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    public static ViewHolderHelper create(View itemView) {
        return new ViewHolderHelper(itemView);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
