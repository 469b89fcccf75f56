/*
 * Binds OutsideWorkRelateActivity's view fields to the views in its layout and attaches click
 * listeners to the five relation rows; unbind reverses both. The activity binds in onCreate before
 * initData, which uses the bound TagFlowLayouts. Each view is looked up by id through
 * ButterKnife's Utils. The row views are also kept here so their listeners can be removed later.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.view.AutoHeightGridView;

public class OutsideWorkRelateActivity_ViewBinding implements Unbinder {

    @UiThread
    public OutsideWorkRelateActivity_ViewBinding(final OutsideWorkRelateActivity target, View view) {
        this.target = target;
        target.llRelateApprova = Utils.findRequiredViewAsType(view, R.id.ll_relate_approva, "field 'llRelateApprova'", TagFlowLayout.class);
        // Row views are first found as plain Views and stored in this object's fields. They are
        // then cast for the activity field and given a BindClickAction listener that holds both
        // this binding and the activity.
        View view1 = Utils.findRequiredView(view, R.id.rl_relate_approve, "field 'rlRelateApprove' and method 'onClick'");
        target.rlRelateApprove = Utils.castView(view1, R.id.rl_relate_approve, "field 'rlRelateApprove'", RelativeLayout.class);
        rlRelateApproveView = view1;
        rlRelateApproveView.setOnClickListener(new BindClickAction1(this, target));
        target.llRelateSaleCustomer = Utils.findRequiredViewAsType(view, R.id.ll_relate_sale_customer, "field 'llRelateSaleCustomer'", TagFlowLayout.class);
        target.tvWodekaoqinCount = Utils.findRequiredViewAsType(view, R.id.tv_wodekaoqin_count, "field 'tvWodekaoqinCount'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer' and method 'onClick'");
        target.rlRelateSaleCustomer = Utils.castView(view2, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer'", RelativeLayout.class);
        rlRelateSaleCustomerView = view2;
        rlRelateSaleCustomerView.setOnClickListener(new BindClickAction2(this, target));
        target.llRelateKefuCustomer = Utils.findRequiredViewAsType(view, R.id.ll_relate_kefu_customer, "field 'llRelateKefuCustomer'", TagFlowLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer' and method 'onClick'");
        target.rlRelateKefuCustomer = Utils.castView(view3, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer'", RelativeLayout.class);
        rlRelateKefuCustomerView = view3;
        rlRelateKefuCustomerView.setOnClickListener(new BindClickAction3(this, target));
        target.llRelateTask = Utils.findRequiredViewAsType(view, R.id.ll_relate_task, "field 'llRelateTask'", TagFlowLayout.class);
        View view4 = Utils.findRequiredView(view, R.id.rl_relate_task, "field 'rlRelateTask' and method 'onClick'");
        target.rlRelateTask = Utils.castView(view4, R.id.rl_relate_task, "field 'rlRelateTask'", RelativeLayout.class);
        rlRelateTaskView = view4;
        rlRelateTaskView.setOnClickListener(new BindClickAction4(this, target));
        target.rlRelateBeizhu = Utils.findRequiredViewAsType(view, R.id.rl_relate_beizhu, "field 'rlRelateBeizhu'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        target.gvGridview = Utils.findRequiredViewAsType(view, R.id.gv_gridview, "field 'gvGridview'", AutoHeightGridView.class);
        target.llRelateReport = Utils.findRequiredViewAsType(view, R.id.ll_relate_report, "field 'llRelateReport'", TagFlowLayout.class);
        View view5 = Utils.findRequiredView(view, R.id.rl_relate_report, "field 'rlRelateReport' and method 'onClick'");
        target.rlRelateReport = Utils.castView(view5, R.id.rl_relate_report, "field 'rlRelateReport'", RelativeLayout.class);
        rlRelateReportView = view5;
        rlRelateReportView.setOnClickListener(new BindClickAction5(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        OutsideWorkRelateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so any use of them
        // after unbind fails with NullPointerException.
        target.llRelateApprova = null;
        target.rlRelateApprove = null;
        target.llRelateSaleCustomer = null;
        target.tvWodekaoqinCount = null;
        target.rlRelateSaleCustomer = null;
        target.llRelateKefuCustomer = null;
        target.rlRelateKefuCustomer = null;
        target.llRelateTask = null;
        target.rlRelateTask = null;
        target.rlRelateBeizhu = null;
        target.etContent = null;
        target.gvGridview = null;
        target.llRelateReport = null;
        target.rlRelateReport = null;

        // Listeners are cleared before the stored row views are dropped, so the views no longer
        // reference the binding or the activity.
        rlRelateApproveView.setOnClickListener(null);
        rlRelateApproveView = null;
        rlRelateSaleCustomerView.setOnClickListener(null);
        rlRelateSaleCustomerView = null;
        rlRelateKefuCustomerView.setOnClickListener(null);
        rlRelateKefuCustomerView = null;
        rlRelateTaskView.setOnClickListener(null);
        rlRelateTaskView = null;
        rlRelateReportView.setOnClickListener(null);
        rlRelateReportView = null;
    }

    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private OutsideWorkRelateActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these rows.
     */
    private View rlRelateApproveView;
    private View rlRelateSaleCustomerView;
    private View rlRelateKefuCustomerView;
    private View rlRelateTaskView;
    private View rlRelateReportView;
}
