/*
 * Links CardMyProductMainActivity's view fields to the views in its layout and wires a click
 * listener on the add-project area, in ButterKnife's binding pattern; unbind reverses this. The
 * constructor looks up each view by ID in source and assigns it to the activity's field, failing
 * if a required view is missing or has the wrong type.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardMyProductMainActivity_ViewBinding implements Unbinder {
  private CardMyProductMainActivity target;

  private View addProjectView;

  @UiThread
  public CardMyProductMainActivity_ViewBinding(final CardMyProductMainActivity target,
      View source) {
    this.target = target;

    target.topPhotoPage = Utils.findRequiredViewAsType(source, R.id.top_photo_page, "field 'topPhotoPage'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.lly_add_project, "field 'ivAddProject' and method 'onViewClicked'");
    target.ivAddProject = Utils.castView(view, R.id.lly_add_project, "field 'ivAddProject'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    addProjectView = view;
    view.setOnClickListener(new MyProductClickBinding(this, target));
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RecyclerView.class);
    target.lineLayoutDot = Utils.findRequiredViewAsType(source, R.id.lineLayout_dot, "field 'lineLayoutDot'", LinearLayout.class);
    target.flyHead = Utils.findRequiredViewAsType(source, R.id.fly_head, "field 'flyHead'", FrameLayout.class);
    target.ivDefaultBanner = Utils.findRequiredViewAsType(source, R.id.iv_default_banner, "field 'ivDefaultBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMyProductMainActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPhotoPage = null;
    target.ivAddProject = null;
    target.rlProduct = null;
    target.lineLayoutDot = null;
    target.flyHead = null;
    target.ivDefaultBanner = null;

    // The listener was built with this binding and the activity, so it is detached before the view
    // reference is dropped.
    addProjectView.setOnClickListener(null);
    addProjectView = null;
  }
}
