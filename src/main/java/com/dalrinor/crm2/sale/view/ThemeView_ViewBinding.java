/*
 * Binds ThemeView's fields to child views of a source layout and wires up its two clickable icons.
 * The constructor looks up each view by resource id and stores it on the target. The message and
 * important icons also get debouncing click listeners and are kept so unbind can detach them.
 * unbind works once per instance: it nulls the target's fields, drops the listeners and forgets
 * the target.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class ThemeView_ViewBinding implements Unbinder {
  private ThemeView target;

  private View msgView;

  private View importantView;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException naming the field when a view id is
   * absent or has the wrong type, so the layout must contain every id listed here.
   */
  @UiThread
  public ThemeView_ViewBinding(ThemeView target, View source) {
    this.target = target;

    target.tv_crm_theme_context = Utils.findRequiredViewAsType(source, R.id.tv_crm_theme_context, "field 'tv_crm_theme_context'", TextView.class);
    target.tv_theme_address = Utils.findRequiredViewAsType(source, R.id.tv_theme_address, "field 'tv_theme_address'", TextView.class);
    target.tv_crm_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_crm_theme_name, "field 'tv_crm_theme_name'", TextView.class);
    target.ll_crm_theme_tag = Utils.findRequiredViewAsType(source, R.id.ll_crm_theme_tag, "field 'll_crm_theme_tag'", ThemeTagView.class);
    target.iv_crm_theme_head = Utils.findRequiredViewAsType(source, R.id.iv_crm_theme_head, "field 'iv_crm_theme_head'", UserIconImageView.class);
    target.rl_crm_theme_action = Utils.findRequiredViewAsType(source, R.id.rl_crm_theme_action, "field 'rl_crm_theme_action'", RelativeLayout.class);
    // Each clickable view is found once and then cast, so the same View object both fills the
    // field and receives the listener.
    View view = Utils.findRequiredView(source, R.id.iv_crm_theme_msg, "field 'iv_crm_theme_msg' and method 'iv_crm_theme_msg'");
    target.iv_crm_theme_msg = Utils.castView(view, R.id.iv_crm_theme_msg, "field 'iv_crm_theme_msg'", ImageView.class);
    // Kept so unbind can clear the listener after the target's field has been nulled.
    msgView = view;
    view.setOnClickListener(new ThemeViewMsgClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_crm_theme_important, "field 'img_crm_theme_important' and method 'img_crm_theme_important'");
    target.img_crm_theme_important = Utils.castView(view, R.id.img_crm_theme_important, "field 'img_crm_theme_important'", ImageView.class);
    importantView = view;
    view.setOnClickListener(new ThemeViewImportantClickListener(this, target));
    target.iv_theme_address_icon = Utils.findRequiredViewAsType(source, R.id.iv_theme_address_icon, "field 'iv_theme_address_icon'", ImageView.class);
    target.theme_crm_theme_like_panel = Utils.findRequiredViewAsType(source, R.id.theme_crm_theme_like_panel, "field 'theme_crm_theme_like_panel'", ThemeLikeView.class);
    target.theme_crm_theme_comment_panel = Utils.findRequiredViewAsType(source, R.id.theme_crm_theme_comment_panel, "field 'theme_crm_theme_comment_panel'", ThemeCommentView.class);
    target.theme_crm_theme_bottom_panel = Utils.findRequiredViewAsType(source, R.id.theme_crm_theme_bottom_panel, "field 'theme_crm_theme_bottom_panel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeView target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_crm_theme_context = null;
    target.tv_theme_address = null;
    target.tv_crm_theme_name = null;
    target.ll_crm_theme_tag = null;
    target.iv_crm_theme_head = null;
    target.rl_crm_theme_action = null;
    target.iv_crm_theme_msg = null;
    target.img_crm_theme_important = null;
    target.iv_theme_address_icon = null;
    target.theme_crm_theme_like_panel = null;
    target.theme_crm_theme_comment_panel = null;
    target.theme_crm_theme_bottom_panel = null;

    // Removing the listeners drops each icon's reference to a listener that holds the target
    // ThemeView.
    msgView.setOnClickListener(null);
    msgView = null;
    importantView.setOnClickListener(null);
    importantView = null;
  }
}
