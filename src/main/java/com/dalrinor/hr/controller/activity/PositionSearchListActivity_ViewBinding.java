/*
 * Looks up PositionSearchListActivity's content container and search box by id, assigns them to
 * the activity's fields, and clears those fields again in unbind.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class PositionSearchListActivity_ViewBinding implements Unbinder {
  private PositionSearchListActivity target;

  @UiThread
  public PositionSearchListActivity_ViewBinding(PositionSearchListActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Throws if conversation_session_search is absent from the layout or is not a SearchEditText.
    target.conversationSessionSearch = Utils.findRequiredViewAsType(source, R.id.conversation_session_search, "field 'conversationSessionSearch'", SearchEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionSearchListActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.conversationSessionSearch = null;
  }
}
