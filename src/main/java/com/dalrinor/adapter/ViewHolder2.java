/*
 * Holds one inflated row view, keyed by its layout id, plus a cache of that row's child views
 * looked up by id.
 */
package com.dalrinor.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder2 {
    private SparseArray<View> childViews = new SparseArray<>();
    private SparseArray<View> views = new SparseArray<>();

    private int position;
    private View itemView;
    protected Context context;
    private int layoutId;

    public ViewHolder2() {
    }

    /**
     * Inflates the layout without attaching it to parent, stores it under its layout id, and tags
     * the view with this holder so obtain can find the holder when the view is recycled.
     */
    public ViewHolder2(Context context, int position, ViewGroup parent, int layoutId) {
        this.itemView = views.get(layoutId);
        this.position = position;
        this.context=context;
        this.layoutId=layoutId;
        if (itemView==null){
            itemView =LayoutInflater.from(context).inflate(layoutId, parent, false);
            views.put(layoutId,itemView);
            itemView.setTag(this);
        }
    }




    public View getCachedView(int viewId) {
        return views.get(viewId);
    }


    /**
     * The first lookup for an id searches the row view; later lookups come from childViews. The
     * result is cast unchecked to whatever type the caller expects.
     */
    public <R extends View> R findView(int viewId) {
        View child = childViews.get(viewId);
        if (child == null) {
            child = itemView.findViewById(viewId);
            childViews.put(viewId, child);

        }
        return (R) child;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
