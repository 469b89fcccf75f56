/*
 * Screen for picking customers, one or several, from a paged server list that can be narrowed by
 * customer group and by a name search. Callers start it with a listener held in a static field,
 * plus choose mode and pre-selected ids as extras. bindContentView wires the search box, the
 * confirm text item and the row delegate, then loads groups from the local database and the first
 * page of customers. Group picks and search edits reload from page one, scrolling appends later
 * pages through the shared pageInfo, and confirm hands the selected rows to the listener and
 * finishes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerMultiSelectType;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Choose;
import com.dalrinor.crm2.sale.utils.CustomerModelUtils;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.SelectedCustomerUtils;
import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRMCustomerList4ChooseActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, PopCenterView.PopViewItemClickListener {
    protected CustomerMultiSelectType customerAdapter;

    /**
     * Recomputed from customers on each confirm click and on each page load that has no
     * pre-selection to apply.
     */
    protected List<BaseCustomerModel> selectedCustomers;

    /**
     * Every row loaded so far across pages; replaced when page one arrives and extended by later
     * pages.
     */
    protected List<CustomerModel4Choose> customers = new ArrayList<>();
    protected List<MenuItemData> groupItems = new ArrayList<>();
    /**
     * -1 means no group filter, so the request's group_id is left unset.
     */
    protected long groupId = -1;
    /**
     * Trimmed text of the search box; empty means no name condition is sent.
     */
    protected String searchKeyword = "";
    /**
     * Static because an Intent cannot carry the listener; cleared once a choice is delivered.
     */
    protected static CustomerChooseListener chooseListener;
    protected ChooseType chooseType;
    /**
     * Applied to the first non-empty page only, then set to null so later pages keep selection
     * from rows already loaded.
     */
    protected List<Long> preSelectedIds;

    public static void start(Context context, ChooseType chooseType, CustomerChooseListener listener) {
        startWithSelection(context, chooseType, null , listener);
    }

    public static void startWithSelection(Context context, ChooseType chooseType, List<Long> preSelectedCustomer, CustomerChooseListener listener) {
        chooseListener = listener;
        Intent intent = new Intent(context, CRMCustomerList4ChooseActivity.class);
        intent.putExtra("CHOOSE_MODE", chooseType);
        intent.putExtra("PRE_SELECTED_CUSTOMER", (Serializable) preSelectedCustomer);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData popTab, int position) {
        popTab.selected = true;
        setTitle(popTab.name);
        groupId = popTab.id;
        loadCustomers(buildConditionFilters(searchKeyword), false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void loadGroups() {
        CustomerGroupManager.getInstance().loadAllCustomerGroupFromDB(new DataCallback<List<CustomerGroupModel>>() {
            @Override
            public void onSuccess(final List<CustomerGroupModel> groups) {
                // With no groups, groupItems stays empty and the title icon is not made visible
                // here.
                if (ListUtils.isEmpty(groups)) return;
                UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new DMListener<Boolean>() {
                    @Override
                    public void onFinish(Boolean data) {
                        // without subordinates the group of type 3 is dropped
                        if (!data) {
                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i).group_type == 3) {
                                    groups.remove(i);
                                    // Only the first group of type 3 is removed, and breaking
                                    // right away also avoids skipping the element that shifts into
                                    // index i.
                                    break;
                                }
                            }
                        }

                        // Setting the title and groupId from the selected item triggers no reload;
                        // the new groupId takes effect on the next load.
                        groupItems = ModelConverter.toCustomerGroupItems(-1L, groups);
                        for (MenuItemData tab : groupItems) {
                            if (tab.selected) {
                                setTitle(tab.name);
                                groupId = tab.id;
                                break;
                            }
                        }
                        getTitleIcon().setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                ToastUtils.show(error);
            }
        });
    }

    @OnClick
    public void showWindow() {
        // Opens the group list at the toolbar with this activity as listener, so a pick arrives in
        // onItemClick.
        PopCenterView menuWindow = new PopCenterView(this);
        menuWindow.show(toolbar, groupItems, this);
    }

    @Override
    protected void bindContentView() {
        setRefreshEnabled(false);
        // onMenuItemClick only returns false, so confirmation comes through the right text item
        // and onClick instead.
        initMenu(0, "全部客户", this);
        SearchEditText searchEditText = (SearchEditText) findViewById(R.id.conversation_session_search);
        searchEditText.setFocusable(true);
        searchEditText.setClickable(true);
        searchEditText.setHint("按客户名称搜索");
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(searchWatcher);
        // Tapping this text item calls onClick below.
        addRightItemText("确定", this);

        customerAdapter = new CustomerMultiSelectType(adapter, true);
        if(chooseType == ChooseType.SINGLE) customerAdapter.setSingleChoice(true);
        addItemDelegate(customerAdapter);
        // Groups and customers load independently, and the customer request does not wait for the
        // groups.
        loadGroups();
        // The first page is requested with no name condition and with whatever groupId holds at
        // this moment.
        loadCustomers(null, false);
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

    @Override
    protected void initIntent() {
        chooseType = (ChooseType) getIntent().getSerializableExtra("CHOOSE_MODE");
        preSelectedIds = (List<Long>) getIntent().getSerializableExtra("PRE_SELECTED_CUSTOMER");
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit reloads from page one, so every change of the text sends a new request;
            // the adapter also gets the keyword.
            searchKeyword = editable.toString().trim();
            customerAdapter.setKeyword(searchKeyword);
            loadCustomers(buildConditionFilters(searchKeyword), false);
        }
    };

    protected int getMenuResId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }

    /**
     * Loading starts from bindContentView, so this stays empty.
     */
    @Override
    protected void bindListAdapters() {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void loadCustomers(List<ConditionFilterModel> conditionFilters, boolean isLoadMore) {
        // A fresh load empties the visible list and resets page and identity before asking for
        // page 1; load-more only advances the page, keeping the identity from the last response.
        if (!isLoadMore) {
            setItems(new ArrayList<>());
            pageInfo.page = 1;
            pageInfo.identity = 0L;
        } else {
            pageInfo.page++;
        }
        pageInfo.limit = 20;
        CustomerListGetRequest request = createListRequest();
        // group_id is set only when a group is chosen, so with -1 the request keeps its default.
        if (groupId != -1) {
            request.group_id = groupId;
        }
        if (conditionFilters != null) {
            request.conditions = conditionFilters;
        }
        request.page_info = pageInfo;
        // The request holds the same pageInfo object that the callback later updates.
        sendRequest(request, customerCallback);
    }

    /**
     * Subclasses can override this and sendRequest to build a different request or send it
     * elsewhere.
     */
    protected CustomerListGetRequest createListRequest() {
        return new CustomerListGetRequest(1);
    }

    protected void sendRequest(CustomerListGetRequest request, DataCallback<CommonListBean<CustomerSingleBean>> callback) {
        CustomerDataManager.getInstance().getCustomerListFromHttp(request, callback);
    }

    @Override
    public void onClick(View view) {
        // With no listener, for example after a choice was already delivered, the click does
        // nothing.
        if(chooseListener != null) {
            // Selection is taken from every loaded row, including rows from earlier pages.
            selectedCustomers = SelectedCustomerUtils.getSelected(customers);
            if(ListUtils.isEmpty(selectedCustomers)) {
                ToastUtils.show("请选择客户");
                return;
            }


            chooseListener.onChoose(selectedCustomers);
            chooseListener = null;
            finish();
        }
    }

    /**
     * Returns null for an empty keyword so no conditions are set; otherwise a one-element list
     * filtering on the name field.
     */
    private List<ConditionFilterModel> buildConditionFilters(String search) {
        List<ConditionFilterModel> temp = null;
        if (!TextUtils.isEmpty(search)) {
            temp = new ArrayList<>();
            ConditionFilterModel key = new ConditionFilterModel("name", search, 3);
            temp.add(key);
        }
        return temp;
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        loadCustomers(buildConditionFilters(searchKeyword), true);
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        // Refresh sends no name condition while searchKeyword and the search box keep their text;
        // later load-more pages use the keyword again.
        loadCustomers(null, false);
    }

    private DataCallback<CommonListBean<CustomerSingleBean>> customerCallback = new DataCallback<CommonListBean<CustomerSingleBean>>() {
        @Override
        public void onSuccess(CommonListBean<CustomerSingleBean> whiteListBeenCommonListBean) {
            onCustomersLoaded(whiteListBeenCommonListBean);
        }

        public void onCustomersLoaded(CommonListBean<CustomerSingleBean> customerBeanCommonListBean) {
            // The server's identity is stored before paging is adjusted so the next load-more
            // sends it back.
            pageInfo.identity = customerBeanCommonListBean.identity;
            // Keeps the page as requested, so an empty page 4 rolls pageInfo back to 3 yet still
            // counts as a later page and appends nothing.
            int requestedPage = pageInfo.page;
            if (ListUtils.isEmpty(customerBeanCommonListBean.list) && pageInfo.page > 1) {
                pageInfo.page--;
            }
            List<BaseCustomerModel> customerModels = new ArrayList<>();
            if (customerBeanCommonListBean.list != null) {
                for (CustomerSingleBean bean: customerBeanCommonListBean.list) {
                    customerModels.add(bean.transform());
                }
            }
            List<CustomerModel4Choose> data = null;
            data = CustomerModelUtils.toChooseModels(customerModels);

            if(!ListUtils.isEmpty(data)) {
                // Pre-selected ids are matched by id on the first non-empty page only; later pages
                // match rows against those already selected, using contains and hence equals on
                // the models.
                if(!ListUtils.isEmpty(preSelectedIds)) {
                    for(int i =0 ; i < data.size(); i++) {
                        if(preSelectedIds.contains(data.get(i).id)) {
                            data.get(i).status = 1;
                        }
                    }

                    preSelectedIds = null;
                }else {
                    // On a reload from page one, customers still holds the earlier rows because it
                    // is cleared only further down, so earlier picks carry over to rows that
                    // compare equal.
                    selectedCustomers = SelectedCustomerUtils.getSelected(customers);
                    if (!ListUtils.isEmpty(selectedCustomers)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (selectedCustomers.contains(data.get(i))) {
                                data.get(i).status = 1; //选中
                            }
                        }
                    }
                }
            }

            // Page one replaces the list and scrolls to the top, while later pages are appended to
            // it.
            if (requestedPage == 1) {
                customers.clear();
                customers.addAll(data);
                setItemsAndScrollTo(customers, 0);
            } else {
                customers.addAll(data);
                setItems(customers);
            }
            // Load-more stays on while fewer rows are loaded than the total.
            setLoadMoreEnabled(customers.size() < customerBeanCommonListBean.total_count);
        }

        @Override
        public void onFail(String error) {
            super.onFail(error);
            ToastUtils.show(error);
            // A failure disables load-more and undoes the page advance, while a failed page one
            // leaves the page at 1.
            setLoadMoreEnabled(false);
            if (pageInfo.page > 1) pageInfo.page--;
        }
    };

    public enum ChooseType implements Serializable{
        SINGLE, MULTI
    }

    /**
     * Receives the selected rows, at most once per start, because the static listener is cleared
     * after the call.
     */
    public interface CustomerChooseListener {
        void onChoose(List<BaseCustomerModel> chosen);
    }
}
