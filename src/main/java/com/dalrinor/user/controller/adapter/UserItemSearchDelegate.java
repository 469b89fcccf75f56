/*
 * Defines a search-box row for a multi-type RecyclerView adapter by supplying its layout and
 * attaching a click listener to the search view. isForViewType returns false for every item and
 * position, so type matching never selects it.
 */
package com.dalrinor.user.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class UserItemSearchDelegate implements ItemViewDelegate {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_search_label;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        /**
         * 搜索框设置
         */
        holder.setOnClickListener(R.id.set_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



    }
}
