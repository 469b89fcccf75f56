/*
 * Abstract detail screen that shows three tabs for comments, related items and a log. onCreate
 * inflates the layout, binds the views with ButterKnife, and then asks the subclass for the
 * relation id, relation type and source type. Only after that does initViews build the tabs, which
 * copy those three values into each fragment's arguments. Subclasses supply the values through the
 * abstract getters and may override initViews or onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.relation.RelationListFragment;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalDetailAdapter;
import com.dalrinor.workspace.task2.controller.fragment.TaskCommentListFragment;
import com.dalrinor.workspace.task2.controller.fragment.TaskLogFragment;

public abstract class BaseTaskDetailActivity extends FormResultCallActivity {

  LinearLayout llyHead;

  EmptyView commentEmptyview;

  SmartTabLayout viewPagerTab;

  ViewPager viewPager;

  CoordinatorLayout scrollView;

  TextView tvCommentBottom;

  ProgressBar formProgress;

  protected FragmentPagerItems pagerItems;
  protected ApprovalDetailAdapter pagerAdapter;

  private long relationId;
  /**
   * The defaults 3 and 110 only last until onCreate replaces them with the subclass getter
   * results, which happens before any tab is built.
   */
  private int relationType = 3;
  private int sourceType = 110;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_task_detail);
    ButterKnife.bind(this);
    setBarShadowVisible(false);

    // These values must be read before initViews runs, because setupTabs copies them into the
    // fragment bundles. Reading them later would leave the tabs with the default id of zero.
    relationId = getRelationId();
    relationType = getRelationType();
    sourceType = getSourceType();

    initViews();
  }

  // Tabs: comments, related items and log
  private void setupTabs() {
    pagerItems = new FragmentPagerItems(this);
    pagerItems.add(
        FragmentPagerItem.of(
            "评论",
            TaskCommentListFragment.class,
            new Bundler().putLong("relationId", relationId).putInt("relationType", relationType).get()));
    // The related-items tab passes its values under the keys sourceId and sourceType. The comment
    // and log tabs use relationId and relationType instead.
    pagerItems.add(
        FragmentPagerItem.of(
            "关联",
            RelationListFragment.class,
            new Bundler().putLong("sourceId", relationId).putInt("sourceType", sourceType).get()));
    pagerItems.add(
        FragmentPagerItem.of(
            "日志",
            TaskLogFragment.class,
            new Bundler().putLong("relationId", relationId).putInt("relationType", relationType).get()));

    pagerAdapter = new ApprovalDetailAdapter(getSupportFragmentManager(), pagerItems);

    viewPager.setAdapter(pagerAdapter);
    viewPagerTab.setViewPager(viewPager);
    // With three tabs, an offscreen limit of 3 keeps all three fragments created while the user
    // switches between them.
    viewPager.setOffscreenPageLimit(3);
  }

  /**
   * A subclass that overrides this method must still call super or setupTabs, or the pager is left
   * without an adapter and without tabs.
   */
  protected void initViews() {
    setupTabs();
  }

  public abstract long getRelationId();

  public abstract int getRelationType();

  public abstract int getSourceType();

  public void onViewClicked() {}
}
