/*
 * Connects ImageShareDetailActivity's fields to its layout views and undoes that on unbind. The
 * constructor looks up each required view by id and wires the back view's click listener. unbind
 * nulls the fields and removes that listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ImageShareDetailActivity_ViewBinding implements Unbinder {
  private ImageShareDetailActivity target;

  private View backView;

  @UiThread
  public ImageShareDetailActivity_ViewBinding(ImageShareDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the view is missing or of another
    // type.
    target.vpPages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vpPages'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    backView = view;
    view.setOnClickListener(new ImageShareDetailClickListener(this, target));
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageShareDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPages = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.llyTop = null;
    target.etContent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
