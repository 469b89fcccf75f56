/*
 * Renders the add-red-packet row in a multi-type list. Rows whose item is an AddRedPacketMarker
 * get this layout, and binding only attaches a click listener that reports the item to the
 * delegate's listener.
 */
package com.dalrinor.workspace.card.adapter;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AddRedPacketItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.getConvertView().setOnClickListener(new AddRedPacketClickListener(this, item, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Matching is by type alone, so every marker instance at any position uses this row.
        return item instanceof AddRedPacketMarker;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_add_red_packet;
    }

    /**
     * Holds no data; an instance only marks where the add row sits in the list.
     */
    public static class AddRedPacketMarker {
    }
}
