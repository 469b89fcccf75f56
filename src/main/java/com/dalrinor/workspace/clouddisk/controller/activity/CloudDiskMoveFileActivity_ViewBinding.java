/*
 * Butter Knife binding for the move screen: it finds the required move button, stores it in the
 * activity's field and forwards its debounced clicks to onClick; unbind reverses both steps.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CloudDiskMoveFileActivity_ViewBinding implements Unbinder {
  private CloudDiskMoveFileActivity target;

  private View btFileMoveView;

  @UiThread
  public CloudDiskMoveFileActivity_ViewBinding(final CloudDiskMoveFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no bt_file_move view.
    view = Utils.findRequiredView(source, R.id.bt_file_move, "field 'btFileMove' and method 'onClick'");
    target.btFileMove = Utils.castView(view, R.id.bt_file_move, "field 'btFileMove'", Button.class);
    btFileMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDiskMoveFileActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFileMove = null;

    // Detaching the listener drops the inner class's reference to the activity.
    btFileMoveView.setOnClickListener(null);
    btFileMoveView = null;
  }
}
