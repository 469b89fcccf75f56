/*
 * Binds the views of BaseTaskDetailActivity from a source view and later clears them. The
 * constructor looks up each required view by id and assigns it to the activity's package-visible
 * fields. It also wires the comment-bottom text view to onViewClicked through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may succeed only once per
 * binding.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.view.EmptyView;

public class BaseTaskDetailActivity_ViewBinding implements Unbinder {
  private BaseTaskDetailActivity target;

  /**
   * This reference is kept so unbind can still detach the click listener after the target's own
   * field has been cleared.
   */
  private View commentBottomView;

  @UiThread
  public BaseTaskDetailActivity_ViewBinding(final BaseTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the failure that is raised when the id is missing
    // from the layout or the view has another type.
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.ll_form_layout, "field 'llyHead'", LinearLayout.class);
    target.commentEmptyview = Utils.findRequiredViewAsType(source, R.id.comment_emptyview, "field 'commentEmptyview'", EmptyView.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_bottom, "field 'tvCommentBottom' and method 'onViewClicked'");
    target.tvCommentBottom = Utils.castView(view, R.id.tv_comment_bottom, "field 'tvCommentBottom'", TextView.class);
    commentBottomView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.formProgress = Utils.findRequiredViewAsType(source, R.id.form_progress, "field 'formProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTaskDetailActivity target = this.target;
    // target becomes null after the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyHead = null;
    target.commentEmptyview = null;
    target.viewPagerTab = null;
    target.viewPager = null;
    target.scrollView = null;
    target.tvCommentBottom = null;
    target.formProgress = null;

    // The constructor always sets commentBottomView, so it is non-null here on the first unbind.
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
  }
}
