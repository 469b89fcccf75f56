/*
 * Connects an IMBriefReportFragment to its inflated layout. bind passes the fragment, a Finder and
 * the view source to InnerUnbinder, whose constructor looks up four views by resource ID and
 * stores them in the fragment's package-private fields; unbind later clears those same fields. The
 * fragment can use these fields only between bind and unbind.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;

public class IMBriefReportFragment$$ViewBinder<T extends IMBriefReportFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IMBriefReportFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the target so that unbind can clear the fields it set; the field is nulled once
     * unbinding is done.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the ID is missing from the layout or the view has another
      // type; the quoted string names the field in that error message.
      target.ptrClassicFrameLayout = finder.findRequiredViewAsType(source, R.id.notify_data_recycler_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.notify_data_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyView'", LinearLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmpty'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ptrClassicFrameLayout = null;
      target.recyclerView = null;
      target.emptyView = null;
      target.tvEmpty = null;

      this.target = null;
    }
  }
}
