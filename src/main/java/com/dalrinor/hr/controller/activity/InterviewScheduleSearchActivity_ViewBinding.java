/*
 * Binds the search screen's views into the fields of InterviewScheduleSearchActivity and wires the
 * cancel text to a click listener, in the ButterKnife binding pattern. The constructor looks up
 * each required view in the source view and fails if one is missing or has the wrong type. unbind
 * reverses all of this and may run only once.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;

public class InterviewScheduleSearchActivity_ViewBinding implements Unbinder {
  private InterviewScheduleSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View cancelView;

  @UiThread
  public InterviewScheduleSearchActivity_ViewBinding(final InterviewScheduleSearchActivity target,
      View source) {
    this.target = target;

    // The string arguments only name the field in the error raised when a view is absent or has
    // the wrong type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.testEmptyview = Utils.findRequiredViewAsType(source, R.id.test_emptyview, "field 'testEmptyview'", EmptyView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.cloudDiskSearch = Utils.findRequiredViewAsType(source, R.id.cloud_disk_search, "field 'cloudDiskSearch'", SearchEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_cloud_disk_search_cancel, "field 'tvCloudDiskSearchCancel' and method 'onViewClicked'");
    target.tvCloudDiskSearchCancel = Utils.castView(view, R.id.tv_cloud_disk_search_cancel, "field 'tvCloudDiskSearchCancel'", TextView.class);
    cancelView = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new InterviewScheduleSearchCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewScheduleSearchActivity target = this.target;
    // A second unbind call fails here instead of clearing fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.testEmptyview = null;
    target.statusBar = null;
    target.cloudDiskSearch = null;
    target.tvCloudDiskSearchCancel = null;

    // Detaching the listener stops further clicks from reaching the released activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
