/*
 * Renders the standard time-type rows, those whose item type is 0, in the same multi-type list as
 * the custom rows. Each row gets its name and, only when checked, a trailing tick drawable. There
 * is no date panel and no click listener.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.drp.model.bean.TimeTypeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 标准时间的条目
 */
public class TimeTypeDelegate extends BaseItemViewType implements ItemViewDelegate<TimeTypeBean> {


    @Override
    public boolean isForViewType(TimeTypeBean item, int position) {
        // Type 0 selects this delegate and type 1 selects CustomTimeTypeDelegate, so a bean with
        // any other type matches neither.
        if (item.getItemType() == 0)
           return true;
        else
            return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_time_type;
    }

    @Override
    public void convert(ViewHolder holder, TimeTypeBean timeType, int position) {
        TextView item = (TextView)holder.getView(R.id.tv_item);
        item.setText(timeType.getName());
        if (timeType.isCheck()) {
            Drawable drawable = holder.getConvertView().getContext().getResources().getDrawable(R.drawable.complete);
            // setCompoundDrawables needs explicit bounds, so the tick is sized to its minimum
            // width and height before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            item.setCompoundDrawables(null, null, drawable, null);
        }else {
            // Clearing the drawable matters when a recycled view last showed a checked row.
            item.setCompoundDrawables(null, null, null, null);
        }
    }
}
