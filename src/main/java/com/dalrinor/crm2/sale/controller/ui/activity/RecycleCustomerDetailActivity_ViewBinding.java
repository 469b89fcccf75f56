/*
 * Connects the head and footer views of RecycleCustomerDetailActivity to its fields and click
 * listeners, and undoes that on unbind. The base binding runs first, so inherited fields are bound
 * before these. Clickable views are also kept in private fields, so unbind can clear their
 * listeners after the activity's own fields are nulled.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class RecycleCustomerDetailActivity_ViewBinding extends CRMBaseCustomerDetailActivity_ViewBinding {
  /**
   * Bound activity; set to null on unbind so a second unbind is detected.
   */
  private RecycleCustomerDetailActivity target;

  private View viewHeadArrow;

  private View viewFooterRecovery;

  private View viewFooterDelete;

  @UiThread
  public RecycleCustomerDetailActivity_ViewBinding(final RecycleCustomerDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has another type, so the
    // inflated layout must contain each of these views.
    target.tvRecycleCustomer = Utils.findRequiredViewAsType(source, R.id.tv_recycle_customer, "field 'tvRecycleCustomer'", TextView.class);
    target.tvRecycleUpdateUser = Utils.findRequiredViewAsType(source, R.id.tv_recycle_update_user, "field 'tvRecycleUpdateUser'", TextView.class);
    target.tvRecycleUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_recycle_update_time, "field 'tvRecycleUpdateTime'", TextView.class);
    target.tvRecycleDeleteReason = Utils.findRequiredViewAsType(source, R.id.tv_recycle_delete_reason, "field 'tvRecycleDeleteReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_crm_recycle_cus_head_arrow, "field 'ivCrmRecycleCusHeadArrow' and method 'onHeadViewViewClicked'");
    target.ivCrmRecycleCusHeadArrow = Utils.castView(view, R.id.iv_crm_recycle_cus_head_arrow, "field 'ivCrmRecycleCusHeadArrow'", ImageView.class);
    viewHeadArrow = view;
    // Head arrow clicks go to RecycleCustomerHeadClickListener, built with this binding and the
    // target.
    view.setOnClickListener(new RecycleCustomerHeadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_recycle_footer_recovery, "field 'rlRecycleFooterRecovery' and method 'onFooterViewClicked'");
    target.rlRecycleFooterRecovery = Utils.castView(view, R.id.rl_recycle_footer_recovery, "field 'rlRecycleFooterRecovery'", RelativeLayout.class);
    viewFooterRecovery = view;
    view.setOnClickListener(new RecycleCustomerFooterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_recycle_footer_delete, "field 'rlRecycleFooterDelete' and method 'onFooterViewClicked'");
    target.rlRecycleFooterDelete = Utils.castView(view, R.id.rl_recycle_footer_delete, "field 'rlRecycleFooterDelete'", RelativeLayout.class);
    viewFooterDelete = view;
    // Each footer row gets its own listener instance, built with this binding and the target.
    view.setOnClickListener(new RecycleFooterClickListener(this, target));
  }

  @Override
  public void unbind() {
    RecycleCustomerDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecycleCustomer = null;
    target.tvRecycleUpdateUser = null;
    target.tvRecycleUpdateTime = null;
    target.tvRecycleDeleteReason = null;
    target.ivCrmRecycleCusHeadArrow = null;
    target.rlRecycleFooterRecovery = null;
    target.rlRecycleFooterDelete = null;

    // Listeners are removed from the kept views so those views no longer reference the binding and
    // activity.
    viewHeadArrow.setOnClickListener(null);
    viewHeadArrow = null;
    viewFooterRecovery.setOnClickListener(null);
    viewFooterRecovery = null;
    viewFooterDelete.setOnClickListener(null);
    viewFooterDelete = null;

    // The base binding is unbound last, after this class's fields are released.
    super.unbind();
  }
}
