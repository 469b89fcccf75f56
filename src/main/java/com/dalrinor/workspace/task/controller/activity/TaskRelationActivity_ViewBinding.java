/*
 * Connects a TaskRelationActivity to the views of its layout. It fills the activity's view fields
 * from the given root view and routes clicks on five RelativeLayout rows (approve, sale customer,
 * kefu customer, task, report) to the activity's onClick. The constructor does every lookup and
 * listener setup at once, and unbind reverses it by clearing those fields and detaching the
 * listeners. The binding holds the activity until unbind, which can succeed only once per
 * instance.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.view.AutoHeightGridView;

public class TaskRelationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind relies on this to detect a repeated
     * call.
     */
    private TaskRelationActivity activity;
    /**
     * The clickable views are kept separately because unbind sets the activity's fields to null
     * before it removes the listeners, so it needs its own references to reach them.
     */
    private View relateApproveView;
    private View relateSaleCustomerView;
    private View relateKefuCustomerView;
    private View relateTaskView;
    private View relateReportView;

    /**
     * Must run on the main thread. Each required lookup throws IllegalStateException, quoting its
     * description string, when the ID is absent from the view tree or the view has a different
     * type. A layout missing any of these IDs therefore fails here rather than later with a null
     * field.
     */
    @UiThread
    public TaskRelationActivity_ViewBinding(final TaskRelationActivity taskRelationActivity, View view) {
        this.activity = taskRelationActivity;
        taskRelationActivity.llRelateApprova = Utils.findRequiredViewAsType(view, R.id.ll_relate_approva, "field 'llRelateApprova'", TagFlowLayout.class);
        // Found untyped first so the same View can both be cast into the activity field and
        // receive the click listener.
        View approveView = Utils.findRequiredView(view, R.id.rl_relate_approve, "field 'rlRelateApprove' and method 'onClick'");
        taskRelationActivity.rlRelateApprove = Utils.castView(approveView, R.id.rl_relate_approve, "field 'rlRelateApprove'", RelativeLayout.class);
        relateApproveView = approveView;
        // Butterknife's debouncing listener ignores further clicks until the main thread has
        // processed the previous one, so a fast double tap on a row reaches onClick once.
        approveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                // All five rows forward to one onClick, so the activity must tell them apart by
                // the clicked view's ID.
                taskRelationActivity.onClick(paramAnonymousView);
            }
        });
        taskRelationActivity.llRelateSaleCustomer = Utils.findRequiredViewAsType(view, R.id.ll_relate_sale_customer, "field 'llRelateSaleCustomer'", TagFlowLayout.class);
        taskRelationActivity.tvWodekaoqinCount = Utils.findRequiredViewAsType(view, R.id.tv_wodekaoqin_count, "field 'tvWodekaoqinCount'", TextView.class);
        View saleCustomerView = Utils.findRequiredView(view, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer' and method 'onClick'");
        taskRelationActivity.rlRelateSaleCustomer = Utils.castView(saleCustomerView, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer'", RelativeLayout.class);
        relateSaleCustomerView = saleCustomerView;
        saleCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                taskRelationActivity.onClick(paramAnonymousView);
            }
        });
        taskRelationActivity.llRelateKefuCustomer = Utils.findRequiredViewAsType(view, R.id.ll_relate_kefu_customer, "field 'llRelateKefuCustomer'", TagFlowLayout.class);
        View kefuCustomerView = Utils.findRequiredView(view, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer' and method 'onClick'");
        taskRelationActivity.rlRelateKefuCustomer = Utils.castView(kefuCustomerView, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer'", RelativeLayout.class);
        relateKefuCustomerView = kefuCustomerView;
        kefuCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                taskRelationActivity.onClick(paramAnonymousView);
            }
        });
        taskRelationActivity.llRelateTask = Utils.findRequiredViewAsType(view, R.id.ll_relate_task, "field 'llRelateTask'", TagFlowLayout.class);
        View taskView = Utils.findRequiredView(view, R.id.rl_relate_task, "field 'rlRelateTask' and method 'onClick'");
        taskRelationActivity.rlRelateTask = Utils.castView(taskView, R.id.rl_relate_task, "field 'rlRelateTask'", RelativeLayout.class);
        relateTaskView = taskView;
        taskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                taskRelationActivity.onClick(paramAnonymousView);
            }
        });
        // rl_relate_beizhu is bound as a field only; unlike the other rl_relate rows, it gets no
        // click listener here.
        taskRelationActivity.rlRelateBeizhu = Utils.findRequiredViewAsType(view, R.id.rl_relate_beizhu, "field 'rlRelateBeizhu'", RelativeLayout.class);
        taskRelationActivity.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        taskRelationActivity.gvGridview = Utils.findRequiredViewAsType(view, R.id.gv_gridview, "field 'gvGridview'", AutoHeightGridView.class);
        taskRelationActivity.llRelateReport = Utils.findRequiredViewAsType(view, R.id.ll_relate_report, "field 'llRelateReport'", TagFlowLayout.class);
        View reportView = Utils.findRequiredView(view, R.id.rl_relate_report, "field 'rlRelateReport' and method 'onClick'");
        taskRelationActivity.rlRelateReport = Utils.castView(reportView, R.id.rl_relate_report, "field 'rlRelateReport'", RelativeLayout.class);
        relateReportView = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                taskRelationActivity.onClick(paramAnonymousView);
            }
        });
    }

    /**
     * A subclass overriding this must call super so the fields and listeners below are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaskRelationActivity localTaskRelationActivity = this.activity;
        // A second call throws here, before it reaches the listener removal, where the already
        // nulled view fields would otherwise raise NullPointerException.
        if (localTaskRelationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        localTaskRelationActivity.llRelateApprova = null;
        localTaskRelationActivity.rlRelateApprove = null;
        localTaskRelationActivity.llRelateSaleCustomer = null;
        localTaskRelationActivity.tvWodekaoqinCount = null;
        localTaskRelationActivity.rlRelateSaleCustomer = null;
        localTaskRelationActivity.llRelateKefuCustomer = null;
        localTaskRelationActivity.rlRelateKefuCustomer = null;
        localTaskRelationActivity.llRelateTask = null;
        localTaskRelationActivity.rlRelateTask = null;
        localTaskRelationActivity.rlRelateBeizhu = null;
        localTaskRelationActivity.etContent = null;
        localTaskRelationActivity.gvGridview = null;
        localTaskRelationActivity.llRelateReport = null;
        localTaskRelationActivity.rlRelateReport = null;
        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the activity, so the view tree no longer keeps the activity reachable through
        // these callbacks.
        this.relateApproveView.setOnClickListener(null);
        this.relateApproveView = null;
        this.relateSaleCustomerView.setOnClickListener(null);
        this.relateSaleCustomerView = null;
        this.relateKefuCustomerView.setOnClickListener(null);
        this.relateKefuCustomerView = null;
        this.relateTaskView.setOnClickListener(null);
        this.relateTaskView = null;
        this.relateReportView.setOnClickListener(null);
        this.relateReportView = null;
    }
}
