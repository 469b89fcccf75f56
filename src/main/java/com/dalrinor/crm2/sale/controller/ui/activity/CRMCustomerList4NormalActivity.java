/*
 * Drives a customer list screen whose rows switch between phone, map and multi-select display. It
 * loads customers page by page from the current group, saved filter, filter conditions and sort,
 * and runs batch actions on the customers the user has selected. The group menu comes from the
 * local group store, trimmed after a subordinate check. Picking a group sets groupId,
 * currentGroupModel and the title, then reloads. animateToggle is where a list request is built
 * from this shared state; filter, sort, refresh, load-more, group choice and the change
 * notifications all call it. onLongClick enters select mode, resetToNormalMode leaves it, and
 * register and unregister pair up the same six managers.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerLocationType;
import com.dalrinor.crm2.sale.controller.type.CustomerMultiSelectType;
import com.dalrinor.crm2.sale.controller.type.CustomerPhoneType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogCustomerFragment;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceChanceSuccessListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactPrimaryChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerGroupIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CooperatorManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.request.CustomerAddAddressRequest;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.crm2.sale.view.pop.CustomerPopView;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CRMCustomerList4NormalActivity extends CRMCustomerBaseToggleActivity implements CustomerPhoneType.OnCustomerItemClickListener, Toolbar.OnMenuItemClickListener, PopCenterView.PopViewItemClickListener, CustomerGroupIncrementListener, CustomerChangeListener, ContactPrimaryChangeListener, ContactChangeListener, BizChanceChanceSuccessListener {
    /**
     * Labels for the select-all button. updateSelectAllState picks one from allSelected: the
     * cancel label when every row is active, otherwise the select-all label.
     */
    protected static final String CANCEL_SELECT_ALL_TEXT = "取消全选";
    protected static final String SELECT_ALL_TEXT = "全部选择";

    /**
     * Footer action views. This code only switches layoutDeleteCustomer by delete permission, so
     * that view must already be bound when bindContentView reaches that line.
     */
    ImageView ivAddIcon;
    ImageView ivChangeCustomerOwner;
    ImageView ivDeleteCustomer;
    RelativeLayout layoutAddGroup;
    RelativeLayout layoutChangeCustomerOwner;
    RelativeLayout layoutDeleteCustomer;
    TextView tvChangeCustomerOwner;
    TextView tvDeleteCustomer;
    TextView tvGroupOperate;

    /**
     * Both conditionHeaderView and footerView end up pointing at the footer passed to
     * onFooterAttached. Select mode shows it and normal mode hides it.
     */
    protected View conditionHeaderView;
    protected View footerView;
    protected TextView selectAllButton;
    // 模式切换部分
    protected CustomerPhoneType phoneType;
    protected CustomerLocationType locationType;
    protected CustomerMultiSelectType multiSelectType;

    /**
     * Rows currently loaded. Selection is stored on each model's status field: markSelected and
     * selectAllCustomers write 1, and batch actions read active rows through
     * SaleMenuUtils.filterActiveCustomers.
     */
    protected List<BaseCustomerModel> customers = new ArrayList<>();
    protected List<CustomerGroupModel> groupModels = new ArrayList<>();


    protected List<ConditionSoreModel> sortModels = new ArrayList<>();// 排序模型列表
    protected List<ConditionFilterModel> filterModels = new ArrayList<>();// 过滤器条件列表
    /**
     * -1 means no saved filter. animateToggle sends filter_id and group_id only when they differ
     * from -1.
     */
    protected long filterId = -1; // 当前选中filterId
    public long groupId = -1; // 当前选中groupId
    protected List<MenuItemData> menuItems = new ArrayList<>();
    protected String title = "";
    /**
     * selectMode is true from onLongClick until resetToNormalMode. allSelected is recomputed by
     * updateSelectAllState and read by selectAllCustomers.
     */
    protected boolean allSelected, selectMode;
    /**
     * Keyed by customer id, so putting the same customer twice keeps one entry. resetToNormalMode
     * clears it.
     */
    protected HashMap<Long, BaseCustomerModel> selectedCustomers = new HashMap<>();
    protected CustomerGroupModel currentGroupModel;
    /**
     * True when no group model is known or the current group is a system group;
     * updateSystemGroupFlag sets it.
     */
    protected boolean isSystemGroup;

    @Override
    protected int getFooterLayoutRes() {
        return com.dalrinor.R.layout.view_crm2_move_customer_footer;
    }

    protected void initItemTypes() {

        // Three delegates are registered on the same adapter, and updateTypeSelectable later
        // enables only the one matching showType. Phone rows report clicks back to this activity
        // as the item listener.
        phoneType = new CustomerPhoneType(adapter);
        phoneType.setListener(this);
        addItemDelegate((ItemViewDelegate) phoneType);

        locationType = new CustomerLocationType(adapter, false);
        locationType.setOnItemClickListener(new CustomerMapClickListener(this));
        locationType.setOnItemChildViewClickListener(new CustomerListItemClickListener(this));
        addItemDelegate(locationType);

        multiSelectType = new CustomerMultiSelectType(adapter, false);
        multiSelectType.setOnItemClickListener(new CustomerItemClickListener(this));
        addItemDelegate(multiSelectType);
    }

    /**
     * One flag per delegate follows showType. For example, CHOOSE turns on multi-select and turns
     * off phone selectability and map location.
     */
    protected void updateTypeSelectable() {
        phoneType.setSelectable(showType == ShowType.PHONE);
        multiSelectType.setEnabled(showType == ShowType.CHOOSE);
        locationType.setLocationEnabled(showType == ShowType.MAP);
    }

    /**
     * The page info set here is replaced in animateToggle before the request is sent, so only the
     * other request settings matter.
     */
    protected CustomerListGetRequest createListRequest() {
        return new CustomerListGetRequest(1);
    }

    /**
     * The selection is derived from row status through filterActiveCustomers, not from the
     * selectedCustomers map.
     */
    protected List<BaseCustomerModel> getSelectedCustomers() {
        return SaleMenuUtils.filterActiveCustomers(customers);
    }

    protected boolean hasCreatePermission() {
        // The permission lookup returns an int. Only the allow constant grants create, and any
        // other value hides the add action.
        int isUnlockCrm = PermissionDataManager.getInstance().hasOperationPermissionForId(7025L);
        return isUnlockCrm == PermissionDataManager.sPermissionAllow;
    }

    protected boolean hasDeletePermission() {
        return SalePermissionChecker.hasPermissionForId(7030L);
    }

    /**
     * Re-applies status 1 to rows whose id is in selectedCustomers, so a selection carries over to
     * newly set rows. Rows not in the map keep whatever status they already have.
     */
    protected void markSelected() {
        for (BaseCustomerModel model : this.customers) {
            if (!this.selectedCustomers.isEmpty() && this.selectedCustomers.containsKey(model.id)) {
                model.status = 1;
            }
        }
    }

    protected void loadGroups() {
        // Loads from the local group store asynchronously; the result is handled by
        // CustomerGroupCallback.
        CustomerGroupManager.getInstance().loadAllCustomerGroupFromDB(new CustomerGroupCallback(this));
    }

    /**
     * The title is set for each selected item in turn, so if several are marked selected the last
     * one wins.
     */
    protected void updateTitleForGroup() {
        for (MenuItemData item : menuItems) {
            if (item.selected) {
                setTitle(item.name);
            }
        }
    }

    @Override
    public void onLongClick() {
        if (selectMode) {
            resetToNormalMode();
            return;
        }

        // The content panel is sized to the collapsed map height plus the condition panel height,
        // read before that panel is hidden below. The list then fills the space the panel left.
        contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedMapHeight + conditionPanel.getHeight()));

        setRefreshEnabled(false);
        conditionHeaderView.setVisibility(View.VISIBLE);
        if (conditionPanel != null) {
            conditionPanel.setVisibility(View.GONE);
        }
        // Removing the title listener stops the group popup from opening while selecting.
        // resetToNormalMode attaches showWindow again.
        getCustomTitleView().setOnClickListener(null);
        // selectMode flips on each long click. A second long click while selecting returns to
        // normal mode above.
        selectMode = !selectMode;
        showType = ShowType.CHOOSE;
        updateTypeSelectable();
        // Re-setting the same list re-binds every row so the multi-select delegate, now enabled,
        // draws them.
        setItems(customers);
        View view = View.inflate(this, com.dalrinor.R.layout.view_button_cancel, null);
        // The cancel view replaces the back slot, and tapping it leaves select mode the same way a
        // second long click does.
        setupBackCustomView(view);
        view.setOnClickListener(v -> resetToNormalMode());
        updateSystemGroupFlag();
        getTitleIcon().setVisibility(selectMode ? View.GONE : View.VISIBLE);
        setMenuItemsVisible(!selectMode);
        if (selectMode) {
            updateSelectAllState();
            // The select-all text button is added to the right items area. resetToNormalMode
            // removes it again by clearing getCustomItemsView.
            selectAllButton = addRightItemText("全部选择", new SelectAllToggleListener(this));
        } else {
            updateTitleForGroup();
            getBackCustomItemView().removeAllViews();
        }
    }


    /**
     * Reverses onLongClick: refresh back on, default back view, right items removed, footer
     * hidden, phone rows restored and the selection map emptied. Row status values are not touched
     * here.
     */
    public void resetToNormalMode() {
        setRefreshEnabled(true);
        showDefaultBackView();
        getCustomItemsView().removeAllViews();
        conditionHeaderView.setVisibility(View.GONE);
        showType = ShowType.PHONE;
        updateTypeSelectable();
        setItems(customers);
        selectMode = false;
        updateTitleForGroup();
        getTitleIcon().setVisibility(selectMode ? View.GONE : View.VISIBLE);
        setMenuItemsVisible(!selectMode);
        selectedCustomers.clear();
        if (conditionPanel != null) {
            conditionPanel.setVisibility(View.VISIBLE);
        }
        getCustomTitleView().setOnClickListener(null);
        getCustomTitleView().setOnClickListener(view -> showWindow());
    }

    protected void selectAllCustomers() {
        // allSelected decides the status written to every row: true gives 1, false gives 0. Every
        // row is put into selectedCustomers either way. For example, with three rows and
        // allSelected false, all three get status 0 and the map holds three entries.
        int status = allSelected ? 1 : 0;
        for (BaseCustomerModel model : customers) {
            model.status = status;
            selectedCustomers.put(model.id, model);
        }
        setItems(customers);
    }

    protected DBCustomerGroup getGroupFromDB() {
        return CustomerGroupManager.getInstance().getCustomerGroupFromDB(groupId);
    }

    protected void updateSystemGroupFlag() {
        // A missing group model is treated like a system group.
        isSystemGroup = currentGroupModel == null || currentGroupModel.is_system;
    }

    protected void updateSelectAllState() {
        // The title shows the active count. allSelected becomes true once the active count reaches
        // the row count; for example 3 of 3 gives true, and an empty list gives 0 >= 0, also true.
        setTitle("已选" + getSelectedCustomers().size() + "项");
        allSelected = getSelectedCustomers().size() >= customers.size();
        if (selectAllButton != null) {
            selectAllButton.setText(allSelected ? CANCEL_SELECT_ALL_TEXT : SELECT_ALL_TEXT);
        }
    }

    @Override
    protected boolean isUseIntentTitle() {
        // The title is not read from the launching intent; it comes from the selected group menu
        // item.
        return false;
    }

    protected void openCustomerDetail(long customerId) {
        NormalCustomerDetailActivity.start(this, customerId);
    }

    @Override
    public void onItemClick(BaseCustomerModel model) {
        openCustomerDetail(model.id);
    }

    protected void applyGroups(List<CustomerGroupModel> groups, boolean hasSubordinate) {
        // Without subordinates, only the first group with group_type 3 is removed, and the break
        // stops the loop before the index shift matters. This changes the caller's list.
        if (!hasSubordinate) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).group_type == 3) {
                    groups.remove(i);
                    break;
                }
            }
        }

        groupModels.clear();
        groupModels.addAll(groups);
        // Menu items are rebuilt against the current groupId. The first item marked selected
        // supplies the title, groupId and currentGroupModel.
        menuItems = ModelConverter.toCustomerGroupItems(groupId, groupModels);
        for (MenuItemData item : menuItems) {
            if (item.selected) {
                setTitle(item.name);
                groupId = item.id;
                updateSelectedGroup(groupId);
                break;
            }
        }
        getTitleIcon().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListAdapters() {
        // A default sort is appended before the base binds its adapters, so the first list request
        // already carries a sort. loadGroups then fills the group menu.
        sortModels.add(getDefaultSortCondition());
        super.bindListAdapters();
        loadGroups();
    }

    @Override
    public void dismissLoading() {
        // Paired with showLoading below: the loading indicator is only shown or dismissed while
        // the list is empty, so refreshing a populated list keeps its rows on screen.
        if (customers.isEmpty()) {
            super.dismissLoading();
        }
    }

    protected void setMenuItemsVisible(boolean visible) {
        // Search and add are hidden together in select mode and shown together when it ends.
        findMenuItem(com.dalrinor.R.id.crm_search).setVisible(visible);
        findMenuItem(com.dalrinor.R.id.crm_add).setVisible(visible);
    }

    public void onGroupsLoaded(List<CustomerGroupModel> groups) {
        // A null or empty result is ignored, so the menu keeps its previous groups. Otherwise the
        // subordinate check runs and its listener receives the groups.
        if (!ListUtils.isEmpty(groups)) {
            CrmSaleUtils.checkHasSubordinate(new CustomerListDbListener(this, groups));
        }
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        // The menu must be initialised before findMenuItem can return the add item. The item
        // delegates are created after super.bindContentView.
        initMenu(com.dalrinor.R.menu.menu_right, "", this);
        findMenuItem(com.dalrinor.R.id.crm_add).setVisible(hasCreatePermission());
        initItemTypes();
        layoutDeleteCustomer.setVisibility(hasDeletePermission() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String returnValue;
        // A cancelled result or missing data ends here. So does an empty return_value below;
        // otherwise that value is passed to the action.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        returnValue = data.getStringExtra("return_value");
        if (TextUtils.isEmpty(returnValue)) {
            return;
        }
        List<BaseCustomerModel> selectedCustomers = SaleMenuUtils.filterActiveCustomers(customers);
        switch (requestCode) {
            // Request code 1 is the only one handled. The active rows at return time are the
            // customers deleted.
            case 1: // 删除客户
                deleteCustomers(returnValue, selectedCustomers);
                break;
        }
    }

    protected void addCustomersToGroup(List<BaseCustomerModel> customers) {
        String customerIds = joinCustomerIds(customers);
        // The request carries the customers as a comma-joined id string, and the current groupId
        // as the single group.
        GroupRelationCreateRequest request = new GroupRelationCreateRequest(2);
        request.customer_ids = customerIds;
        request.group_ids = String.valueOf(groupId);
        showLoading();
        CustomerDataManager.getInstance().customerGroupRelationCreate(request, new CRMCustomerList4NormalCallback(this));
    }

    public void onAddGroup() {
        List<BaseCustomerModel> selectedCustomers = SaleMenuUtils.filterActiveCustomers(customers);
        if (ListUtils.isEmpty(selectedCustomers)) {
            ToastUtils.showToast("请选择客户");
            return;
        }
        // Same rule as updateSystemGroupFlag, computed locally so the dialog items match the
        // current group.
        boolean isSystem = currentGroupModel == null || currentGroupModel.is_system;
        List<ListDialogModel> items = SaleMenuUtils.getCustomerGroupDialogs(isSystem);
        CRMListDialog dialog = new CRMListDialog(this);
        dialog.setItems(items);
        dialog.setItemClickListener(new CustomerGroupDialogItemListener(this, items, selectedCustomers, dialog));
        dialog.show();
    }

    @Override
    public void onBizChanceChanceSuccess() {
        animateToggle(false);
    }

    public void onChangeCustomerOwner() {
        List<BaseCustomerModel> selectedCustomers = SaleMenuUtils.filterActiveCustomers(customers);
        if (ListUtils.isEmpty(selectedCustomers)) {
            ToastUtils.showToast("请选择客户");
            return;
        }

        List<Long> changeCustomers = new ArrayList<>();
        // Every selected customer must share the first one's open sea id. For example, ids 5, 5, 7
        // fail at the third, show the toast and load nothing. The ids are collected only while
        // they match.
        long firstOpenseaId = selectedCustomers.get(0).open_sea_id;

        for (int i = 0; i < selectedCustomers.size(); i++) {
            if (i != 0 && firstOpenseaId != selectedCustomers.get(i).open_sea_id) {
                ToastUtils.showToast("所选客户不属于同一个公海");
                return;
            }
            changeCustomers.add(selectedCustomers.get(i).id);
        }
        CrmSaleUtils.loadOpenSeaRules(firstOpenseaId, new CustomerOwnerLoadListener(this, changeCustomers));
    }

    @Override
    public void onContactChangeSuccess() {
        animateToggle(false);
    }

    @Override
    public void onContactPrimaryChange() {
        animateToggle(false);
    }

    @Override
    public void onCustomerChangeSuccess() {
        animateToggle(false);
    }

    @Override
    public void onCustomerGroupIncrementComplete() {
        loadGroups();
    }

    public void onDeleteCustomer() {
        List<BaseCustomerModel> customers = SaleMenuUtils.filterActiveCustomers(this.customers);
        if (ListUtils.isEmpty(customers)) {
            ToastUtils.showToast("请选择客户");
            return;
        }
        // The recycle rule lookup is asynchronous. CustomerRecycleRuleListener receives the
        // selected customers to continue the delete.
        RecycleDataManager.getInstance().getRecycleRuleType(1, new CustomerRecycleRuleListener(this, customers));
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData item, int position) {
        // Only the clicked item is marked selected here. Other items' flags are cleared first.
        for (MenuItemData other : menuItems) {
            other.selected = false;
        }
        // The clicked item's group becomes current: title, groupId and currentGroupModel are
        // updated before the list reloads.
        item.selected = true;
        setTitle(item.name);
        groupId = item.id;
        updateSelectedGroup(groupId);
        loadGroupFromDbAndRefresh();
    }

    private void loadGroupFromDbAndRefresh() {
        // If the local store has no such group, currentGroupModel keeps its earlier value. The
        // reload below runs either way.
        DBCustomerGroup group = getGroupFromDB();
        if (group != null) {
            currentGroupModel = group.transformDBToModel();
            updateSystemGroupFlag();
        }
        animateToggle(false);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        super.onLoadMore(view);
        // After the base handles the pull, the next page is requested with the unchanged filters.
        animateToggle(true);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case com.dalrinor.R.id.crm_add:
                // A customer is created inside the current group only when that group is known and
                // not a system group. Otherwise the default create screen opens.
                if (currentGroupModel != null && !currentGroupModel.is_system) {
                    CustomerCreateActivity.startForGroup(this, groupId);
                } else {
                    CustomerCreateActivity.startDefault(this);
                }
                break;
            case com.dalrinor.R.id.crm_search:
                SearchDialogCustomerFragment fragment = new SearchDialogCustomerFragment();
                fragment.setStyle(SearchDialogCustomerFragment.STYLE_NO_TITLE, com.dalrinor.R.style.processDialog);
                fragment.show(getSupportFragmentManager());
                break;
        }
        // Returns false even for the two handled items.
        return false;
    }

    @Override
    public void onPhoneClick(String phone) {
        // The phone string may hold several numbers. They are parsed into a list, a choice dialog
        // opens when any exist, and a toast says no primary contact or contact method exists when
        // none do.
        List<String> phoneList = CommonUtils.parseStringList(phone);
        if (!ListUtils.isEmpty(phoneList)) {
            CommonUtils.showPhoneChoiceDialog(this, phoneList);
        } else {
            ToastUtils.showToast("暂无主要联系人和联系方式");
        }
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        // A pull-to-refresh restarts paging at page 1 through animateToggle(false).
        animateToggle(false);
    }


    @Override
    public void onTranslationBaiduMapClick() {
        super.onTranslationBaiduMapClick();
        // Restores the default back view after the base handles the map click.
        showDefaultBackView();
    }

    @Override
    protected void prepareData() {
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();
        // Each manager is asked to fetch its incremental data. The null arguments mean no callback
        // is attached here.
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
    protected void register() {
        // Registers this activity with the same six managers that unregister releases. That is how
        // the change and group callbacks above reach it.
        ContactManager.getInstance().register(this);
        CustomerDataManager.getInstance().register(this);
        CustomerGroupManager.getInstance().register(this);
        WhiteListManager.getInstance().register(this);
        CooperatorManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    public void showLoading() {
        if (customers.isEmpty()) {
            super.showLoading();
        }
    }

    public void showWindow() {
        // The popup is anchored to the toolbar and built from the current menuItems. Item clicks
        // come back to onItemClick with a MenuItemData.
        new CustomerPopView(this).show(toolbar, menuItems, this, getPopType());
    }

    protected int getPopType() {
        // Popup style passed to CustomerPopView; subclasses can override it.
        return 1;
    }


    @Override
    protected void unregister() {
        ContactManager.getInstance().unregister(this);
        CustomerGroupManager.getInstance().unregister(this);
        CustomerDataManager.getInstance().unregister(this);
        WhiteListManager.getInstance().unregister(this);
        CooperatorManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
    }

    @Override
    protected void initPullLayout() {
        super.initPullLayout();
        // In map mode with no customers the map moves to its default center, and the location icon
        // switches to the list image. The row delegates are then synced and the current rows set.
        if (showType == ShowType.MAP) {
            if (customers.size() == 0) {
                moveToDefaultCenter();
            }
            iv_crm_location.setImageResource(com.dalrinor.R.drawable.icon_list_normal_crm);
        }
        updateTypeSelectable();
        setItemsAndRefresh(customers, false);
    }


    @Override
    protected void onMapHiding() {
        super.onMapHiding();
        // In map mode the content panel shrinks to the collapsed map height and the icon switches
        // to the map image. Otherwise the map view is made visible.
        if (showType == ShowType.MAP) {
            contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedMapHeight));
            iv_crm_location.setImageResource(com.dalrinor.R.drawable.icon_map_normal);
        } else {
            mapBaidu.setVisibility(View.VISIBLE);
        }
    }

    protected void addCustomerAddress(FormAddressFieldModel address, long customerId) {
        CustomerAddAddressRequest request = new CustomerAddAddressRequest();
        request.setCustomer_id(customerId);
        request.setCustomer_address(address);
        showLoading();
        // The loading state is shown before the request. CustomerAddressAddCallback handles the
        // reply.
        CustomerDataManager.getInstance().addCustomerAddress(request, new CustomerAddressAddCallback(this));
    }

    /**
     * Joins ids with commas and no trailing comma. For example ids 11, 12, 13 give "11,12,13", one
     * id gives "11", and an empty list gives "".
     */
    protected String joinCustomerIds(List<BaseCustomerModel> customers) {
        StringBuilder customerIds = new StringBuilder();
        for (int i = 0; i < customers.size(); i++) {
            if (i != (customers.size() - 1)) {
                customerIds.append(customers.get(i).id).append(",");
            } else {
                customerIds.append(customers.get(i).id);
            }
        }
        return customerIds.toString();
    }

    public void animateToggle(boolean isLoadMore) {
        // A fresh load shows loading only for an empty list. Load-more skips it so rows stay
        // visible.
        if (!isLoadMore) {
            showLoadingIfEmpty();
        }
        CustomerListGetRequest request = createListRequest();
        // Group, saved filter, conditions and sort are sent only when set: -1 ids and empty lists
        // are left off the request.
        if (groupId != -1) {
            request.group_id = groupId;
        }
        if (filterId != -1) {
            request.filter_id = filterId;
        }

        if (!ListUtils.isEmpty(filterModels)) {
            request.conditions = filterModels;
        }

        if (!ListUtils.isEmpty(sortModels)) {
            request.sort = sortModels;
        }
        // Load-more with rows present moves to the next page, for example page 1 to 2. Any other
        // call, including load-more on an empty list, restarts at page size 20, page 1.
        if (isLoadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0);
        }
        request.page_info = pageInfo;
        fetchCustomerList(request, isLoadMore);
    }

    protected void moveCustomersToGroup(List<BaseCustomerModel> selectedCustomers) {
        String customerIds = joinCustomerIds(selectedCustomers);
        showLoading();
        // The current groupId and the joined ids go to the group loader.
        // CustomerGroupSelectListener2 completes the move.
        CrmSaleUtils.loadCustomerGroups(groupId, CRMCustomerList4NormalActivity.this, new CustomerGroupSelectListener2(this, customerIds));
    }

    protected void fetchCustomerList(CustomerListGetRequest request, boolean isLoadMore) {
        showLoading();
        // CustomerListCallback receives isLoadMore so it can tell a next page from a fresh first
        // page.
        CustomerDataManager.getInstance().getCustomerListFromHttp(request, new CustomerListCallback(this, isLoadMore));
    }

    @Override
    protected void onFilterConditionChanged(List<ConditionFilterModel> conditionModels, Long filterId) {
        // A null filter id becomes -1, and the base receives that normalized value rather than
        // null.
        if (filterId != null) {
            this.filterId = filterId;
        } else {
            this.filterId = -1;
        }
        // Conditions are replaced, not merged, before reloading from page 1.
        filterModels.clear();
        filterModels.addAll(conditionModels);
        animateToggle(false);
        super.onFilterConditionChanged(conditionModels, this.filterId);
    }

    @Override
    protected void onSortConditionChanged(ConditionSoreModel sortModel) {
        // Sort holds exactly one model after a change, replacing the default added in
        // bindListAdapters.
        sortModels.clear();
        sortModels.add(sortModel);
        animateToggle(false);
        super.onSortConditionChanged(sortModel);
    }


    protected void updateSelectedGroup(long currentGroupId) {
        // Finds the group model by id and refreshes the system flag. If no group matches,
        // currentGroupModel stays unchanged.
        for (CustomerGroupModel groupModel : groupModels) {
            if (groupModel.id == currentGroupId) {
                this.currentGroupModel = groupModel;
                updateSystemGroupFlag();
                break;
            }
        }
    }

    protected void selectGroupForCustomers(List<BaseCustomerModel> selectedCustomers) {
        String customerIds = joinCustomerIds(selectedCustomers);
        showLoading();

        // Same flow as moveCustomersToGroup, but CustomerGroupSelectListener completes the
        // selection.
        CrmSaleUtils.loadCustomerGroups(groupId, CRMCustomerList4NormalActivity.this, new CustomerGroupSelectListener(this, customerIds));
    }


    protected void deleteCustomers(String value, List<BaseCustomerModel> selectedCustomers) {
        String customerIds = joinCustomerIds(selectedCustomers);
        showLoading();
        // The value is the return_value string from onActivityResult, sent with the comma-joined
        // ids.
        CustomerDataManager.getInstance().customerDelete(customerIds, value, new CRMCustomerListDeleteCallback(this));
    }

    @Override
    protected void onFooterAttached(View footerView) {
        super.onFooterAttached(footerView);
        this.footerView = footerView;
        // Header and footer fields alias one view, so showing the header in select mode shows this
        // footer.
        conditionHeaderView = footerView;
        // The footer stays hidden until select mode shows it in onLongClick.
        conditionHeaderView.setVisibility(View.GONE);
    }
}
