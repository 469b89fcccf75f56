/*
 * Butter Knife binder for TrackBehaviorActivity. It extends the parent activity's binder, so the
 * super constructor binds the shared header views first. It then assigns five more views by id.
 * unbind reverses this, letting the parent clear its fields before this class nulls its own.
 */
package com.dalrinor.oa.track.controller.activity;

import com.dalrinor.R;

public class TrackBehaviorActivity$$ViewBinder<T extends com.dalrinor.oa.track.controller.activity.TrackBehaviorActivity> extends com.dalrinor.oa.track.controller.activity.TrackGeneralActivity$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // Fully qualified so this nested InnerUnbinder is chosen over the parent binder's class of the
    // same name.
    return new com.dalrinor.oa.track.controller.activity.TrackBehaviorActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrinor.oa.track.controller.activity.TrackBehaviorActivity> extends com.dalrinor.oa.track.controller.activity.TrackGeneralActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
      // has another type. The quoted field name appears in the error.
      target.behaviorTypeRecycler = finder.findRequiredViewAsType(source, R.id.behavior_type_recycler, "field 'behaviorTypeRecycler'", android.support.v7.widget.RecyclerView.class);
      target.moreTypeImg = finder.findRequiredViewAsType(source, R.id.more_type_img, "field 'moreTypeImg'", android.widget.ImageView.class);
      target.behaviorOptionListview = finder.findRequiredViewAsType(source, R.id.behavior_option_listview, "field 'behaviorOptionListview'", android.widget.ListView.class);
      target.promptDescTv = finder.findRequiredViewAsType(source, R.id.prompt_desc_tv, "field 'promptDescTv'", android.widget.TextView.class);
      target.commonPromptLayout = finder.findRequiredViewAsType(source, R.id.common_prompt_layout, "field 'commonPromptLayout'", android.widget.LinearLayout.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind, because the parent sets this.target to
      // null. The parent also throws if bindings were already cleared, so a second unbind stops
      // there before these fields are touched.
      T target = this.target;

      super.unbind();

      target.behaviorTypeRecycler = null;
      target.moreTypeImg = null;
      target.behaviorOptionListview = null;
      target.promptDescTv = null;
      target.commonPromptLayout = null;
    }
  }
}
