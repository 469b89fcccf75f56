/*
 * Toggles the landscape phase activity's drawer on every click.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

class PhaseLandscapeClickListener implements View.OnClickListener {

  final PhaseLandscapeActivity activity;

  PhaseLandscapeClickListener(PhaseLandscapeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toggleDrawer();
  }
}
