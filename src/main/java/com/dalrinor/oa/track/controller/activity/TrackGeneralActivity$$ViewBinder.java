/*
 * Butter Knife binder for TrackGeneralActivity. The constructor looks up five header views by id
 * and assigns them to the activity's fields. unbind nulls those fields and its own target
 * reference. Subclass binders extend InnerUnbinder so the header views are bound in one place.
 */
package com.dalrinor.oa.track.controller.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;
import com.dalrinor.user.view.RoundImageView;

public class TrackGeneralActivity$$ViewBinder<T extends com.dalrinor.oa.track.controller.activity.TrackGeneralActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is created on each call, and all binding happens inside its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrinor.oa.track.controller.activity.TrackGeneralActivity> implements Unbinder {
    /** Reference to the target of this binder. Cleared on unbinding. */
    protected T target;
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if its id is missing from the layout or the view has
      // another type.
      target.usernameTxt = finder.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", android.widget.TextView.class);
      target.userDepartTxt = finder.findRequiredViewAsType(source, R.id.user_depart_txt, "field 'userDepartTxt'", android.widget.TextView.class);
      target.dateTxt = finder.findRequiredViewAsType(source, R.id.date_txt, "field 'dateTxt'", android.widget.TextView.class);
      target.dateSelectLayout = finder.findRequiredViewAsType(source, R.id.date_select_layout, "field 'dateSelectLayout'", android.widget.RelativeLayout.class);
      target.userHeadLayout = finder.findRequiredViewAsType(source, R.id.user_head_layout, "field 'userHeadLayout'", RoundImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.usernameTxt = null;
      target.userDepartTxt = null;
      target.dateTxt = null;
      target.dateSelectLayout = null;
      target.userHeadLayout = null;

      // Cleared last, which is what marks this unbinder as finished.
      this.target = null;
    }
  }
}
