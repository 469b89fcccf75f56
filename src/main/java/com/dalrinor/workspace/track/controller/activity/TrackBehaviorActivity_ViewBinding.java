/*
 * Wires the behavior screen's six views into TrackBehaviorActivity's package-private fields, after
 * the parent binding has wired the shared header views, and undoes this in reverse on unbind. Each
 * lookup is a required one, so the layout must contain every listed id with a compatible view
 * type.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class TrackBehaviorActivity_ViewBinding extends TrackGeneralActivity_ViewBinding {
  private TrackBehaviorActivity target;

  @UiThread
  public TrackBehaviorActivity_ViewBinding(TrackBehaviorActivity target, View source) {
    // The parent constructor runs first, so the header fields are set before these.
    super(target, source);

    this.target = target;

    target.behaviorTypeRecycler = Utils.findRequiredViewAsType(source, R.id.behavior_type_recycler, "field 'behaviorTypeRecycler'", RecyclerView.class);
    target.moreTypeImg = Utils.findRequiredViewAsType(source, R.id.more_type_img, "field 'moreTypeImg'", ImageView.class);
    target.behaviorOptionListview = Utils.findRequiredViewAsType(source, R.id.behavior_option_listview, "field 'behaviorOptionListview'", ListView.class);
    // behavior_typelayout is looked up as a plain View, so any view type works for that id.
    target.behavior_typelayout = Utils.findRequiredView(source, R.id.behavior_typelayout, "field 'behavior_typelayout'");
    target.promptDescTv = Utils.findRequiredViewAsType(source, R.id.prompt_desc_tv, "field 'promptDescTv'", TextView.class);
    target.commonPromptLayout = Utils.findRequiredViewAsType(source, R.id.common_prompt_layout, "field 'commonPromptLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrackBehaviorActivity target = this.target;
    // A second unbind throws, because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.behaviorTypeRecycler = null;
    target.moreTypeImg = null;
    target.behaviorOptionListview = null;
    target.behavior_typelayout = null;
    target.promptDescTv = null;
    target.commonPromptLayout = null;

    // Parent fields are released last, after this class's own fields.
    super.unbind();
  }
}
