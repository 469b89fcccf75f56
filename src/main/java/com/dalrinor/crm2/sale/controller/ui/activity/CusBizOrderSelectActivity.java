/*
 * Lets the user pick a business opportunity or an order for one customer, shown as two swipeable
 * pages with their own header tabs. The customer id arrives as EXTRA_CUS_ID and goes to both list
 * fragments, which report a pick through onBizSelect or onOrderSelect. A pick returns to the
 * caller as RESULT_OK with EXTRA_RESULT_BIZCHANCE or EXTRA_RESULT_ORDER, and the screen leaves
 * through barScrollHelper's exit animation. The footer leaves the same way without setting a
 * result.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.fragment.CusBizChanceSelectListFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CusOrderSelectListFragment;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;

import java.util.ArrayList;
import java.util.List;

public class CusBizOrderSelectActivity extends CRMBaseActivity implements ViewPager.OnPageChangeListener, CusOrderSelectListFragment.OrderSelectListener, CusBizChanceSelectListFragment.BizSelectListener {



    /**
     * intent extra,输入客户编号
     */
    public static String EXTRA_CUS_ID = "CUS_ID";

    /**
     * intent extra,结果商机信息
     */
    public static String EXTRA_RESULT_BIZCHANCE = "RESULT_BIZCHANCE";
    /**
     * intent extra, 结果订单信息
     */
    public static String EXTRA_RESULT_ORDER = "RESULT_ORDER";

    //header
    TextView bcoTvTitle;
    View bcoTvTitleLine;
    RelativeLayout bcoLayoutTitle;
    TextView bcoTvTitle2;
    View bcoTvTitleLine2;
    RelativeLayout bcoLayoutTitle2;
    //content
    LinearLayout bcoLayoutPageTitle;
    /**
     * Page 0 holds the opportunity list and page 1 the order list, matching the tabs bcoTvTitle
     * and bcoTvTitle2.
     */
    ViewPager bcoVp;
    //footer
    TextView cboLayoutFoot;


    /**
     * 页面数据加载适配器
     */
    protected CBOFragmentPageAdapter pageAdapter;
    /**
     * 页面数据集合
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * UI滚动条Helper
     */
    public BasicBarScrollHelper barScrollHelper;
    /**
     * 客户编号
     */
    private long cusId;


    @Override
    protected int getActivityContentViewId() {
        // Dereferences barScrollHelper, so it must be assigned before any call; onCreate sets it
        // before super.onCreate.
        return barScrollHelper.getLayoutId();
    }


    @Override
    public void onBizSelect(DBBizChance bizChance) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_BIZCHANCE, bizChance);
        // Only the chosen opportunity goes into the result; the order extra is absent.
        setResult(RESULT_OK, data);
        barScrollHelper.exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so getActivityContentViewId never sees null.
        barScrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_biz_chance_order_select);
        // Binding comes after setContentView so the bound views exist to be found.
        ButterKnife.bind(this);

        setToolbarVisibility(View.GONE);

        // Order matters: initIntent reads cusId before initData builds the fragments, and the
        // fragments exist before setupViewPager hands the list to the adapter.
        initIntent();
        initTitle();
        initData();
        setupViewPager();

        barScrollHelper.init();
        barScrollHelper.setTwinkEnabled(false);
    }

    @Override
    public void onOrderSelect(OrderSingleBean orderBean) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ORDER, orderBean);
        // Same flow as onBizSelect, with the order placed under EXTRA_RESULT_ORDER.
        setResult(RESULT_OK, data);
        barScrollHelper.exitWithAnimation();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {
        updateTabSelection(arg0);
    }

    /**
     * 更新页面标签
     */
    private void updateTabSelection(int position) {
        // Clears both tabs first, then highlights only the one for position; any other position
        // leaves both tabs plain.
        resetTabStyles();
        switch (position) {
            case 0:
                bcoTvTitle.setTextColor(getResources()
                                                .getColor(R.color.blue_dark));
                bcoTvTitleLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                bcoTvTitle2.setTextColor(getResources()
                                                 .getColor(R.color.blue_dark));
                bcoTvTitleLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化加载页面数据
     */
    private void setupViewPager() {
        pageAdapter = new CBOFragmentPageAdapter(getSupportFragmentManager(),
                                                 this.fragments);
        bcoVp.setAdapter(pageAdapter);
        // Swipes reach onPageSelected, which keeps the tab highlight in step with the page.
        bcoVp.addOnPageChangeListener(this);
    }

    /**
     * 重置页面标签
     */
    private void resetTabStyles() {
        bcoTvTitle.setTextColor(getResources().getColor(R.color.track_text_color));
        bcoTvTitle2.setTextColor(getResources().getColor(R.color.track_text_color));
        bcoTvTitleLine.setVisibility(View.GONE);
        bcoTvTitleLine2.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bco_layout_title:
                // The tab is restyled here directly, without waiting for the pager callback.
                updateTabSelection(0);
                bcoVp.setCurrentItem(0);
                break;
            case R.id.bco_layout_title2:
                updateTabSelection(1);
                bcoVp.setCurrentItem(1);
                break;
        }
    }

    public void onViewClicked() {
        // Leaves without calling setResult, so the caller gets no selection extras.
        barScrollHelper.exitWithAnimation();
    }

    private void initTitle() {

    }

    private void initData() {
        CusBizChanceSelectListFragment bizFragment = CusBizChanceSelectListFragment.newInstance(cusId);
        CusOrderSelectListFragment orderFragment = CusOrderSelectListFragment.newInstance(cusId);

        orderFragment.setOrderSelectListener(this);
        bizFragment.setBizSelectListener(this);

        fragments.add(bizFragment);
        fragments.add(orderFragment);
    }

    private void initIntent() {
        // Falls back to -1 when the extra is missing; that value goes to both fragments unchanged.
        cusId = getIntent().getLongExtra(EXTRA_CUS_ID, -1);
    }


    /**
     * Holds the activity's own fragments list rather than a copy, so changes to that list show up
     * in getCount and getItem.
     */
    public static class CBOFragmentPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public CBOFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed and rebuild it on
            // notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
