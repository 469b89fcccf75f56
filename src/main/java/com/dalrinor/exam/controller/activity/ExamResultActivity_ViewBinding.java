/*
 * Binds ExamResultActivity's five view fields to views found by id under the given root, and
 * clears them again on unbind.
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

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target, View source) {
    this.target = target;

    // The view with id score fills the field tv_score; each lookup throws if the id is missing or
    // the view has another type.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.score, "field 'tv_score'", TextView.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", TextView.class);
    target.examData = Utils.findRequiredViewAsType(source, R.id.exam_data, "field 'examData'", TextView.class);
    target.examDetail = Utils.findRequiredViewAsType(source, R.id.exam_detail, "field 'examDetail'", TextView.class);
    target.bgScore = Utils.findRequiredViewAsType(source, R.id.bg_score, "field 'bgScore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.fen = null;
    target.examData = null;
    target.examDetail = null;
    target.bgScore = null;
  }
}
