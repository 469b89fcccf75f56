/*
 * Binds the base record list activity's view fields by id and clears them again, using Butter
 * Knife's Unbinder and Utils helpers. The constructor fills each field from source, and unbind
 * sets every field back to null. Each findRequiredViewAsType call looks up one id and casts the
 * view to the field's type. Its string names the field for the error raised when the view is
 * absent or of another type.
 */
package com.dalrinor.drp.controller.ui.activity.record;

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
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class DRPRecordListBaseActivity_ViewBinding implements Unbinder {
  private DRPRecordListBaseActivity target;

  @UiThread
  public DRPRecordListBaseActivity_ViewBinding(DRPRecordListBaseActivity target, View source) {
    this.target = target;

    target.time_menu = Utils.findRequiredViewAsType(source, R.id.time_menu, "field 'time_menu'", LinearLayout.class);
    target.conditionView = Utils.findRequiredViewAsType(source, R.id.conditionView, "field 'conditionView'", ConditionView.class);
    target.filter_menu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filter_menu'", LinearLayout.class);
    target.toolbar_title_icon = Utils.findRequiredViewAsType(source, R.id.toobar_title_icon, "field 'toolbar_title_icon'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty_view'", EmptyView.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Can run only once. A second call finds target null and throws. Nulling each field drops the
   * activity's references to the bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DRPRecordListBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_menu = null;
    target.conditionView = null;
    target.filter_menu = null;
    target.toolbar_title_icon = null;
    target.toolbar_title = null;
    target.empty_view = null;
    target.overScrollLayout = null;
    target.recyclerView = null;
  }
}
