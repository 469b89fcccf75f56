/*
 * Connects TaskMainListFragment's view fields to a layout and later releases them. The constructor
 * looks up each required view by id, assigns it to the fragment, and sets ll_data's click listener
 * to a TaskMainBindingClickListener holding this binding and the fragment. unbind nulls those
 * fields and detaches the listener, and it may run only once.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class TaskMainListFragment_ViewBinding implements Unbinder {
    private TaskMainListFragment target;

    /**
     * Holds ll_data separately so unbind can still detach its listener after the fragment's field
     * is cleared.
     */
    private View llDataView;

    @UiThread
    public TaskMainListFragment_ViewBinding(final TaskMainListFragment target, View source) {
        this.target = target;

        View view;
        // Utils throws if the id is missing or the view has another type; the quoted text names
        // the field in that message.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.rvTaskMain = Utils.findRequiredViewAsType(source, R.id.rv_task_main, "field 'rvTaskMain'", RecyclerView.class);
        target.plTaskMain = Utils.findRequiredViewAsType(source, R.id.pl_task_main, "field 'plTaskMain'", PullLayoutView.class);
        target.cvTask = Utils.findRequiredViewAsType(source, R.id.cv_task, "field 'cvTask'", ConditionView.class);
        target.llyTaskStatistics = Utils.findRequiredViewAsType(source, R.id.lly_task_statistics, "field 'llyTaskStatistics'", RelativeLayout.class);
        target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
        target.tvCompletedRate = Utils.findRequiredViewAsType(source, R.id.tv_completed_rate, "field 'tvCompletedRate'", TextView.class);
        // Fetched as a plain View first because the same view serves both the field and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
        target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
        llDataView = view;
        view.setOnClickListener(new TaskMainBindingClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskMainListFragment target = this.target;
        // A second unbind fails here because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvTaskMain = null;
        target.plTaskMain = null;
        target.cvTask = null;
        target.llyTaskStatistics = null;
        target.tvDoing = null;
        target.tvExpired = null;
        target.tvCompletedRate = null;
        target.llData = null;

        // Drops the listener, which still refers to the fragment.
        llDataView.setOnClickListener(null);
        llDataView = null;
    }
}
