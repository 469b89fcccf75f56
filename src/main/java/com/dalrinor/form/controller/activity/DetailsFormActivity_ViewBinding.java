/*
 * ButterKnife binding for DetailsFormActivity: it finds the add label, the list and the add bar by
 * id, and routes taps on the add label to addDetailsForm. unbind undoes all of this.
 */
package com.dalrinor.form.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DetailsFormActivity_ViewBinding implements Unbinder {
  private DetailsFormActivity target;

  private View tvAddView;

  @UiThread
  public DetailsFormActivity_ViewBinding(DetailsFormActivity target) {
      // Binds against the window's decor view, so the activity's content view must already be set.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsFormActivity_ViewBinding(final DetailsFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_detail_title, "field 'tvAdd' and method 'addDetailsForm'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_detail_title, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener filters rapid repeat clicks, so a burst of taps does not add several
    // forms.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.addDetailsForm();
        }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addBackLayout = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'addBackLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
      DetailsFormActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.tvAdd = null;
    target.recyclerView = null;
    target.addBackLayout = null;

    // Removes the click listener so the view no longer calls back into the released activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
