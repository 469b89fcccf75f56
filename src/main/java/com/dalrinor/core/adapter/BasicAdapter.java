/*
 * Abstract base for BaseQuickAdapter adapters; both constructors pass the data, and optionally one
 * item layout, to the library, then run the private, empty initAdapter.
 */
package com.dalrinor.core.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BasicAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BasicAdapter(List<T> datas) {
        super(datas);
        initAdapter();
    }

    public BasicAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        initAdapter();
    }


    private void initAdapter() {

    }
}
