// Stands in for the base-rvadapter library's ItemViewDelegate (com.zhy:base-rvadapter, not served).
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
