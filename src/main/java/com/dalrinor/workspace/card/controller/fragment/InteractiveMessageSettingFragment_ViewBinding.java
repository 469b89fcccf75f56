/*
 * Binds InteractiveMessageSettingFragment's views and click handlers. The constructor looks up
 * each view by id, stores it in the fragment's fields, and attaches a debouncing click listener to
 * the three check boxes and the save text. unbind reverses this by nulling the fragment fields and
 * removing the listeners, and it can run only once per binding.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class InteractiveMessageSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind meets null at the guard and throws.
   */
  private InteractiveMessageSettingFragment target;

  /**
   * The four view references are kept so unbind can remove their click listeners after the
   * fragment's fields are cleared.
   */
  private View cbWechatView;

  private View cbCallView;

  private View cbSaveCardView;

  private View tvSaveView;

  @UiThread
  public InteractiveMessageSettingFragment_ViewBinding(InteractiveMessageSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Each quoted description names the field and method, and is used in the error raised when the
    // layout lacks that id.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onViewClicked'");
    target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    cbWechatView = view;
    view.setOnClickListener(new WechatCheckClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cb_call, "field 'cbCall' and method 'onViewClicked'");
    target.cbCall = Utils.castView(view, R.id.cb_call, "field 'cbCall'", CheckBox.class);
    cbCallView = view;
    view.setOnClickListener(new CallCheckClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cb_save_card, "field 'cbSaveCard' and method 'onViewClicked'");
    target.cbSaveCard = Utils.castView(view, R.id.cb_save_card, "field 'cbSaveCard'", CheckBox.class);
    cbSaveCardView = view;
    view.setOnClickListener(new InteractiveMessageSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new InteractiveMessageSettingClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveMessageSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the guard above instead of touching the
    // views.
    this.target = null;

    target.etContent = null;
    target.cbWechat = null;
    target.cbCall = null;
    target.cbSaveCard = null;
    target.tvSave = null;

    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    cbCallView.setOnClickListener(null);
    cbCallView = null;
    cbSaveCardView.setOnClickListener(null);
    cbSaveCardView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
