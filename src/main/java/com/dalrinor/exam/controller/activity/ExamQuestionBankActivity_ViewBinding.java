/*
 * Binds the empty view and the RecyclerView of ExamQuestionBankActivity by id and clears both on
 * unbind. Each lookup throws when its id is missing or the view has another class. A second unbind
 * throws IllegalStateException.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ExamQuestionBankActivity_ViewBinding implements Unbinder {
  private ExamQuestionBankActivity target;

  @UiThread
  public ExamQuestionBankActivity_ViewBinding(ExamQuestionBankActivity target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamQuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.recyclerView = null;
  }
}
