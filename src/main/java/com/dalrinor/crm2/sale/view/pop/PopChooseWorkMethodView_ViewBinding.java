/*
 * Binds the close icon, the mask image and the bottom panel of a PopChooseWorkMethodView, and
 * routes taps on both the icon and the mask to the target's close method. The two tapped views are
 * kept so that unbind can detach their listeners.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PopChooseWorkMethodView_ViewBinding implements Unbinder {
  private PopChooseWorkMethodView target;

  private View view1;

  private View view2;

  @UiThread
  public PopChooseWorkMethodView_ViewBinding(final PopChooseWorkMethodView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pop_close, "field 'iv_pop_close' and method 'close'");
    target.iv_pop_close = Utils.castView(view, R.id.iv_pop_close, "field 'iv_pop_close'", ImageView.class);
    // Kept only so unbind can remove this listener.
    view1 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, guarding close against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_mask, "field 'iv_pop_mask' and method 'close'");
    target.iv_pop_mask = Utils.castView(view, R.id.iv_pop_mask, "field 'iv_pop_mask'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.ll_pop_bottom_panel = Utils.findRequiredViewAsType(source, R.id.ll_pop_bottom_panel, "field 'll_pop_bottom_panel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChooseWorkMethodView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pop_close = null;
    target.iv_pop_mask = null;
    target.ll_pop_bottom_panel = null;

    // Removing the listeners drops their references to the target along with the view references.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
