/*
 * Abstract base for detail screens that share one layout: an optional head, a head-fragment area,
 * an optional footer and a ViewPager. Subclasses return layout ids, where 0 means none, and fill
 * in the empty hooks. onCreate runs the steps in a fixed order: set content, inflate the sections,
 * bind views, register, initIntent, onSetup, loadData. onReleaseResources runs after
 * super.onDestroy. On back press the current page's fragment is consulted first, and a tab click
 * moves the pager to the matching page.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.adapter.CustomerDetailFragmentAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class CRMBaseDetailActivity extends CRMBaseActivity implements Toolbar.OnMenuItemClickListener, MultiItemTypeAdapter.OnItemClickListener {

    ViewPager viewpager;
    LinearLayout footerContainer, headFragmentContainer;
    RelativeLayout headContainer;
    protected CustomerDetailFragmentAdapter pagerAdapter;
    protected View footerView, headView;

    public void setFooterVisible(boolean visible) {
        // Does nothing until initFooter has looked up the container.
        if (footerContainer == null) return;
        footerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void initFooter() {
        footerContainer = (LinearLayout) findViewById(R.id.ll_crm2_customer_detail_footer);
        if (getFooterLayout() != 0) {
            // With attachToRoot true, inflate returns the container itself, so footerView is the
            // footer container and not the inflated child.
            footerView = LayoutInflater.from(this).inflate(getFooterLayout(), footerContainer, true);
        } else {
            footerContainer.setVisibility(View.GONE);
        }
    }

    protected void initHeadFragment() {
        headFragmentContainer = (LinearLayout) findViewById(R.id.lly_fragment_head);
        // Unlike the head and footer, a 0 layout here leaves the container visible and empty.
        if (getHeadFragmentLayout() != 0) {
            LayoutInflater.from(this).inflate(getHeadFragmentLayout(), headFragmentContainer, true);
        }
    }

    protected void initHead() {
        headContainer = (RelativeLayout) findViewById(R.id.rl_crm_customer_detail_head);
        if (getHeadLayout() != 0) {
            headView = LayoutInflater.from(this).inflate(getHeadLayout(), headContainer, true);
        } else {
            headContainer.setVisibility(View.GONE);
        }
    }

    protected abstract int getFooterLayout();

    protected abstract int getHeadFragmentLayout();

    protected abstract int getHeadLayout();

    @Override
    public void onBackPressed() {
        if (pagerAdapter == null) {
            super.onBackPressed();
            return;
        }
        // While the current page shows its header, back presses are consumed with no action;
        // otherwise the fragment may consume them, and only after that does the activity close.
        if (pagerAdapter.getItem(viewpager.getCurrentItem()).isHeaderVisible()) return;
        if (pagerAdapter.getItem(viewpager.getCurrentItem()).handleBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm2_customer_detail);
        initHeadFragment();
        initHead();
        initFooter();
        // Binding happens after the section layouts are inflated, so the viewpager and the head
        // RecyclerView are in the hierarchy by then.
        ButterKnife.bind(this);
        register();

        // initIntent runs after binding but before onSetup and loadData, so intent values are
        // ready when setup and loading begin.
        initIntent();
        onSetup();
        loadData();
    }

    protected void onSetup() {

    }

    protected void loadData() {

    }

    protected void register() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onReleaseResources();
    }

    protected void onReleaseResources() {

    }

    protected abstract void initIntent();

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The clicked tab index is used directly as the page index.
        viewpager.setCurrentItem(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

}
