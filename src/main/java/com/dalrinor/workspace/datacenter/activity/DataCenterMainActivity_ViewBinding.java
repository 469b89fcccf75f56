/*
 * ButterKnife binding for DataCenterMainActivity. The constructor looks up five divider views and
 * six RelativeLayout rows in the source view and stores them in the activity's package fields, and
 * unbind sets them all back to null. The findRequired calls throw when an id is missing or, for
 * the typed calls, when the view has another class, and they quote the field name in the message.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DataCenterMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private DataCenterMainActivity target;

  @UiThread
  public DataCenterMainActivity_ViewBinding(DataCenterMainActivity target, View source) {
    this.target = target;

    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'viewLine5'");
    target.rlDataIm = Utils.findRequiredViewAsType(source, R.id.rl_data_im, "field 'rlDataIm'", RelativeLayout.class);
    target.rlDataReport = Utils.findRequiredViewAsType(source, R.id.rl_data_report, "field 'rlDataReport'", RelativeLayout.class);
    target.rlDataTask = Utils.findRequiredViewAsType(source, R.id.rl_data_task, "field 'rlDataTask'", RelativeLayout.class);
    target.rlDataApprove = Utils.findRequiredViewAsType(source, R.id.rl_data_approve, "field 'rlDataApprove'", RelativeLayout.class);
    target.rlDataAttendance = Utils.findRequiredViewAsType(source, R.id.rl_data_attendance, "field 'rlDataAttendance'", RelativeLayout.class);
    target.rlDataTeam = Utils.findRequiredViewAsType(source, R.id.rl_data_team, "field 'rlDataTeam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterMainActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before releasing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
    target.rlDataIm = null;
    target.rlDataReport = null;
    target.rlDataTask = null;
    target.rlDataApprove = null;
    target.rlDataAttendance = null;
    target.rlDataTeam = null;
  }
}
