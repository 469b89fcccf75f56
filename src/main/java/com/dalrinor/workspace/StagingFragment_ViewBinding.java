/*
 * ButterKnife binder for StagingFragment: the constructor finds each view by id inside the source
 * view and assigns it to the fragment's matching field, and unbind sets those same fields back to
 * null. ButterKnife's Utils lookups throw when an id is missing, and the quoted field name goes
 * into that error message. The AsType variant also casts to the given class. unbind works once,
 * and a second call throws.
 */
package com.dalrinor.workspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;

public class StagingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StagingFragment target;

  @UiThread
  public StagingFragment_ViewBinding(StagingFragment target, View source) {
    this.target = target;

    // Fields typed as plain View (unread, error, unfinished, nestehead, full_work, no_report,
    // no_task) use findRequiredView with no cast, while the rest are cast to RecyclerView,
    // TextView, ImageView, EmptyView or LinearLayout.
    target.sf_recycleview = Utils.findRequiredViewAsType(source, R.id.sf_recycleview, "field 'sf_recycleview'", RecyclerView.class);
    target.unread_count = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unread_count'", TextView.class);
    target.unread = Utils.findRequiredView(source, R.id.unread, "field 'unread'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.error_count = Utils.findRequiredViewAsType(source, R.id.error_count, "field 'error_count'", TextView.class);
    target.unfinished_count = Utils.findRequiredViewAsType(source, R.id.unfinished_count, "field 'unfinished_count'", TextView.class);
    target.unfinished = Utils.findRequiredView(source, R.id.unfinished, "field 'unfinished'");
    // mEmptyView binds to id empty_work_space, and tvAddItem and loadingLayout below also differ
    // from their ids, so a renamed field or id must keep this mapping.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_work_space, "field 'mEmptyView'", EmptyView.class);
    target.nestehead = Utils.findRequiredView(source, R.id.nestehead, "field 'nestehead'");
    target.errorfb = Utils.findRequiredViewAsType(source, R.id.errorfb, "field 'errorfb'", TextView.class);
    target.unreadfb = Utils.findRequiredViewAsType(source, R.id.unreadfb, "field 'unreadfb'", TextView.class);
    target.unfinishedfb = Utils.findRequiredViewAsType(source, R.id.unfinishedfb, "field 'unfinishedfb'", TextView.class);
    target.full_work = Utils.findRequiredView(source, R.id.full_work, "field 'full_work'");
    target.no_report = Utils.findRequiredView(source, R.id.no_report, "field 'no_report'");
    target.no_task = Utils.findRequiredView(source, R.id.no_task, "field 'no_task'");
    target.menu_option = Utils.findRequiredViewAsType(source, R.id.menu_option, "field 'menu_option'", ImageView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.tvAddItem = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tvAddItem'", TextView.class);
    // loadingLayout is the view that FetchWorkspaceCallback fades out after the permission fetch.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target first means a second unbind reaches the null check and
    // throws instead of clearing the fields again.
    StagingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 fields bound in the constructor are cleared here, which releases the fragment's view
    // references.
    target.sf_recycleview = null;
    target.unread_count = null;
    target.unread = null;
    target.error = null;
    target.error_count = null;
    target.unfinished_count = null;
    target.unfinished = null;
    target.mEmptyView = null;
    target.nestehead = null;
    target.errorfb = null;
    target.unreadfb = null;
    target.unfinishedfb = null;
    target.full_work = null;
    target.no_report = null;
    target.no_task = null;
    target.menu_option = null;
    target.tv_task = null;
    target.tvAddItem = null;
    target.loadingLayout = null;
  }
}
