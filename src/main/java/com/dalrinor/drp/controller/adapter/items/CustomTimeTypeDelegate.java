/*
 * Renders the time-type rows whose item type is 1 in a multi-type recycler list. Each row gets its
 * name and, when checked, a trailing tick drawable and the start/finish date panel. Nonzero start
 * and end times are formatted into that panel. Three click listeners report the commit button and
 * the two date rows through the inherited child-view callback. Rows of type 0 are matched by
 * TimeTypeDelegate instead.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.drp.model.bean.TimeTypeBean;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 自定义时间的条目
 */
public class CustomTimeTypeDelegate extends BaseItemViewType implements ItemViewDelegate<TimeTypeBean> {

  @Override
  public boolean isForViewType(TimeTypeBean item, int position) {
    if (item.getItemType() == 1)
      return true;
    else
      return false;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_time_type_custom;
  }

  @Override
  public void convert(ViewHolder holder, TimeTypeBean timeType, int position) {
    TextView item = (TextView) holder.getView(R.id.tv_item);
    item.setText(timeType.getName());
    if (timeType.isCheck()) {
      Drawable drawable = holder.getConvertView().getContext().getResources().getDrawable(R.drawable.complete);
      // setCompoundDrawables draws nothing without explicit bounds, so the drawable is sized to
      // its minimum width and height first.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      item.setCompoundDrawables(null, null, drawable, null);
      holder.setVisible(R.id.ll_time_custom, true);
    }else {
      // Recycled views keep the previous row's drawable and panel visibility, so the unchecked
      // branch clears both.
      item.setCompoundDrawables(null, null, null, null);
      holder.setVisible(R.id.ll_time_custom, false);
    }
    // A time of 0 means none has been chosen, and the label is then not written.
    if (timeType.getStartTime() != 0) {
      holder.setText(R.id.tv_start_time, CommonUtils.formatDotDate(timeType.getStartTime()));
    }
    if (timeType.getEndTime() != 0) {
      holder.setText(R.id.tv_finish_time, CommonUtils.formatDotDate(timeType.getEndTime()));
    }

    // New listeners are built on every bind so each captures this row's bean and position. All
    // three call the same callback, and the receiver tells them apart by the clicked view.
    holder.getView(R.id.bt_time_commit).setOnClickListener(new CommitTimeClickListener(this , timeType , position));
    holder.getView(R.id.rl_start_time).setOnClickListener(new StartTimeClickListener(this , timeType , position));
    holder.getView(R.id.rl_finish_time).setOnClickListener(new FinishTimeClickListener(this , timeType , position));
  }
}
