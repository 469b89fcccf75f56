/*
 * Handles taps on rows of GroupPacketDetailFragment's list. Only a row whose adapter view type is
 * 3 opens RPRecordActivity, with switch_record set to true. Taps on other rows do nothing.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.ralnebex.redpacketui.listener.RecyclerItemClickListener;
import com.ralnebex.redpacketui.ui.activity.RPRecordActivity;

class RecordItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

  final GroupPacketDetailFragment fragment;

  RecordItemClickListener(GroupPacketDetailFragment groupPacketDetailFragment) {
    fragment = groupPacketDetailFragment;
  }

  @Override
  public void onItemClick(View v, int position) {
    int type = fragment.adapter.getItemViewType(position);
    if (type == 3) {
      Intent intent = new Intent(fragment.getActivity(), RPRecordActivity.class);
      intent.putExtra("switch_record", true);
      fragment.startActivity(intent);
    }
  }
}
