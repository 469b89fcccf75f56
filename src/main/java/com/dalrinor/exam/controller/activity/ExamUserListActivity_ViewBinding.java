/*
 * Binds ExamUserListActivity's list, search and empty-state views by id, and nulls them on unbind.
 * A view that is missing or of the wrong type fails at bind time. unbind works once per binding
 * because it clears its target first.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.SearchEditText;

public class ExamUserListActivity_ViewBinding implements Unbinder {
  private ExamUserListActivity target;

  @UiThread
  public ExamUserListActivity_ViewBinding(ExamUserListActivity target, View source) {
    this.target = target;

    // listView must be bound before initView sets its adapter and initListener adds its click
    // listener.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    // searchBar is bound as a plain View; initView looks up the same search_bar id again on its
    // own.
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditText.class);
    target.searchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    // The visibility of searchLayout is what onBackPressed checks to decide whether search mode is
    // on.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamUserListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchBar = null;
    target.search = null;
    target.searchCancel = null;
    target.searchLayout = null;
    target.emptyText = null;
    target.empty = null;
    target.overScrollLayout = null;
  }
}
