/*
 * Shows a paged list of orders with a group popup, a sort menu and a form-based filter panel, all
 * feeding one request builder, loadOrders. bindListAdapters restores the last chosen group from
 * preferences under the initHeader key and onDestroy saves it back. Choosing a group, pulling to
 * refresh, or any order, invoice, receive or refund change notification reloads from page 1, while
 * load-more advances the page. Requests are built from groupId, filterId, filterConditions and
 * sortConditions; the filter, sort and page callbacks are each handed this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.OrderDetailItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogOrderFragment;
import com.dalrinor.crm2.sale.interfaces.notify.OrderChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderInvoiceChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderReceiveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderRefundChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.request.order.OrderListGetRequest;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单列表Activity
 */

public class OrderListActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener,
        PopCenterView.PopViewItemClickListener, OrderChangeListener,
        OrderReceiveChangeListener, OrderInvoiceChangeListener,
        OrderRefundChangeListener {

    /**
     * Row delegate for orders; child clicks inside a row go to itemChildClickListener.
     */
    protected OrderDetailItemType listAdapter;
    /**
     * -1 means no filter chosen; loadOrders leaves filter_id unset then.
     */
    protected long filterId = -1;
    /**
     * Current group; restored in bindListAdapters, changed by onItemClick and saved in onDestroy,
     * with 1 as the fallback when nothing is stored.
     */
    protected long groupId = 1;
    /**
     * Entries listed by the title popup; onItemClick receives the one tapped.
     */
    protected List<MenuItemData> popItems = new ArrayList<>();
    // 排序条件
    protected List<ConditionSoreModel> sortConditions = new ArrayList<>();
    // 筛选条件
    protected List<ConditionFilterModel> filterConditions = new ArrayList<>();

    /**
     * item 点击
     */
    BaseItemViewType.OnItemChildViewClickListener itemChildClickListener = new OrderItemChildClickListener(this);

    /**
     * Reads the saved group, resets sorting to only the default from initEmptyViews, then starts
     * the subordinate check with an OrderTabLoadListener.
     */
    @Override
    protected void bindListAdapters() {
        String key = initHeader();
        groupId = SaleIncrementStore.getPreferences().getLong(key, 1);
        // Clearing first keeps a repeated bind from stacking a second default sort.
        sortConditions.clear();
        sortConditions.add(initEmptyViews());
        initTitle();
    }

    /**
     * Bound to the title view by OrderListActivity_ViewBinding; shows popItems anchored to the
     * toolbar with this activity as item listener.
     */
    public void toolbar_title() {
        new PopCenterView(context).show(toolbar, popItems, this);
    }

    private void initTitle() {
        CrmSaleUtils.checkHasSubordinate(new OrderTabLoadListener(this));
    }



    @Override
    protected void bindContentView() {
        initMenu(R.menu.menu_right, "", this);
        getTitleIcon().setVisibility(View.VISIBLE);
        // The value from initFooter is handed to the row delegate, so a subclass overriding
        // initFooter changes the rows.
        listAdapter = new OrderDetailItemType(this.initFooter());
        listAdapter.setOnItemChildViewClickListener(itemChildClickListener);
        addItemDelegate(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same initHeader key as bindListAdapters, so the next open restores this group.
        SaleIncrementStore.getPreferences().putLong(initHeader(), groupId);
    }

    /**
     * 条件视图配置
     *
     * @param conditionView
     */
    @Override
    protected void setupConditionPanel(ConditionView conditionView) {
        super.setupConditionPanel(conditionView);
    }

    @Override
    protected FormSubMenuPanel createSubMenuPanel() {
        // Filter panel for form 3; the same id goes to OrderFilterCallback so both refer to one
        // form.
        FormSubMenuPanel subMenuPanel = initConditionPanel();
        Long formId = 3L;
        subMenuPanel.setFormId(formId);
        subMenuPanel.setFilterFinishListener(new OrderFilterCallback(this, formId));
        return subMenuPanel;
    }

    /**
     * Hook letting a subclass supply a different panel.
     */
    protected FormSubMenuPanel initConditionPanel() {
        return new FormSubMenuPanel(this);
    }

    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_normal;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    /**
     * 默认排序
     *
     * @return
     */
    protected ConditionSoreModel initEmptyViews() {
        // Default sort, newest first; its field also decides which sort entry createMenuPanel
        // preselects.
        return new ConditionSoreModel("insert_time", "desc");
    }

    protected int initFooter() {
        return 1;
    }

    /**
     * Preference key for the saved group; a subclass overriding it keeps its own saved group.
     */
    protected String initHeader() {
        return "crm_sale_order_group";
    }

    protected void openDetail(OrderModel model) {
        OrderDetailActivity.start(this, model.id);
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData data, int position) {
        // Switching group renames the title and reloads from page 1.
        setTitle(data.name);
        groupId = data.id;
        loadOrders(false);
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        super.onLoadMore(pullLayoutView);
        // The base behaviour runs first, then the next page is requested.
        loadOrders(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // 创建订单
            case R.id.crm_add:
                OrderCreateActivity.start(this);
                break;
            // 搜索订单
            case R.id.crm_search:
                SearchDialogOrderFragment fragment = new SearchDialogOrderFragment();
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                fragment.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
        // Returns false for every item, including the two handled ones.
        return false;
    }

    @Override
    protected void prepareData() {
        // Starts incremental syncs of rules, groups, filters, open sea data, products, forms and
        // sale processes; no result is used here.
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
        // The cast selects the ResultCallBack overload for the null argument.
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    /**
     * Each change notification from OrderManager, where register adds this activity, reloads from
     * the first page.
     */
    @Override
    public void onOrderChangeSuccess() {
        loadOrders(false);
    }

    @Override
    public void onOrderInvoiceChangeSuccess() {
        loadOrders(false);
    }

    @Override
    public void onOrderReceiveChangeSuccess() {
        loadOrders(false);
    }

    @Override
    public void onOrderRefundChangeSuccess() {
        loadOrders(false);
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        super.onRefresh(pullLayoutView);
        loadOrders(false);
    }

    @Override
    protected void register() {
        OrderManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        OrderManager.getInstance().unregister(this);
    }

    @Override
    protected MenuPanel createMenuPanel() {

        // The three arrays stay parallel index for index; for example entry 3 pairs amount with
        // desc.
        String[] menuItems = new String[]{"按创建时间(从近到远)",
                "按创建时间(从远到近)", "按订单总额(从小到大)", "按订单总额(从大到小)"};

        String[] orderValues = new String[]{"insert_time",
                "insert_time", "amount", "amount"};

        String[] ascValues = new String[]{"desc",
                "asc", "asc", "desc"};

        // indexOf returns the first match on the field only, so insert_time gives index 0, the
        // newest-first entry; the direction is not compared, and any default on amount would give
        // index 2.
        int index = Arrays.asList(orderValues).indexOf(initEmptyViews().field_name);

        MenuPanel menuPanel = super.createMenuPanel();
        // The same "sore" key names the default, the menu beans and the listener, so the three
        // must stay equal.
        menuPanel.setDefaultValue("sore", index);
        menuPanel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(menuItems, "sore"));
        menuPanel.setFilterFinishListener(new OrderSortFilterListener(OrderListActivity.this, "sore", orderValues, ascValues));


        return menuPanel;
    }

    protected void loadOrders(boolean loadMore) {
        OrderListGetRequest request = new OrderListGetRequest();
        request.group_id = groupId;
        if (filterId != -1) {
            request.filter_id = filterId;
        }
        if (!ListUtils.isEmpty(filterConditions)) {
            request.conditions = filterConditions;
        }

        if (!ListUtils.isEmpty(sortConditions)) {
            request.sort = sortConditions;
        }

        // Load-more on an empty list starts over at page 1; otherwise the existing page advances,
        // e.g. two load-mores after a refresh request page 3. A new page info is built with 20, 1
        // and 0L.
        if (loadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0L);
        }
        request.page_info = pageInfo;

        showLoading();


        // OrderListPageCallback gets the loadMore flag so it can tell a next page from a fresh
        // load.
        OrderManager.getInstance().getOrderListFromHttp(request, new OrderListPageCallback(OrderListActivity.this, loadMore));
    }
}
