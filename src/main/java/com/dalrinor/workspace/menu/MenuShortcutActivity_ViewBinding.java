/*
 * Binds and releases the two views that MenuShortcutActivity uses. The constructor assigns title
 * and recyclerView from the source view, and unbind nulls them and its own target.
 */
package com.dalrinor.workspace.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class MenuShortcutActivity_ViewBinding implements Unbinder {
  private MenuShortcutActivity target;

  @UiThread
  public MenuShortcutActivity_ViewBinding(MenuShortcutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuShortcutActivity target = this.target;
    // A second call to unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
