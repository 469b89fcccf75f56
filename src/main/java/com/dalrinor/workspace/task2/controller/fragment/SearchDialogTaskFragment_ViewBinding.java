/*
 * Binds the search dialog's nine views to the fragment's fields by id and puts a click listener on
 * the cancel text. unbind sets every field to null and removes that listener.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.pullListView.PullableExpandableListView;

public class SearchDialogTaskFragment_ViewBinding implements Unbinder {
  private SearchDialogTaskFragment target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View taskSearchCancelView;

  @UiThread
  public SearchDialogTaskFragment_ViewBinding(final SearchDialogTaskFragment target,
      View source) {
    this.target = target;

    target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    target.taskSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'taskSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    View view;
    // The cancel view is first found as a plain View so it can hold the listener; castView then
    // checks its type before it is stored as the TextView field.
    view = Utils.findRequiredView(source, R.id.task_search_cancel, "field 'taskSearchCancel' and method 'onViewClicked'");
    target.taskSearchCancel = Utils.castView(view, R.id.task_search_cancel, "field 'taskSearchCancel'", TextView.class);
    taskSearchCancelView = view;
    // The listener is given both this binding and the fragment.
    view.setOnClickListener(new SearchDialogClickListener(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    target.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.animatedExpand = Utils.findRequiredViewAsType(source, R.id.animatedExpand, "field 'animatedExpand'", PullableExpandableListView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogTaskFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.taskSearch = null;
    target.llySearch = null;
    target.taskSearchCancel = null;
    target.searchViewLy = null;
    target.llyEmptyViewSearch = null;
    target.tvTaskCount = null;
    target.animatedExpand = null;
    target.llyContent = null;

    // Removing the listener drops the view's reference to it, and the listener was built with the
    // fragment.
    taskSearchCancelView.setOnClickListener(null);
    taskSearchCancelView = null;
  }
}
