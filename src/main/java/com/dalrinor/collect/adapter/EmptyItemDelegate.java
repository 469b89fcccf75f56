/*
 * Claims the same "empty" sentinel as EmptyCollectDelegate but inflates item_empty. It binds no
 * data, so the row shows the layout as inflated.
 */
package com.dalrinor.collect.adapter;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EmptyItemDelegate implements ItemViewDelegate<Object> {

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof String && item.equals("empty");
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty;
    }
}
