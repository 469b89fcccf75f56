/*
 * Draws the search entry row, matched by the string "search", and opens the collection search
 * screen when tapped.
 */
package com.dalrinor.collect.adapter;

import android.app.Activity;

import com.dalrinor.R;
import com.dalrinor.collect.controller.ui.activity.CollectSearchActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 收藏搜索布局
 */
public class CollectSearchDelegate implements  ItemViewDelegate{
    @Override
    public void convert(ViewHolder holder, final Object o, int position) {
        // The row's top-left window coordinates are passed on as the anchor point of the opening
        // stretch animation.
        holder.getConvertView().setOnClickListener(v -> {
            //拉伸动画的定位点
            int [] location = new  int[2];
            v.getLocationInWindow(location);
            CollectSearchActivity.start2((Activity) v.getContext(), location[0], location[1]);
        });
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        if (o instanceof String && o.equals("search")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.searchitem_collect;
    }
}
