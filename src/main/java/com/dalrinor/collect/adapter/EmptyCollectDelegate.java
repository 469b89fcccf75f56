/*
 * Fills the rv_empty layout with a fixed no-content message and image for the placeholder row of
 * an empty collection list.
 */
package com.dalrinor.collect.adapter;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EmptyCollectDelegate implements ItemViewDelegate<Object> {
    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setText(R.id.empty_tv, "暂无收藏内容");
        holder.setImageResource(R.id.empty_iv, R.drawable.file_no_results);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Matches only the String sentinel "empty", so the adapter must insert exactly that value.
        return item instanceof String && item.equals("empty");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_empty;
    }
}
