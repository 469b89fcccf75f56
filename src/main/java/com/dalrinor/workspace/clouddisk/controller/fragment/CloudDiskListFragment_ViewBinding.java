/*
 * Links the fragment layout's views to CloudDiskListFragment's fields and wires the batch
 * download, forward, move and delete buttons to per-button click listeners that keep both this
 * binding and the fragment. unbind undoes both: it nulls the fields, then clears the button
 * listeners.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class CloudDiskListFragment_ViewBinding implements Unbinder {
  private CloudDiskListFragment target;

  /**
   * Button views are kept so unbind can clear their listeners after the fragment's fields are
   * nulled.
   */
  private View deleteView;

  private View downloadView;

  private View moveView;

  private View resendView;

  @UiThread
  public CloudDiskListFragment_ViewBinding(final CloudDiskListFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.llClouddiskController = Utils.findRequiredViewAsType(source, R.id.ll_clouddisk_controller, "field 'llClouddiskController'", LinearLayout.class);
    // Each button is looked up once, stored in its typed field, kept here and given its own
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new BindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new BindingClickHandler(this, target));
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onClick'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
    moveView = view;
    view.setOnClickListener(new MoveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    // The list container and the container used for the fly animation are bound last.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", OverScrollLayout.class);
    target.rlClouddiskFragment = Utils.findRequiredViewAsType(source, R.id.rl_clouddisk_fragment, "field 'rlClouddiskFragment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDiskListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.llClouddiskController = null;
    target.tvDownload = null;
    target.tvResend = null;
    target.tvMove = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.rlClouddiskFragment = null;

    // Clearing the listeners drops their references back to the fragment.
    downloadView.setOnClickListener(null);
    downloadView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
