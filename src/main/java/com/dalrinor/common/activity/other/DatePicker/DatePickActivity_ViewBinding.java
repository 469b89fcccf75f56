/*
 * Binds the date-picker activity's view fields to views found under a root view, and clears them
 * again on unbind. The constructor looks up each id with ButterKnife's required-view helpers,
 * which throw if a view is missing, and writes the result straight into the target's fields.
 * unbind nulls the same fields so the activity no longer holds the views. Both are meant for the
 * UI thread.
 */
package com.dalrinor.common.activity.other.DatePicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DatePickActivity_ViewBinding implements Unbinder {
  private DatePickActivity target;

  @UiThread
  public DatePickActivity_ViewBinding(DatePickActivity target, View source) {
    // The target is kept only so unbind can reach the same fields later.
    this.target = target;

    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", RadioButton.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", RadioButton.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", RadioButton.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", RadioButton.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.cardYear = Utils.findRequiredViewAsType(source, R.id.card_year, "field 'cardYear'", CardView.class);
    target.dateType = Utils.findRequiredViewAsType(source, R.id.date_type, "field 'dateType'", RadioGroup.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    // head is bound as a plain View with no cast, so its layout may hold any view type.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any repeated call fail at the
    // check above.
    this.target = null;

    target.rvDay = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.year = null;
    target.tvYear = null;
    target.cardYear = null;
    target.dateType = null;
    target.today = null;
    target.head = null;
    target.rvMonth = null;
    target.rvYear = null;
  }
}
