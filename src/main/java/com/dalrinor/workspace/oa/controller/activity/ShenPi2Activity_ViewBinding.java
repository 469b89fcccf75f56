/*
 * ButterKnife view binder for ShenPi2Activity: the constructor looks up each bound id under source
 * and stores the view, cast to its type, in the matching activity field, and unbind clears those
 * fields again. findRequiredViewAsType throws if a view is missing or has the wrong type, naming
 * the quoted field in the message. The binder keeps its target until unbind, which can succeed
 * only once.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class ShenPi2Activity_ViewBinding implements Unbinder {
  private ShenPi2Activity target;

  @UiThread
  public ShenPi2Activity_ViewBinding(ShenPi2Activity target, View source) {
    this.target = target;

    // Every id here must exist in the layout inflated in ShenPi2Activity.onCreate, or binding
    // fails on the first missing view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.waitForApproval = Utils.findRequiredViewAsType(source, R.id.wait_for_approval, "field 'waitForApproval'", TextView.class);
    target.myApproval = Utils.findRequiredViewAsType(source, R.id.my_approval, "field 'myApproval'", TextView.class);
    target.copyToMe = Utils.findRequiredViewAsType(source, R.id.copy_to_me, "field 'copyToMe'", TextView.class);
    target.overscrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overscrollLayout'", OverScrollLayout.class);
    target.tvNeedApprvoalCount = Utils.findRequiredViewAsType(source, R.id.tv_need_apprvoal_count, "field 'tvNeedApprvoalCount'", TextView.class);
    target.tvMyApprvoalCount = Utils.findRequiredViewAsType(source, R.id.tv_my_apprvoal_count, "field 'tvMyApprvoalCount'", TextView.class);
    target.tvCopyApprvoalCount = Utils.findRequiredViewAsType(source, R.id.tv_copy_apprvoal_count, "field 'tvCopyApprvoalCount'", TextView.class);
    target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'pbProcess'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenPi2Activity target = this.target;
    // A second unbind throws IllegalStateException because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.webView = null;
    target.waitForApproval = null;
    target.myApproval = null;
    target.copyToMe = null;
    target.overscrollLayout = null;
    target.tvNeedApprvoalCount = null;
    target.tvMyApprvoalCount = null;
    target.tvCopyApprvoalCount = null;
    target.pbProcess = null;
  }
}
