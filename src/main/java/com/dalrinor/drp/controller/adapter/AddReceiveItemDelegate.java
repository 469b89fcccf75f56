/*
 * Renders a single text row in a multi-type RecyclerView list. isForViewType claims any TextItem,
 * and getItemViewLayoutId supplies the row layout. convert writes the item's text and makes a tap
 * anywhere on the row report the item and its position to the onItemClickListener inherited from
 * BaseItemViewType.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AddReceiveItemDelegate extends BaseItemViewType implements ItemViewDelegate {

    private Context context;

    public AddReceiveItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object item1, int position) {
        TextItem item = (TextItem) item1;

        holder.setText(R.id.tv_add_name,item.getText());

        holder.getConvertView().setOnClickListener((view) -> {
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps.
            if(onItemClickListener != null ) onItemClickListener.OnItemViewClick(item,position);
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof TextItem);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.drp_rvitem_add_receive;
    }

    public static class TextItem{
        String text;

        public TextItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    }

}
