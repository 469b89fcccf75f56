/*
 * Binds the view fields of a FormOrderRelationHeadView to child views of a source view, and clears
 * them again through the Unbinder contract. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind
 * nulls the same seven fields, so it must match the set bound here, and it may run only once per
 * binding.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FormOrderRelationHeadView_ViewBinding implements Unbinder {
  private FormOrderRelationHeadView target;

  @UiThread
  public FormOrderRelationHeadView_ViewBinding(FormOrderRelationHeadView target) {
    // With only the target given, the target itself is the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public FormOrderRelationHeadView_ViewBinding(FormOrderRelationHeadView target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutStatusTag = Utils.findRequiredViewAsType(source, R.id.layout_status_tag, "field 'layoutStatusTag'", LinearLayout.class);
    target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'tvCreatorName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvApprovalKey = Utils.findRequiredViewAsType(source, R.id.tv_approval_key, "field 'tvApprovalKey'", TextView.class);
    target.tvApprovalProcess = Utils.findRequiredViewAsType(source, R.id.tv_approval_process, "field 'tvApprovalProcess'", TextView.class);
    target.layoutApprovalProcess = Utils.findRequiredViewAsType(source, R.id.layout_approval_process, "field 'layoutApprovalProcess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormOrderRelationHeadView target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.layoutStatusTag = null;
    target.tvCreatorName = null;
    target.tvCreateTime = null;
    target.tvApprovalKey = null;
    target.tvApprovalProcess = null;
    target.layoutApprovalProcess = null;
  }
}
