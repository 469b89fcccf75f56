package com.dalrinor.mail2.common.basic.adapter.absListView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over mList that inflates one layout per row and lets subclasses fill it through
 * a HelperHolder.
 */
public abstract class HelperAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Activity mContext;
    private final int layoutId;

    public HelperAdapter(List<T> mList, Activity context, int layoutId) {
        this.mList = mList;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(HelperHolder viewHolder, int position, T obj);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelperHolder holder = HelperHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
