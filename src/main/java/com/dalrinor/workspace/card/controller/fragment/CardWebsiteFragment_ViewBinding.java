/*
 * Connects CardWebsiteFragment's view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns the view to the matching field;
 * unbind sets the same fields to null and drops the target.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardWebsiteFragment_ViewBinding implements Unbinder {
  private CardWebsiteFragment target;

  @UiThread
  public CardWebsiteFragment_ViewBinding(CardWebsiteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is the text used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topPhotoPage = Utils.findRequiredViewAsType(source, R.id.top_photo_page, "field 'topPhotoPage'", ViewPager.class);
    target.lineLayoutDot = Utils.findRequiredViewAsType(source, R.id.lineLayout_dot, "field 'lineLayoutDot'", LinearLayout.class);
    target.ivDefaultBanner = Utils.findRequiredViewAsType(source, R.id.iv_default_banner, "field 'ivDefaultBanner'", ImageView.class);
    target.tvBannerEdit = Utils.findRequiredViewAsType(source, R.id.tv_banner_edit, "field 'tvBannerEdit'", TextView.class);
    target.llyFragmentHead = Utils.findRequiredViewAsType(source, R.id.lly_fragment_head, "field 'llyFragmentHead'", LinearLayout.class);
    target.llyAddItem = Utils.findRequiredViewAsType(source, R.id.lly_add_item, "field 'llyAddItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWebsiteFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read as null, which refreshBanner checks before it
    // touches the banner.
    target.recyclerView = null;
    target.topPhotoPage = null;
    target.lineLayoutDot = null;
    target.ivDefaultBanner = null;
    target.tvBannerEdit = null;
    target.llyFragmentHead = null;
    target.llyAddItem = null;
  }
}
