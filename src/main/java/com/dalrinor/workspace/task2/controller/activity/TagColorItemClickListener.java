/*
 * Handles taps on the tag colour grid. It clears every colour's check flag, checks the tapped
 * colour, and records that colour's id and colour string as the activity's tagId and tagName. It
 * then redraws the whole list. Long clicks return false, so they are not consumed.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.workspace.task2.model.bean.TaskTagColor;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class TagColorItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final TagCreateActivity activity;

  TagColorItemClickListener(TagCreateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Only the clicked colour stays checked
    for (TaskTagColor color : activity.colorList) {
      color.setCheck(false);
    }
    // position is used directly as an index into colorList, so it must line up with the list order
    // the adapter shows.
    activity.colorList.get(position).setCheck(true);

    activity.tagId = activity.colorList.get(position).getId();
    activity.tagName = activity.colorList.get(position).getColor();
    activity.colorAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    return false;
  }
}
