/*
 * Opens the full-screen picture viewer for one image of a punch record shown in
 * AttendanceDetailFragment, passing the tapped index, the watermark text and the record's whole
 * picture list.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;

class ImagePreviewClickListener implements View.OnClickListener {
  final AttendanceDetailFragment fragment;
  final int position;
  final String watermark;

  ImagePreviewClickListener(AttendanceDetailFragment fragment,
      int position, String watermark) {
    this.fragment = fragment;
    this.position = position;
    this.watermark = watermark;
  }

  @Override
  public void onClick(View v) {
    //查看大图
    Intent intent_bigPicture = new Intent(fragment.activity,
        ShowBigPictureActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("tag_image_list_position",
        position);
    bundle.putString("tag_image_warter",
        watermark);
    // getPics() must return a Serializable value for putSerializable to accept it.
    bundle.putSerializable("tag_image_list",
        fragment.punchDetail.getPics());
    intent_bigPicture.putExtras(bundle);
    fragment.activity.startActivity(intent_bigPicture);
    // Zero for both animation resources turns off the activity transition.
    fragment.activity.overridePendingTransition(0, 0);
  }
}
