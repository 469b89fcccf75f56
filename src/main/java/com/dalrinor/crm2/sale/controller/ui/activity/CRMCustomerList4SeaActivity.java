/*
 * Shows the customers of one open sea, chosen from a pop menu on the toolbar title, with sort,
 * filter, search and create actions. bindContentView installs the default sort, picks the menu by
 * permission and adds the row delegate. bindListAdapters then requests an open sea increment and
 * reads the cached open sea list from the database. onOpenSeaListLoaded selects the first open sea
 * and loads its customers. Every later change (sort, filter, sea pick, pull refresh, load more,
 * customer change event) funnels into loadCustomers. loadCustomers builds one request from the
 * shared fields currentOpenSeaId, sortConditions, filterConditions, filterId and pageInfo, then
 * sends it over HTTP.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.controller.type.SeaCustomerType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogCustomerFragment;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OpenSeaIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SeaFormSubMenuPanel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CRMCustomerList4SeaActivity extends CRMCustomerBaseActivity implements Toolbar.OnMenuItemClickListener, PopCenterView.PopViewItemClickListener, CustomerChangeListener, OpenSeaIncrementListener {
    /**
     * Pop menu entries, rebuilt from the database rows by onOpenSeaListLoaded, where only the
     * first entry is marked selected.
     */
    protected List<MenuItemData> openSeaItems = new ArrayList<>();
    /**
     * Sort sent with each request. onSortConditionChanged clears it before adding, so each sort
     * change replaces the previous one.
     */
    protected List<ConditionSoreModel> sortConditions = new ArrayList<>();
    protected List<ConditionFilterModel> filterConditions = new ArrayList<>();
    /**
     * A value of -1 means no saved filter: loadCustomers sets request.filter_id only when this
     * differs from -1.
     */
    protected long filterId = -1;
    /**
     * Stays null until an open sea is loaded or picked; while null, requests carry a null
     * open_sea_id and creation passes -1.
     */
    protected Long currentOpenSeaId;
    /**
     * Shared by bindListAdapters and onOpenSeaIncrementComplete, so both the first read and each
     * post-increment reread arrive at the same place.
     */
    private DMListener<List<DBRuleOpenSea>> openSeaListener = new CRMCustomerList4SeaLoadListener(this);

    @Override
    protected void onSortConditionChanged(ConditionSoreModel item) {
        sortConditions.clear();
        sortConditions.add(item);
        // The list is reloaded from the first page before the base class reacts to the new sort.
        loadCustomers(false);
        super.onSortConditionChanged(item);
    }


    @Override
    protected void onFilterConditionChanged(List<ConditionFilterModel> list, Long filterId) {
        // A null id from the panel maps to the -1 sentinel so that no filter_id is sent.
        if (filterId != null) {
            this.filterId = filterId;
        } else {
            this.filterId = -1;
        }
        filterConditions.clear();
        filterConditions.addAll(list);
        loadCustomers(false);
        super.onFilterConditionChanged(list, filterId);
    }

    @Override
    protected void register() {
        // Registering lets these managers reach the listener methods implemented here; unregister
        // must remove the activity from the same three.
        OpenSeaManager.getInstance().register(this);
        CustomerDataManager.getInstance().register(this);
        WhiteListManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        OpenSeaManager.getInstance().unregister(this);
        CustomerDataManager.getInstance().unregister(this);
        WhiteListManager.getInstance().unregister(this);
    }

    @Override
    protected FormSubMenuPanel initConditionPanel() {
        return new SeaFormSubMenuPanel(this);
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both branches fall through to return false, as do unknown ids.
        switch (item.getItemId()) {
            case R.id.crm_search: {
                SearchDialogCustomerFragment searchDialogCustomerFragment = new SearchDialogCustomerFragment();
                Bundle bundle = new Bundle();
                // The search dialog is always told it is in open sea mode. It is scoped to a sea
                // only once one is known; otherwise the open_sea_id key is absent.
                bundle.putBoolean("is_open_sea", true);
                if (currentOpenSeaId != null) {
                    bundle.putLong("open_sea_id", currentOpenSeaId);
                }
                searchDialogCustomerFragment.setArguments(bundle);
                searchDialogCustomerFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                searchDialogCustomerFragment.show(getSupportFragmentManager());
                break;
            }
            case R.id.crm_add: {
                CustomerCreateActivity.startForSea(this, currentOpenSeaId != null ? currentOpenSeaId : -1L);
                break;
            }
        }
        return false;
    }

    @Override
    protected void prepareData() {
        // Each call starts a background increment fetch with no callback here, so nothing in this
        // method waits for their results.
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
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    public void bindListAdapters() {
        super.bindListAdapters();
        // The increment fetch runs in the background while the database read shows cached seas at
        // once; onOpenSeaIncrementComplete rereads when new data arrives.
        refreshOpenSeaIncrement();
        loadOpenSeaList(openSeaListener);
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        // The default is insert_time descending, the same as index 0 of the sort arrays below.
        sortConditions.add(getDefaultSortCondition());
        // With the permission the toolbar gets menu_right, otherwise menu_search; onMenuItemClick
        // handles both the crm_search and crm_add ids.
        if (hasOpenSeaPermission()) {
            initMenu(R.menu.menu_right, "", this);
        } else {
            initMenu(R.menu.menu_search, "", this);
        }
        addItemDelegate(initPullLayout());
    }

    @Override
    public void onCustomerChangeSuccess() {
        loadCustomers(false);
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData item, int position) {
        // Picking a sea switches the title and scope, then reloads from the first page.
        setTitle(item.name);
        currentOpenSeaId = item.id;
        loadCustomers(false);
    }

    @Override
    public void onLoadMore(PullLayoutView pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // Runs after the base load-more handling; loadCustomers advances the page only when items
        // are already shown.
        loadCustomers(true);
    }

    @Override
    public void onOpenSeaIncrementComplete() {
        loadOpenSeaList(openSeaListener);
    }

    @Override
    public void onRefresh(PullLayoutView pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        loadCustomers(false);
    }


    public void onOpenSeaListLoaded(List<DBRuleOpenSea> roles) {
        // Rows are turned into menu items in database order. With an empty list, the title and
        // currentOpenSeaId keep their old values, yet customers are still loaded.
        openSeaItems.clear();
        for (int i = 0; i < roles.size(); i++) {
            MenuItemData itemData = new MenuItemData();
            itemData.name = roles.get(i).getTitle();
            itemData.id = roles.get(i).getId();
            itemData.selected = (i == 0);
            openSeaItems.add(itemData);
        }
        if (openSeaItems.size() > 0) {
            setTitle(openSeaItems.get(0).name);
            currentOpenSeaId = openSeaItems.get(0).id;
        }
        // The title icon is shown even when no open sea exists.
        getTitleIcon().setVisibility(View.VISIBLE);
        loadCustomers(false);
    }

    public void showWindow() {
        new PopCenterView(context).
                show(toolbar, openSeaItems, this);
    }

    @Override
    protected ConditionSoreModel getDefaultSortCondition() {
        return new ConditionSoreModel("insert_time", "desc");
    }

    /**
     * getSortOrders, getSortFields and getSortLabels are parallel arrays of four, so index i in
     * each describes one option. For example, index 2 is back_opensea_time in desc order, labelled
     * as most recent return first; all three must change together.
     */
    @Override
    protected String[] getSortOrders() {
        return new String[]{"desc", "asc", "desc", "asc"};
    }

    @Override
    protected String[] getSortFields() {
        return new String[]{"insert_time", "insert_time", "back_opensea_time", "back_opensea_time"};
    }

    @Override
    protected String[] getSortLabels() {
        return new String[]{"按客户创建时间(从近到远)", "按客户创建时间(从远到近)", "按最后退回时间(从近到远)", "按最后退回时间(从远到近)"};
    }

    protected boolean hasOpenSeaPermission() {
        // True only when the permission manager answers sPermissionAllow for this operation id;
        // any other answer hides the create entry.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7034L) == PermissionDataManager.sPermissionAllow;
    }

    protected SeaCustomerType initPullLayout() {
        return new SeaCustomerType();
    }

    protected CustomerListGetRequest createRequest() {
        // Subclasses override createRequest to send a different request type through the same
        // loadCustomers path.
        CustomerListGetRequest request = new CustomerListGetRequest(2);
        return request;
    }

    /**
     * The loadOpenSeaList and refreshOpenSeaIncrement hooks are protected so a subclass can change
     * where open seas come from.
     */
    protected void loadOpenSeaList(DMListener<List<DBRuleOpenSea>> listener) {
        OpenSeaManager.getInstance().loadOpenSeaListFromDb(listener);
    }

    protected void refreshOpenSeaIncrement() {
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
    }

    protected void fetchCustomers(CustomerListGetRequest request, boolean isLoadMore) {
        // The loading indicator is shown before every request. The callback receives isLoadMore so
        // it knows whether to append or replace.
        showLoading();
        CustomerDataManager.getInstance().getCustomerListFromHttp(request, new CustomerSeaListCallback(this, isLoadMore));
    }

    private void loadCustomers(boolean isLoadMore) {
        CustomerListGetRequest request = createRequest();
        // Assigned even when null, so the request's scope always follows the current sea.
        request.open_sea_id = currentOpenSeaId;
        // Empty lists leave conditions and sort at the request's own defaults.
        if (!ListUtils.isEmpty(filterConditions)) {
            request.conditions = filterConditions;
        }
        if (!ListUtils.isEmpty(sortConditions)) {
            request.sort = sortConditions;
        }
        if (filterId != -1) {
            request.filter_id = filterId;
        }
        // Load more advances the shared page only when rows exist. A load-more on an empty list
        // takes the else branch and starts over with PageInfoModel(20, 1, 0) instead of asking for
        // page 2.
        if (isLoadMore && items.size() != 0) {
            pageInfo.page += 1;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0);
        }
        // The same pageInfo object stays on the activity, so the page counter carries over between
        // calls.
        request.page_info = pageInfo;
        fetchCustomers(request, isLoadMore);
    }
}
