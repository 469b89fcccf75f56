/*
 * Click handler whose onNoRepetitionClick hook calls TaskAddActivity.submitForm to send the new
 * task form.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.NoRepeatClickListener;

class TaskAddNoRepeatClickListener extends NoRepeatClickListener {
  final TaskAddActivity activity;

  TaskAddNoRepeatClickListener(TaskAddActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onNoRepetitionClick(View v) {
    activity.submitForm();
  }
}
