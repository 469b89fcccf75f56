/*
 * ButterKnife binding that looks up ConversationFragment's pull-to-refresh frame and its list view
 * in the given source view and assigns them to the fragment's fields. unbind clears both fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is missing or the view has another
    // type, so the field is never left null by a failed lookup.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.topics_recycler_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.topics_recycler_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
