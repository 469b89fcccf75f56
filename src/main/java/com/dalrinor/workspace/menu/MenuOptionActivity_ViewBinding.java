/*
 * Binds and releases the two views that MenuOptionActivity uses. The constructor assigns
 * groupAddLayout and recyclerView from the source view, and unbind nulls them and its own target.
 */
package com.dalrinor.workspace.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class MenuOptionActivity_ViewBinding implements Unbinder {
  private MenuOptionActivity target;

  @UiThread
  public MenuOptionActivity_ViewBinding(MenuOptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of the wrong type, so the fields are
    // never left null here.
    target.groupAddLayout = Utils.findRequiredViewAsType(source, R.id.group_add_layout, "field 'groupAddLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuOptionActivity target = this.target;
    // A second unbind is rejected, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAddLayout = null;
    target.recyclerView = null;
  }
}
