/*
 * ButterKnife binder for the broadcast detail activity. When created, it looks up seven views by
 * id in the source and assigns them to the activity's fields. The returned Unbinder nulls those
 * same fields and drops its reference to the activity, so it can be used only once.
 */
package com.dalrinor.oa.broadcast.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;
import com.dalrinor.user.view.RoundImageView;

public class CompanyBroadCastDetailActivity$$ViewBinder<T extends CompanyBroadCastDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen in the InnerUnbinder constructor, so binding and creating the
    // unbinder are one step.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanyBroadCastDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not the given type; the
      // quoted field text is used in that error message.
      target.tv_gonggaodetail_title = finder.findRequiredViewAsType(source, R.id.tv_gonggaodetail_title, "field 'tv_gonggaodetail_title'", TextView.class);
      target.tv_gonggaodetail_content = finder.findRequiredViewAsType(source, R.id.tv_gonggaodetail_content, "field 'tv_gonggaodetail_content'", TextView.class);
      target.tv_gonggaodetail_date = finder.findRequiredViewAsType(source, R.id.tv_gonggaodetail_date, "field 'tv_gonggaodetail_date'", TextView.class);
      target.tv_gonggaodetail_name = finder.findRequiredViewAsType(source, R.id.tv_gonggaodetail_name, "field 'tv_gonggaodetail_name'", TextView.class);
      target.tvUnread = finder.findRequiredViewAsType(source, R.id.tv_broadcast_weidu, "field 'tvUnread'", TextView.class);
      target.iv_gonggaodetail = finder.findRequiredViewAsType(source, R.id.iv_gonggaodetail, "field 'iv_gonggaodetail'", ImageView.class);
      target.circle_image_head_commen = finder.findRequiredViewAsType(source, R.id.circle_image_head_commen, "field 'circle_image_head_commen'", RoundImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_gonggaodetail_title = null;
      target.tv_gonggaodetail_content = null;
      target.tv_gonggaodetail_date = null;
      target.tv_gonggaodetail_name = null;
      target.tvUnread = null;
      target.iv_gonggaodetail = null;
      target.circle_image_head_commen = null;

      // Clearing target is what marks these bindings as released.
      this.target = null;
    }
  }
}
