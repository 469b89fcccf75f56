/*
 * Binds KmailHomeActivity's five view fields to their layout ids and clears them again later. bind
 * creates an InnerUnbinder whose constructor does the lookups on the given source. The returned
 * Unbinder's unbind nulls those same fields, so bind must come before unbind, and unbind works
 * once.
 */
package com.dalrinor.kmail.controller.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;
import com.dalrinor.kmail.view.listview.AnimatedExpandableListView;

public class KmailHomeActivity$$ViewBinder<T extends com.dalrinor.kmail.controller.activity.KmailHomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrinor.kmail.controller.activity.KmailHomeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has a different type. The
      // quoted field name goes into that error message.
      target.mailListRview = finder.findRequiredViewAsType(source, R.id.mail_list_rview, "field 'mailListRview'", RecyclerView.class);
      target.menuExpandListview = finder.findRequiredViewAsType(source, R.id.menu_expand_listview, "field 'menuExpandListview'", AnimatedExpandableListView.class);
      target.settingLayout = finder.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
      target.logoutLayout = finder.findRequiredViewAsType(source, R.id.logout_layout, "field 'logoutLayout'", LinearLayout.class);
      target.dlLayout = finder.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", DrawerLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views, so they must not be used
      // after unbinding.
      target.mailListRview = null;
      target.menuExpandListview = null;
      target.settingLayout = null;
      target.logoutLayout = null;
      target.dlLayout = null;

      this.target = null;
    }
  }
}
