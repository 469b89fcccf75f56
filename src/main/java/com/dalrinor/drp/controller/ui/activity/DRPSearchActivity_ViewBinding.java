/*
 * Butter Knife binding for the search screen. The constructor finds each required view in the
 * source layout and stores it in the matching activity field, casting where the field has a
 * concrete type. unbind nulls the same fields and drops the activity. DRPSearchActivity reads
 * these fields in initListener, initEmptyView and its show methods, so binding has to come first,
 * as its onCreate does.
 */
package com.dalrinor.drp.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;

public class DRPSearchActivity_ViewBinding implements Unbinder {
  private DRPSearchActivity target;

  @UiThread
  public DRPSearchActivity_ViewBinding(DRPSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, with the quoted field name in the message, so a
    // layout missing any of these views fails at bind time.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    target.finish = Utils.findRequiredView(source, R.id.finish, "field 'finish'");
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", TextView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.bar_layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", LinearLayout.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search_btn = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn'");
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    // The layout id overscroll_layout differs from the field name; only the id has to match the
    // layout.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling them
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer references the
    // view tree.
    target.emptyView = null;
    target.empty_layout = null;
    target.finish = null;
    target.cancel = null;
    target.search = null;
    target.search_result = null;
    target.view_bg = null;
    target.bar_layout = null;
    target.search_layout = null;
    target.title_layout = null;
    target.title = null;
    target.search_btn = null;
    target.back = null;
    target.overScrollLayout = null;
    target.recyclerView = null;
  }
}
