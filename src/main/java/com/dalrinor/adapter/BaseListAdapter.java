/*
 * A generic base for Android list adapters: subclasses supply the binding step and may choose a
 * layout per row. For each row, getView picks a layout id, reuses or creates a holder through
 * ConvertViewHolder.obtain, lets convert fill it with the item, then returns the holder's view for
 * that layout.
 */
package com.dalrinor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected int[] layoutIds;
    private ConvertViewHolder viewHolder = new ConvertViewHolder();
    public Activity activity;
    protected LayoutInflater inflater;

    /**
     * When layout ids were given, getItemType picks the index into them; it returns 0 by default,
     * so the first id is used. When the array is null, getLayoutId decides, and it returns 0
     * unless overridden.
     */
    protected int getItemLayoutId(int position) {
        if (layoutIds == null){
            return getLayoutId(position, items.get(position));
        }else {
            if (layoutIds.length == 0){
                throw new ArrayIndexOutOfBoundsException("not layoutId");
            }
            return layoutIds[getItemType(position,items.get(position))];
        }
    }

    /**
     * Passing no layout ids yields an empty array, not null, so getItemLayoutId then throws; only
     * an explicit null routes to getLayoutId.
     */
    public BaseListAdapter(List<T> items, Activity activity, int... layoutId) {
        this.items = items;
        this.layoutIds = layoutId;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getItemLayoutId(position);
        viewHolder = viewHolder.obtain(activity, position, convertView,parent,layoutId);
        convert(viewHolder, position, items.get(position));
        return viewHolder.getCachedView(layoutId);
    }


    public int getLayoutId(int position, T t) {
        return 0;
    }

    public abstract void convert(ConvertViewHolder viewHolder, int position, T t);

    public int getItemType(int position, T t) {
        return 0;
    }
}
