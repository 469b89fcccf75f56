/*
 * Binds the date picker's views to the activity's fields by resource id, and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view helpers. They throw if the id is absent or
 * the view has the wrong type, naming the field in the message. The binding keeps its target until
 * unbind, which allows only one call.
 */
package com.dalrinor.common.activity.other.datePickerActivity;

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

    /**
     * Must run on the UI thread once the layout is inflated; all twelve fields are set here.
     */
    @UiThread
    public DatePickActivity_ViewBinding(DatePickActivity target, View source) {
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
        // head is bound as a plain View, so no type check applies.
        target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
        target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
        target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickActivity target = this.target;
        // A second unbind fails here, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before clearing fields, so the binding no longer holds the activity.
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
