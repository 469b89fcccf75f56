/*
 * Binds the five view fields of ExamMainActivity by id under a root view and sets them to null on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ExamMainActivity_ViewBinding implements Unbinder {
  private ExamMainActivity target;

  @UiThread
  public ExamMainActivity_ViewBinding(ExamMainActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing. line is bound as a plain View, so its class is
    // not checked.
    target.myExamCount = Utils.findRequiredViewAsType(source, R.id.my_exam_count, "field 'myExamCount'", TextView.class);
    target.beginExamCount = Utils.findRequiredViewAsType(source, R.id.begin_exam_count, "field 'beginExamCount'", TextView.class);
    target.myExamLayout = Utils.findRequiredViewAsType(source, R.id.my_exam_layout, "field 'myExamLayout'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.beginExamLayout = Utils.findRequiredViewAsType(source, R.id.begin_exam_layout, "field 'beginExamLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the guard above.
    this.target = null;

    target.myExamCount = null;
    target.beginExamCount = null;
    target.myExamLayout = null;
    target.line = null;
    target.beginExamLayout = null;
  }
}
