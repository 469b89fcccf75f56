/*
 * Binds the activity's view fields to views looked up in the source and routes clicks on four rows
 * to the activity's onClick, and unbind later reverses all of it. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and keeps the target and the four clickable
 * views. That kept state is what lets unbind clear the fields and detach the listeners. The
 * required-lookup calls expect each view to be present with the stated type.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;
import com.telnozo.view.AutoHeightGridView;

public class OutsideWorkRelateActivity$$ViewBinder<T extends OutsideWorkRelateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for undoing these bindings, so the caller must keep
    // it until the views are released.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; one instance serves a single
   * bind.
   */
  protected static class InnerUnbinder<T extends OutsideWorkRelateActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these four fields keeps a row that received a click listener, so unbind can detach
     * it without another lookup.
     */
    private View view2131624757;

    private View view2131624759;

    private View view2131624761;

    private View view2131624763;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.llRelateApprova = finder.findRequiredViewAsType(source, R.id.ll_relate_approva, "field 'llRelateApprova'", LinearLayout.class);
      // A view that is both a field and a click source is looked up once, then cast for the field,
      // stored for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.rl_relate_approve, "field 'rlRelateApprove' and method 'onClick'");
      target.rlRelateApprove = (RelativeLayout) finder.castView(view, R.id.rl_relate_approve, "field 'rlRelateApprove'");
      view2131624757 = view;
      // The debouncing listener filters out rapid repeat clicks before forwarding the view to the
      // activity's shared onClick, which tells rows apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llRelateSaleCustomer = finder.findRequiredViewAsType(source, R.id.ll_relate_sale_customer, "field 'llRelateSaleCustomer'", LinearLayout.class);
      target.tvWodekaoqinCount = finder.findRequiredViewAsType(source, R.id.tv_wodekaoqin_count, "field 'tvWodekaoqinCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer' and method 'onClick'");
      target.rlRelateSaleCustomer = (RelativeLayout) finder.castView(view, R.id.rl_relate_sale_customer, "field 'rlRelateSaleCustomer'");
      view2131624759 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll3 = finder.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
      target.llRelateKefuCustomer = finder.findRequiredViewAsType(source, R.id.ll_relate_kefu_customer, "field 'llRelateKefuCustomer'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer' and method 'onClick'");
      target.rlRelateKefuCustomer = (RelativeLayout) finder.castView(view, R.id.rl_relate_kefu_customer, "field 'rlRelateKefuCustomer'");
      view2131624761 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llRelateTask = finder.findRequiredViewAsType(source, R.id.ll_relate_task, "field 'llRelateTask'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rl_relate_task, "field 'rlRelateTask' and method 'onClick'");
      target.rlRelateTask = (RelativeLayout) finder.castView(view, R.id.rl_relate_task, "field 'rlRelateTask'");
      view2131624763 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlRelateBeizhu = finder.findRequiredViewAsType(source, R.id.rl_relate_beizhu, "field 'rlRelateBeizhu'", RelativeLayout.class);
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.gvGridview = finder.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", AutoHeightGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llRelateApprova = null;
      target.rlRelateApprove = null;
      target.llRelateSaleCustomer = null;
      target.tvWodekaoqinCount = null;
      target.rlRelateSaleCustomer = null;
      target.ll3 = null;
      target.llRelateKefuCustomer = null;
      target.rlRelateKefuCustomer = null;
      target.llRelateTask = null;
      target.rlRelateTask = null;
      target.rlRelateBeizhu = null;
      target.etContent = null;
      target.gvGridview = null;

      // Listeners are removed before the view fields are dropped, so these rows no longer hold
      // callbacks into the target.
      view2131624757.setOnClickListener(null);
      view2131624757 = null;
      view2131624759.setOnClickListener(null);
      view2131624759 = null;
      view2131624761.setOnClickListener(null);
      view2131624761 = null;
      view2131624763.setOnClickListener(null);
      view2131624763 = null;

      // Clearing the target marks this unbinder as used, which the check above relies on.
      this.target = null;
    }
  }
}
