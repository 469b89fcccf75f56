/*
 * Binds the views of the AddRelationActivity layout to the activity's fields and wires five
 * relation rows to the activity's onClick handler. The constructor looks up each required view by
 * id in the source view and casts it. For each clickable row it keeps the raw view in a private
 * field and attaches a debouncing listener that forwards the click to target.onClick. unbind may
 * run only once: it nulls every field it set on the target, then detaches the five listeners, and
 * a second call throws.
 */
package com.dalrinor.common.relation;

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

public class AddRelationActivity_ViewBinding implements Unbinder {
  private AddRelationActivity target;

  /**
   * Clickable row views are kept here only so unbind can remove their listeners, because the
   * matching target fields are nulled before that happens.
   */
  private View relateApproveView, relateSaleCustomerView, relateKefuCustomerView, relateTaskView, relateReportView;

  @UiThread
  public AddRelationActivity_ViewBinding(AddRelationActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw when an id is missing from source or the view has
    // the wrong class, and the quoted description names the field in that error, so a layout
    // without any of these ids stops binding at that lookup.
    target.llRelateApprova = Utils.findRequiredViewAsType(source, R.id.ll_relate_approva, "field 'llRelateApprova'", TagFlowLayout.class);
    // Reused for each clickable row, since the uncast view is needed both for the cast into the
    // target field and for attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_relate_approve, "field 'rlRelateApprove' and method 'onClick'");
    target.rlRelateApprove = Utils.castView(view, R.id.rl_relate_approve, "field 'rlRelateApprove'", RelativeLayout.class);
    relateApproveView = view;
    // Each row gets its own listener holding this binding and the target, and every one calls the
    // same target.onClick with the tapped view, so the activity's handler serves all five rows.
    view.setOnClickListener(new RelateApproveClickListener(this, target));
    target.llRelateSaleCustomer = Utils.findRequiredViewAsType(source, R.id.ll_relate_sale_customer, "field 'llRelateSaleCustomer'", TagFlowLayout.class);
    target.tvWodekaoqinCount = Utils.findRequiredViewAsType(source, R.id.tv_wodekaoqin_count, "field 'tvWodekaoqinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer' and method 'onClick'");
    target.rlRelateSaleCustomer = Utils.castView(view, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer'", RelativeLayout.class);
    relateSaleCustomerView = view;
    view.setOnClickListener(new RelateSaleCustomerClickListener(this, target));
    target.llRelateKefuCustomer = Utils.findRequiredViewAsType(source, R.id.ll_relate_kefu_customer, "field 'llRelateKefuCustomer'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer' and method 'onClick'");
    target.rlRelateKefuCustomer = Utils.castView(view, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer'", RelativeLayout.class);
    relateKefuCustomerView = view;
    view.setOnClickListener(new RelateKefuCustomerClickListener(this, target));
    target.llRelateTask = Utils.findRequiredViewAsType(source, R.id.ll_relate_task, "field 'llRelateTask'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_relate_task, "field 'rlRelateTask' and method 'onClick'");
    target.rlRelateTask = Utils.castView(view, R.id.rl_relate_task, "field 'rlRelateTask'", RelativeLayout.class);
    relateTaskView = view;
    view.setOnClickListener(new RelateTaskClickListener(this, target));
    target.rlRelateBeizhu = Utils.findRequiredViewAsType(source, R.id.rl_relate_beizhu, "field 'rlRelateBeizhu'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", AutoHeightGridView.class);
    target.llRelateReport = Utils.findRequiredViewAsType(source, R.id.ll_relate_report, "field 'llRelateReport'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_relate_report, "field 'rlRelateReport' and method 'onClick'");
    target.rlRelateReport = Utils.castView(view, R.id.rl_relate_report, "field 'rlRelateReport'", RelativeLayout.class);
    relateReportView = view;
    view.setOnClickListener(new RelateReportClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a second
    // unbind throws instead of reaching an activity that was already released.
    AddRelationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the kept views because the target fields were nulled above;
    // clearing them drops the listeners' references to the activity.
    relateApproveView.setOnClickListener(null);
    relateApproveView = null;
    relateSaleCustomerView.setOnClickListener(null);
    relateSaleCustomerView = null;
    relateKefuCustomerView.setOnClickListener(null);
    relateKefuCustomerView = null;
    relateTaskView.setOnClickListener(null);
    relateTaskView = null;
    relateReportView.setOnClickListener(null);
    relateReportView = null;
  }
}
