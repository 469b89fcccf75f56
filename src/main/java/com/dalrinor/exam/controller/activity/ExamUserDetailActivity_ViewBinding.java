/*
 * Binds the views of ExamUserDetailActivity's layout to its package-visible fields, and clears
 * them again. The constructor looks up each id in the source view and assigns the match to the
 * target. It fails when a required view is missing or has the wrong type. unbind nulls the same
 * fields and can succeed only once, because it forgets its target first. The activity's initView
 * dereferences recyclerView and overScrollLayout, so binding has to happen before that.
 */
package com.dalrinor.exam.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class ExamUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ExamUserDetailActivity target;

  @UiThread
  public ExamUserDetailActivity_ViewBinding(ExamUserDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name differs from its id, overscroll_layout; the id is what must match the layout.
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.examStateImage = Utils.findRequiredViewAsType(source, R.id.exam_state_image, "field 'examStateImage'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // begin_exam is fetched as a plain View, so a view of any type with that id will bind.
    target.begin_exam = Utils.findRequiredView(source, R.id.begin_exam, "field 'begin_exam'");
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", FrameLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.contain1 = Utils.findRequiredViewAsType(source, R.id.contain1, "field 'contain1'", LinearLayout.class);
    // The bottom_layout id feeds bottomLayout, whose visibility showDetail switches by exam
    // status.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy the field to a local so it can be nulled first; a second unbind then finds null and
    // throws.
    ExamUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null every bound field so the activity no longer holds the views after unbinding, and so any
    // later use of them fails with a null pointer.
    target.title = null;
    target.times = null;
    target.time = null;
    target.score = null;
    target.record = null;
    target.recyclerView = null;
    target.overScrollLayout = null;
    target.examStateImage = null;
    target.empty = null;
    target.begin_exam = null;
    target.head = null;
    target.framelayout = null;
    target.contain1 = null;
    target.bottomLayout = null;
    target.contain = null;
  }
}
