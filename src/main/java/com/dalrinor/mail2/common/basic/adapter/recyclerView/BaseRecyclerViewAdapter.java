package com.dalrinor.mail2.common.basic.adapter.recyclerView;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over mList that inflates one layout per item and lets subclasses fill it
 * through a BaseRecyclerViewHolder.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected List<T> mList;
    protected Activity mContext;
    private final int layoutId;

    public BaseRecyclerViewAdapter(List<T> mList, Activity context, int layoutId) {
        this.mList = mList;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void onBindData(BaseRecyclerViewHolder viewHolder, int position, T obj);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        onBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
