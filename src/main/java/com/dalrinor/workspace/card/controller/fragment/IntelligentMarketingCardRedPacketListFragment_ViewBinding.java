/*
 * Sets the red packet list fragment's five view fields from an inflated layout and clears them
 * again on unbind; ButterKnife.bind creates it and returns it as the Unbinder.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class IntelligentMarketingCardRedPacketListFragment_ViewBinding implements Unbinder {
  private IntelligentMarketingCardRedPacketListFragment target;

  @UiThread
  public IntelligentMarketingCardRedPacketListFragment_ViewBinding(
      IntelligentMarketingCardRedPacketListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has a
    // different type, so a layout mismatch shows up at bind time.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvRedPacket = Utils.findRequiredViewAsType(source, R.id.rv_red_packet, "field 'rvRedPacket'", RecyclerView.class);
    target.plRedPacket = Utils.findRequiredViewAsType(source, R.id.pl_red_packet, "field 'plRedPacket'", PullLayoutView.class);
    target.cvRedPacket = Utils.findRequiredViewAsType(source, R.id.cv_red_packet, "field 'cvRedPacket'", ConditionView.class);
    target.ivRedPacketSearch = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_search, "field 'ivRedPacketSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentMarketingCardRedPacketListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.emptyView = null;
    target.rvRedPacket = null;
    target.plRedPacket = null;
    target.cvRedPacket = null;
    target.ivRedPacketSearch = null;
  }
}
