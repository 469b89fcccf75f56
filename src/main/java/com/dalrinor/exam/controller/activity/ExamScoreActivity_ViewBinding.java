/*
 * Binds ExamScoreActivity's seventeen view fields to views found by id under the given root, and
 * sets them all back to null on unbind.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class ExamScoreActivity_ViewBinding implements Unbinder {
  private ExamScoreActivity target;

  @UiThread
  public ExamScoreActivity_ViewBinding(ExamScoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the activity's
    // layout must contain all seventeen views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", TextView.class);
    target.examStateImage = Utils.findRequiredViewAsType(source, R.id.exam_state_image, "field 'examStateImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // overScrollLayout comes from the id overscroll_layout.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.examUserCount = Utils.findRequiredViewAsType(source, R.id.exam_user_count, "field 'examUserCount'", TextView.class);
    target.examUserTotal = Utils.findRequiredViewAsType(source, R.id.exam_user_total, "field 'examUserTotal'", TextView.class);
    target.examAverage = Utils.findRequiredViewAsType(source, R.id.exam_average, "field 'examAverage'", TextView.class);
    // empty is bound without a type check because the field is a plain View.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", FrameLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", LinearLayout.class);
    // bindDetail fills user_info with the creator's name and the insert time.
    target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamScoreActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once bindings are cleared.
    target.title = null;
    target.times = null;
    target.time = null;
    target.rule = null;
    target.score = null;
    target.range = null;
    target.examStateImage = null;
    target.recyclerView = null;
    target.overScrollLayout = null;
    target.examUserCount = null;
    target.examUserTotal = null;
    target.examAverage = null;
    target.empty = null;
    target.head = null;
    target.framelayout = null;
    target.contain = null;
    target.user_info = null;
  }
}
