/*
 * Lets the user pick one or more customers from a paged list that can be searched by name and
 * narrowed to a customer group, and hands the picks back through a static listener. start stores
 * the listener and passes the choose mode, preselected customers and disabled ids as extras.
 * initIntent reads those extras and derives selectedIds, and bindContentView wires the search box,
 * the confirm button and the select delegate, then loads the groups. Searches, group picks, load
 * more and refresh all go through loadCustomers, which resets or advances the shared pageInfo and
 * fetches into listCallback. The confirm click maps selected ids back to models, calls the
 * listener once, clears it and finishes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRMCustomerList4SelectActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, PopCenterView.PopViewItemClickListener {
    /**
     * Static so the listener survives the Intent hand-off. Each start overwrites it, and a
     * successful confirm clears it.
     */
    protected static CustomerChooseListener chooseListener;
    protected List<BaseCustomerModel> customers = new ArrayList<>();
    protected com.dalrinor.crm2.sale.controller.type.CustomerSelectType selectAdapter;
    protected List<BaseCustomerModel> preSelectedCustomers;
    protected List<Long> disabledCustomerIds;
    public List<MenuItemData> groupItems = new ArrayList<>();
    /**
     * -1 means all groups, which matches the initial title; request.group_id is set only for any
     * other value.
     */
    public long groupId = -1;
    /**
     * Read when loading more and when switching group, so those keep the current name search.
     */
    protected String searchText = "";
    protected ChooseType chooseType;
    /**
     * Null when nothing was preselected; on confirm it is replaced by the adapter's selection.
     */
    protected List<Long> selectedIds;
    private TextWatcher searchWatcher = new CustomerSearchWatcher(this);
    private ResultCallBack<CommonListBean<CustomerSingleBean>> listCallback = new CRMCustomerSelectCallback(this);

    public static void start(Context context, ChooseType chooseType, List<BaseCustomerModel> list, CustomerChooseListener customerChooseListener) {
        start(context, chooseType, list, null, customerChooseListener);
    }

    public static void start(Context context, ChooseType chooseType, List<BaseCustomerModel> list, List<Long> disableSelectID, CustomerChooseListener customerChooseListener) {
        chooseListener = customerChooseListener;
        // Both lists are cast to Serializable to travel as extras, so callers must pass a
        // serializable list such as an ArrayList (or null); any other list fails this cast.
        context.startActivity(new Intent(context, CRMCustomerList4SelectActivity.class)
                .putExtra("CHOOSE_MODE", chooseType)
                .putExtra("PRE_SELECTED_CUSTOMER", (Serializable) list)
                .putExtra("DISABLE_SELECTED_CUSTOMER", (Serializable) disableSelectID));
    }

    protected CustomerListGetRequest buildRequest() {
        return new CustomerListGetRequest(1);
    }

    public void showWindow() {
        new PopCenterView(this).
                show(toolbar, this.groupItems, this);
    }

    @Override
    protected void initIntent() {
        chooseType = (ChooseType) getIntent().getSerializableExtra("CHOOSE_MODE");
        preSelectedCustomers = (List<BaseCustomerModel>) getIntent().getSerializableExtra("PRE_SELECTED_CUSTOMER");
        disabledCustomerIds = (List<Long>) getIntent().getSerializableExtra("DISABLE_SELECTED_CUSTOMER");
        // selectedIds is filled with the preselected ids, and only when that list is non-empty.
        if (!ListUtils.isEmpty(preSelectedCustomers)) {
            selectedIds = new ArrayList<>();
            for (BaseCustomerModel model : preSelectedCustomers) {
                selectedIds.add(model.id);
            }
        }
    }

    protected void loadCustomerGroups() {
        CustomerGroupManager.getInstance().loadAllCustomerGroupFromDB(new CRMCustomerGroupCallback(this));
    }

    /**
     * Nothing is bound in this step; this activity sets up its delegate in bindContentView
     * instead.
     */
    @Override
    protected void bindListAdapters() {
    }

    @Override
    protected void bindContentView() {
        setRefreshEnabled(false);
        initMenu(0, "全部客户", this);
        // The search box is configured to take focus at once and report each edit to
        // searchWatcher.
        EditText text = (SearchEditText) findViewById(R.id.conversation_session_search);
        text.setFocusable(true);
        text.setClickable(true);
        text.setHint("按客户名称搜索");
        text.requestFocus();
        text.addTextChangedListener(searchWatcher);
        // The "确定" (confirm) text routes to onClick, which finishes the selection.
        addRightItemText("确定", this);
        selectAdapter = new com.dalrinor.crm2.sale.controller.type.CustomerSelectType(adapter);
        // Preselected and disabled ids may both be null here when the caller supplied none.
        selectAdapter.setSelectedIds(selectedIds);
        selectAdapter.setDisabledIds(disabledCustomerIds);
        // Only SINGLE switches the delegate to single select; MULTI or a missing mode keeps the
        // delegate's default.
        if (chooseType == ChooseType.SINGLE) {
            selectAdapter.setSingleSelect(true);
        }
        addItemDelegate(selectAdapter);
        loadCustomerGroups();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoadMore(PullLayoutView pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        loadCustomers(buildSearchFilter(searchText), true);
    }

    @Override
    public void onRefresh(PullLayoutView pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Refresh loads with no name filter, unlike load more, which reapplies searchText.
        loadCustomers(null, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, confirming does nothing and the screen stays open.
        if (chooseListener == null) {
            return;
        }
        selectedIds = selectAdapter.getSelectedIds();
        if (ListUtils.isEmpty(selectedIds)) {
            ToastUtils.showToast("请选择客户");
            return;
        }
        List<BaseCustomerModel> selectedCustomers = new ArrayList<>();
        // Each selected id is looked up first among the adapter's models, then in the preselected
        // list. For example, with A preselected and B picked from the loaded page, B comes from
        // the adapter and A from the preselected list; an id in neither list is left out.
        List<BaseCustomerModel> customers = selectAdapter.getSelectedModels();
        for (Long selectedId : selectedIds) {
            boolean isFind = false;
            for (int index = 0; index < customers.size(); index++) {
                if (selectedId == customers.get(index).id) {
                    selectedCustomers.add(customers.get(index));
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                for (int index = 0; index < preSelectedCustomers.size(); index++) {
                    if (selectedId == preSelectedCustomers.get(index).id) {
                        selectedCustomers.add(preSelectedCustomers.get(index));
                        break;
                    }
                }
            }
        }
        // The listener is called once and then cleared, so any later pick needs a new start call.
        chooseListener.onChoose(selectedCustomers);
        chooseListener = null;
        finish();
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData selectedItem, int position) {
        // The picked group renames the title and narrows the next load while keeping the name
        // search.
        selectedItem.selected = true;
        setTitle(selectedItem.name);
        groupId = selectedItem.id;
        loadCustomers(buildSearchFilter(searchText), false);
    }

    public void loadCustomers(List<ConditionFilterModel> filter, boolean isLoadMore) {
        // A fresh load clears the shown rows and restarts at page 1 with identity 0; load more
        // only bumps the page. For example, a fresh load followed by two load-mores requests pages
        // 1, 2 and 3, each with limit 20.
        if (!isLoadMore) {
            setItems(new ArrayList<>());
            pageInfo.page = 1;
            pageInfo.identity = 0;
        } else {
            pageInfo.page += 1;
        }
        pageInfo.limit = 20;
        CustomerListGetRequest request = buildRequest();
        // Group and name conditions are added only when set, so the default request covers all
        // customers.
        if (groupId != -1) {
            request.group_id = groupId;
        }
        if (filter != null) {
            request.conditions = filter;
        }
        request.page_info = pageInfo;
        fetchCustomers(request, listCallback);
    }

    public enum ChooseType implements Serializable {
        SINGLE(),
        MULTI();

        ChooseType() {
        }
    }

    protected void fetchCustomers(CustomerListGetRequest request, ResultCallBack<CommonListBean<CustomerSingleBean>> callback) {
        CustomerDataManager.getInstance().getCustomerListFromHttp(request, callback);
    }

    List<ConditionFilterModel> buildSearchFilter(String search) {
        // Empty text returns null so that request.conditions stays unset. Otherwise it returns one
        // name condition with operator code 3.
        List<ConditionFilterModel> filter = null;
        if (!TextUtils.isEmpty(search)) {
            filter = new ArrayList<>();
            filter.add(new ConditionFilterModel("name", search, 3));
        }
        return filter;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_search_layout;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    /**
     * Receives the chosen models in the order of the selected ids.
     */
    public interface CustomerChooseListener {
        void onChoose(List<BaseCustomerModel> customers);
    }
}
