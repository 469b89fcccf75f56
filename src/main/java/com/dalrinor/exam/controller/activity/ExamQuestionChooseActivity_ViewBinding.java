/*
 * Binds ExamQuestionChooseActivity's package-private view fields to views found by id under the
 * given root, and clears them on unbind. The search header is not bound here; the activity
 * inflates it itself.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class ExamQuestionChooseActivity_ViewBinding implements Unbinder {
  private ExamQuestionChooseActivity target;

  @UiThread
  public ExamQuestionChooseActivity_ViewBinding(ExamQuestionChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all six views.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The overscroll field comes from the id fresh_layout, whose name differs from the field's.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.chooseValue = Utils.findRequiredViewAsType(source, R.id.choose_value, "field 'chooseValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamQuestionChooseActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.overScrollLayout = null;
    target.empty = null;
    target.checkAll = null;
    target.bottomLayout = null;
    target.chooseValue = null;
  }
}
