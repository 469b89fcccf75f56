/*
 * Shows a paged list of customers with a sort menu, a count and amount filter, and search and
 * create actions in the toolbar. The customers list is handed to the RecyclerView adapter, and
 * every change to it is followed by notifyDataSetChanged. Any reload, whether from a sort or
 * filter choice or from a change or increment notification, resets page to 1 and calls loadPage.
 * loadPage builds a request from sortList and filterParams and hands it, with
 * CustomerListPageCallback, to CustomerDataManager. setCustomers replaces the list with a first
 * page and appendCustomers adds a later one.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerCreateActivity;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.drp.controller.adapter.items.CustomerPickAdapter;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.dalrinor.drp.model.request.DRPCustomerListRequest;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DRPCustomerListActivity extends EasyActionBarActivity implements Toolbar.OnMenuItemClickListener, CustomerChangeListener, CustomerIncrementListener {

    ConditionView conditionView;

    OverScrollLayout overScrollLayout;

    RecyclerView recyclerView;

    EmptyView emptyView;

    LinearLayout condition_layout;

    /**
     * Sort keys sent with each request. initData seeds this list with the default model, and
     * applySortModel replaces its content with a single chosen key.
     */
    private List<ConditionSoreModel> sortList = new ArrayList<>();
    /**
     * Filter choices from the sub-menu panel, keyed by field name. The whole map is replaced each
     * time the panel reports a finished filter.
     */
    private Map<String, Object> filterParams = new HashMap<>();
    private List<DRPCustomerListResponse.DataBean> customers = new ArrayList<>();

    /**
     * 是否使用默认的标题栏
     */
    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    public int onCreateView() {
        // This registration is matched by unregister in onDestroy. While registered, change and
        // increment notifications reload page 1.
        CustomerDataManager.getInstance().register(this);
        return R.layout.activity_drp_customlist;
    }

    @Override
    public void initView() {
        OverScrollHelper.setup(overScrollLayout);

        initConditionView();

        barInflateMenu(R.menu.menu_right);

        // The create action stays hidden unless the permission check returns exactly the allow
        // value.
        boolean allow = PermissionDataManager.getInstance().hasOperationPermissionForId(7150L) == PermissionDataManager.sPermissionAllow.intValue();
        getMenu().findItem(R.id.crm_add).setVisible(allow);

        emptyView.setRetryListener(this, "refresh");

        setTitle("客户");
        barSetOnMenuItemClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the customers field itself. setCustomers and appendCustomers mutate
        // that same list and then notify the adapter.
        MultiItemTypeAdapter recyclerViewAdapter = new MultiItemTypeAdapter<>(this, customers);
        recyclerViewAdapter.addItemViewDelegate(createItemDelegate());
        recyclerView.setAdapter(recyclerViewAdapter);
        showLoading();
        loadPage(page);

    }

    /**
     * Field and direction used before the user picks a sort. createSortMenuPanel looks this field
     * up to preselect a menu entry, and a field missing from its list gives a preselection of -1.
     */
    protected ConditionSoreModel defaultSortModel() {
        return new ConditionSoreModel("update_time", "desc");
    }

    /**
     * Supplies the row delegate. DRPCustomerListSelectActivity overrides this to switch the
     * delegate into selection mode.
     */
    protected ItemViewDelegate createItemDelegate() {
        return new CustomerPickAdapter(this, null);
    }


    private void initConditionView() {
        List<TabBean> tabNames = SaleMenuUtils.getSortFilterTabs();
        ArrayList<View> customViews = new ArrayList<>();
        MenuPanel menuPanel = createSortMenuPanel();
        SubMenuPanel subMenuPanel = createSubMenuPanel();
        customViews.add(menuPanel);
        customViews.add(subMenuPanel);
        conditionView.setValues(tabNames, customViews);
    }

    /**
     * Builds a two-group filter. Each group bean has its group index as id plus the request field
     * name. Each child option has its position within its group as id, restarting at 0 per group,
     * and uses the check input type.
     */
    protected SubMenuPanel createSubMenuPanel() {
        String[] titleList = new String[]{
                "销售次数",
                "待收金额"
        };
        String[] fieldNames = new String[]{
                "order_count",
                "arrears_amount"
        };
        String[][] filterList = new String[][]{
                {"0次", "1-2次", "3-5次", "5次以上"},
                {"1,000元以下", "1,000-5,000元", "5,000-10,000元", "10,000元以上"}
        };
        SubMenuPanel subMenuPanel = new SubMenuPanel(this);
        List<SubMenuBean> subMenuBeanList = new ArrayList<>();
        for (int i = 0; i < titleList.length; i++) {
            SubMenuBean subMenuBean = new SubMenuBean((long) i, titleList[i], "", fieldNames[i]);
            List<SubMenuBean> subMenuBeans = new ArrayList<>();
            for (int j = 0; j < filterList[i].length; j++) {
                subMenuBeans.add(new SubMenuBean((long) j, filterList[i][j], MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(), fieldNames[i]));
            }
            subMenuBean.setChildren(subMenuBeans);
            subMenuBeanList.add(subMenuBean);
        }
        subMenuPanel.reloadView(subMenuBeanList);
        // A finished filter replaces filterParams, collapses the condition view and reloads from
        // page 1.
        subMenuPanel.setFilterFinishListener(params -> {
            filterParams = params;
            conditionView.reset();
            page = 1;
            loadPage(page);
        });
        return subMenuPanel;
    }

    protected MenuPanel createSortMenuPanel() {
        String[] sortList = new String[]{
                "创建日期由近到远",
                "创建日期由远到近",
                "修改日期由近到远",
                "修改日期由远到近",
                "待收金额由多到少",
                "待收金额由少到多"
        };
        // sortList, fieldNames and orderBy are parallel arrays: menu entry i sorts by
        // fieldNames[i] in direction orderBy[i].
        String[] fieldNames = new String[]{
                "insert_time",
                "insert_time",
                "update_time",
                "update_time",
                "arrears_amount",
                "arrears_amount"
        };
        String[] orderBy = new String[]{
                "desc",
                "asc",
                "desc",
                "asc",
                "desc",
                "asc"
        };
        // indexOf returns the first match. The default update_time therefore yields 2, the
        // descending modified-date entry, which agrees with the default desc direction.
        long sortSelection = Arrays.asList(fieldNames).indexOf(defaultSortModel().field_name);
        MenuPanel menuPanel = new MenuPanel(this);
        menuPanel.setDefaultValue("sore", sortSelection);
        List<SubMenuBean> subMenuBeans = TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(sortList, "sore");
        menuPanel.reloadView(subMenuBeans);
        menuPanel.setFilterFinishListener(params -> {
            // The chosen entry's index arrives under the sore key. For example, 5 maps to
            // arrears_amount asc.
            int index = Integer.valueOf(params.get("sore").toString());
            String field = fieldNames[index];
            String sore = orderBy[index];
            applySortModel(new ConditionSoreModel(field, sore));
        });
        return menuPanel;

    }


    @Override
    public void initData() {
        // Seeds the default sort, so loadPage has a sort key before the user chooses one.
        sortList.add(defaultSortModel());
    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new CustomerListRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomerDataManager.getInstance().unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.crm_search) {
            DRPCustomerSearchActivity.start(this, false, null);
        } else if (itemId == R.id.crm_add) {
            CustomerCreateActivity.startForDrp(this);
        }
        // Returns false for search, create and any other item alike, leaving the click unconsumed.
        return false;
    }


    /**
     * Replaces the list with a first-page result. page moves to 2 only when the result has rows.
     * On null or empty input the list stays empty, page keeps its value and the empty message
     * appears. The refresh is finished in every case.
     */
    final void setCustomers(List<DRPCustomerListResponse.DataBean> list) {
        this.customers.clear();
        if (list != null) {
            if (list.size() > 0) {
                this.customers.addAll(list);
                page = 2;
            }
        }

        if (this.customers.size() == 0) {
            emptyView.showMessage("暂无客户记录", R.mipmap.search_no_record_gray);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        overScrollLayout.finishRefresh();

    }

    /* prepared for loadmorerequest*/
    int page = 1;
    /**
     * Builds and sends one page request, attaching sort keys only when sortList is non-empty. Each
     * filter value must be a Long and is sent incremented by one, so a stored 1 becomes 2. A
     * missing key sends null.
     */
    void loadPage(int page) {
        DRPCustomerListRequest request = new DRPCustomerListRequest();
        request.setPage(page);

        if (!ListUtils.isEmpty(sortList)) {
            request.setSort(sortList);
        }

        request.setOrder_count(filterParams.get("order_count") != null ? (int) ((long) filterParams.get("order_count") + 1) : null);
        request.setSearch_type(11);
        request.setArrears_amount(filterParams.get("arrears_amount") != null ? (int) ((long) filterParams.get("arrears_amount") + 1) : null);
        com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().getCustomerList(request, new CustomerListPageCallback(this, page));

    }

    /**
     * Adds a later page. A non-empty result advances page and re-enables load more. A null or
     * empty result marks no more data and leaves page unchanged. The empty message still appears
     * if the whole list is empty.
     */
    void appendCustomers(List<DRPCustomerListResponse.DataBean> result) {
        if (result != null) {
            if (result.size() > 0) {
                this.customers.addAll(result);
                page++;
                overScrollLayout.setNoMoreData(false);
            } else {
                overScrollLayout.setNoMoreData(true);
            }
        } else {
            overScrollLayout.setNoMoreData(true);
        }
        if (this.customers.size() == 0) {
            this.emptyView.showMessage("暂无客户记录", R.mipmap.search_no_record_gray);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onCustomerChangeSuccess() {
        // Restarts paging at 1 and refetches the list.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onCustomerIncrementComplete() {
        page = 1;
        loadPage(page);
    }

    /**
     * Keeps exactly one sort key: the chosen model replaces any earlier one, the condition view
     * collapses and paging restarts at 1.
     */
    protected void applySortModel(ConditionSoreModel model) {
        sortList.clear();
        sortList.add(model);
        conditionView.reset();
        page = 1;
        loadPage(page);
    }


}
