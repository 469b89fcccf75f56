/*
 * Base for customer detail screens on top of CRMBaseDetailActivity. The base onCreate calls
 * initIntent to read customer_id, then onSetup to build a horizontal tab strip, then loadData to
 * fetch the customer. This class's onCreate then builds the ViewPager from a string-keyed fragment
 * map that a subclass supplies. Totals and cooperators are fetched through CustomerDataManager and
 * CooperatorManager with callback objects bound to this activity. fillTabCountsForType turns the
 * totals plus the user's visibility settings into per-tab counts. Empty hooks (onTabsLoaded,
 * onFragmentsReady, onCooperatorsLoaded) and overridable fetch methods let subclasses change each
 * step.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.adapter.CRMCustomerTabAdapter;
import com.dalrinor.crm2.sale.controller.adapter.CustomerDetailFragmentAdapter;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.CooperatorManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.general.model.UserConfigDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRMBaseCustomerDetailActivity extends CRMBaseDetailActivity implements CustomerIncrementListener {

    /**
     * Stays -1 until initIntent runs; it is used as the id for every fetch below.
     */
    protected long customerId = -1;
    /**
     * Filled by the view binding during the base onCreate, before onSetup gives it a layout
     * manager.
     */
    RecyclerView rvCrmCustomerDetailFragmentHead;
    public DBCustomer customer;
    protected LinearLayoutManager headLayoutManager;
    protected CRMCustomerTabAdapter tabAdapter;
    protected CustomerTotalBean totalBean;
    protected List<CooperatorBean> cooperators = new ArrayList<>();
    protected List<TabModel> tabs = new ArrayList<>();
    /**
     * Replaced with the result of createFragmentMap in setupFragmentPager, so it can become null;
     * refreshFragments checks for that.
     */
    protected Map<String, CRMDetailFragment> fragments = new HashMap<>();
    ResultCallBack cooperatorCallback = new CooperatorLoadCallback(this);

    /**
     * Clears and then refills the held list. A null argument makes addAll throw, and passing this
     * same list leaves it empty.
     */
    public void setCooperators(List<CooperatorBean> cooperators) {
        this.cooperators.clear();
        this.cooperators.addAll(cooperators);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new CustomerPageChangeListener(this);

    @Override
    protected void loadData() {
        showLoading();
        // The loading view is shown first; the customer result arrives in a listener that holds
        // this activity.
        fetchCustomer2(customerId, new CustomerDetailLoadListener(this));
    }

    @Override
    protected void initIntent() {
        customerId = getIntent().getLongExtra("customer_id", -1L);
    }

    @Override
    protected void onSetup() {
        // super.onSetup runs first. The head RecyclerView must already be bound here, because the
        // base onCreate binds views before it calls onSetup.
        super.onSetup();
        headLayoutManager = new LinearLayoutManager(this);
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCrmCustomerDetailFragmentHead.setLayoutManager(headLayoutManager);
        // The tabs are filled once, and the adapter is built over this same list.
        tabs.addAll(loadTabs());
        tabAdapter = new CRMCustomerTabAdapter(this, tabs);
        rvCrmCustomerDetailFragmentHead.setAdapter(tabAdapter);
        // This activity is the click listener, so a tap on tab n moves the pager to page n through
        // the base onItemClick. Tab order must therefore match page order.
        tabAdapter.setOnItemClickListener(this);
    }

    /**
     * 刷新协作人
     */
    protected void refreshCooperators() {
        requestCooperators();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because setupFragmentPager needs the tabAdapter that
        // onSetup created; without it the pager is never set up.
        setupFragmentPager();
    }

    protected void onTabsLoaded() {

    }

    @Override
    public void onCustomerIncrementComplete() {
        // Any customer increment reloads the whole customer through loadData.
        loadData();
    }

    protected List<TabModel> loadTabs() {
        List<TabModel> tabModels = SaleMenuUtils.getCustomerTabs();
        // Stepping i back after a removal re-checks the element that shifted into slot i. For
        // example, [A, BIZ, BIZ, B]: at i=1 the first BIZ is removed, i drops to 0 and then rises
        // to 1, so the second BIZ is also removed, leaving [A, B].
        for (int i = 0; i < tabModels.size(); i++) {
            if (tabModels.get(i).getTabID() == CRMCustomerTabs.BIZ_CHANCE.getRelateId()) {
                tabModels.remove(i);
                i--;
            }
        }
        return tabModels;
    }

    protected void onFragmentsReady() {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    protected void setupFragmentPager() {
        // Guarded so the pager is built only once, and only after tabAdapter exists.
        if (pagerAdapter == null && tabAdapter != null) {
            this.fragments = createFragmentMap();
            pagerAdapter = new CustomerDetailFragmentAdapter(getSupportFragmentManager(), fragments);
            viewpager.addOnPageChangeListener(pageChangeListener);
            // The offscreen limit equals the tab count, so every page stays loaded once the pager
            // has created it.
            viewpager.setOffscreenPageLimit(tabAdapter.getItemCount());
            viewpager.setAdapter(pagerAdapter);
        }
    }

    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Returns null here; the subclass is expected to return the fragment map.
        return null;
    }

    /**
     * 请求协作人列表
     */
    protected void requestCooperators() {
        CooperatorRequest request = createCooperatorRequest();
        // The id is set after the factory call, so a subclass request type still carries the
        // current customer.
        request.customer_id = customerId;
        requestCooperatorList(request, cooperatorCallback);
    }

    public long getCustomerId() {
        return customerId;
    }

    /**
     * 重新加载客户统计
     */
    protected void reloadCustomer() {
        // Fetches the statistics for the same customerId; the result goes to a callback bound to
        // this activity.
        fetchCustomerTotal(customerId, new CustomerTotalCallback(this));
    }

    protected void onCooperatorsLoaded() {

    }

    protected CooperatorRequest createCooperatorRequest() {
        return new CooperatorRequest();
    }

    protected void requestCooperatorList(CooperatorRequest request, ResultCallBack callBack) {
        CooperatorManager.getInstance().getCooperatorList(request, callBack);
    }

    @Override
    protected int getHeadLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getHeadFragmentLayout() {
        return R.layout.view_crm2_customer_detail_fragment_head;
    }

    protected void fetchCustomerTotal(long customerId, ResultCallBack<CustomerTotalBean> callback) {
        CustomerDataManager.getInstance().getCustomerTotal(customerId, callback);
    }

    protected void fetchCustomer2(long customerId, DMListener<DBCustomer> callback) {
        CustomerDataManager.getInstance().fetchCustomer(customerId, callback);
    }

    protected void fillTabCounts(List<TabModel> tabs, CustomerTotalBean totalBean) {
        // Uses type 1; fillTabCountsForType also accepts type 2.
        fillTabCountsForType(1, tabs, totalBean);
    }

    /**
     * Each count depends on a visibility setting from 0 to 3 and on type 1 or 2. With sale=3 and
     * service=2: setting 0 gives 5 for any type; 1 gives 3 for type 1 and 2 for type 2; 2 gives 5
     * and 2; 3 gives 3 and 5. Any other setting, or any other type under settings 1 to 3, leaves
     * the count at 0.
     */
    protected void fillTabCountsForType(int type, List<TabModel> tabs, CustomerTotalBean totalBean) {
        int activeCount = 0;
        int excuseCount = 0;
        int orderCount = 0;

        //跟进
        int followVisible = UserConfigDataManager.getInstance().getActivityVisible();
        // Follow (active) count, from the sale and service active totals.
        switch (followVisible) {
            case 0:
                activeCount = totalBean.getSale_active_count() + totalBean.getService_active_count();
                break;
            case 1:
                if (type == 1) {
                    activeCount = totalBean.getSale_active_count();
                } else if (type == 2) {
                    activeCount = totalBean.getService_active_count();
                }
                break;
            case 2:
                if (type == 1) {
                    activeCount = totalBean.getSale_active_count() + totalBean.getService_active_count();
                } else if (type == 2) {
                    activeCount = totalBean.getService_active_count();
                }
                break;
            case 3:
                if (type == 1) {
                    activeCount = totalBean.getSale_active_count();
                } else if (type == 2) {
                    activeCount = totalBean.getSale_active_count() + totalBean.getService_active_count();
                }
                break;
        }

        //执行
        int executionVisible = UserConfigDataManager.getInstance().getExecutionVisible();
        // Execution count; it follows the same visibility rules as the follow count.
        switch (executionVisible) {
            case 0:
                excuseCount = totalBean.getSale_executive_count() + totalBean.getService_executive_count();
                break;
            case 1:
                if (type == 1) {
                    excuseCount = totalBean.getSale_executive_count();
                } else if (type == 2) {
                    excuseCount = totalBean.getService_executive_count();
                }
                break;
            case 2:
                if (type == 1) {
                    excuseCount = totalBean.getSale_executive_count() + totalBean.getService_executive_count();
                } else if (type == 2) {
                    excuseCount = totalBean.getService_executive_count();
                }
                break;
            case 3:
                if (type == 1) {
                    excuseCount = totalBean.getSale_executive_count();
                } else if (type == 2) {
                    excuseCount = totalBean.getSale_executive_count() + totalBean.getService_executive_count();
                }
                break;
        }

        //合同
        int orderVisible = UserConfigDataManager.getInstance().getOrderVisible();
        // Order count; it follows the same visibility rules as the counts above.
        switch (orderVisible) {
            case 0:
                orderCount = totalBean.getSale_order_count() + totalBean.getService_order_count();
                break;
            case 1:
                if (type == 1) {
                    orderCount = totalBean.getSale_order_count();
                } else if (type == 2) {
                    orderCount = totalBean.getService_order_count();
                }
                break;
            case 2:
                if (type == 1) {
                    orderCount = totalBean.getSale_order_count() + totalBean.getService_order_count();
                } else if (type == 2) {
                    orderCount = totalBean.getService_order_count();
                }
                break;
            case 3:
                if (type == 1) {
                    orderCount = totalBean.getSale_order_count();
                } else if (type == 2) {
                    orderCount = totalBean.getSale_order_count() + totalBean.getService_order_count();
                }
                break;
        }

        // Each tab is matched by its relate id. Tabs that match none of the six cases keep their
        // old count. Contact, business-chance and fee counts are copied straight from the totals,
        // with no visibility setting applied.
        for (int i = 0; i < tabs.size(); i++) {
            TabModel model = tabs.get(i);
            switch (CRMCustomerTabs.getValueOfRelateId((int)model.getTabID())) {
                case ACTIVE:
                    model.setCount(activeCount);
                    break;
                case EXECUTIVE:
                    model.setCount(excuseCount);
                    break;
                case CONTACT:
                    model.setCount(totalBean.getContact_count());
                    break;
                case BIZ_CHANCE:
                    model.setCount(totalBean.getBusiness_count());
                    break;
                case ORDER:
                    model.setCount(orderCount);
                    break;
                case FEE:
                    model.setCount(totalBean.getFee_count());
                    break;
            }
        }
    }

    /**
     * Unchecks every tab, then checks the one at position; position must be a valid index into the
     * adapter's data.
     */
    protected void selectTab(int position) {
        SaleMenuUtils.clearTabChecked(tabAdapter.getDatas());
        tabAdapter.getDatas().get(position).setChecked(true);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the customer to every fragment in the map; a null map is skipped.
     */
    public void refreshFragments(DBCustomer customer) {
        if (fragments != null) {
            for (String key : fragments.keySet()) {
                fragments.get(key).onDataChanged(customer);
            }
        }
    }
}
