/*
 * Lists ordinary customers for the service module by filling the hooks of
 * CRMCustomerList4NormalActivity with service requests, permission ids, data managers and screens.
 * prepareData starts incremental syncs of groups, rules, filters, products and forms. Because
 * register adds this activity to ServiceGroupDataManager, a finished group sync arrives at
 * onCustomerGroupIncrementComplete, which reloads the groups from the local database. Bulk actions
 * on selected customers all follow one path: join the customer ids, show loading, then pass a
 * request to a data manager with a callback bound to this activity. register and unregister must
 * name the same managers.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4NormalActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogCustomerFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerAddAddressRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerListGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRelationCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCooperatorDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ServiceFormSubMenuPanel;

import java.util.ArrayList;
import java.util.List;

public class ServiceCustomerList4NormalActivity extends CRMCustomerList4NormalActivity {
    @Override
    protected CustomerListGetRequest createListRequest() {
        // The same request class is built with 2 by the sea list and with 3 by the map view.
        return new ServiceCustomerListGetRequest(1);
    }

    @Override
    protected boolean hasCreatePermission() {
        // Only an exact match with sPermissionAllow grants create; any other status returned for
        // this id counts as no permission.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7083L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasDeletePermission() {
        // Unlike create, delete is checked through SalePermissionChecker rather than by comparing
        // a status value.
        return SalePermissionChecker.hasPermissionForId(7087L);
    }

    @Override
    protected void loadGroups() {
        // Groups are read from the local database, not the network, and arrive asynchronously in
        // the callback.
        ServiceGroupDataManager.getInstance().loadAllCustomerGroupFromDB(new ServiceCustomerNormalGroupsCallback(this));
    }

    @Override
    protected DBCustomerGroup getGroupFromDB() {
        return ServiceGroupDataManager.getInstance().getCustomerGroupFromDB(groupId);
    }

    @Override
    protected void addCustomersToGroup(List<BaseCustomerModel> customers) {
        // All selected customers are linked to the single group now shown, so group_ids holds just
        // groupId.
        String customerIds = joinCustomerIds(customers);
        GroupRelationCreateRequest request = new ServiceGroupRelationCreateRequest(2);
        request.customer_ids = customerIds;
        request.group_ids = String.valueOf(groupId);

        // Loading is shown before the asynchronous call and nothing here hides it, so that is left
        // to the callback.
        showLoading();
        ServiceCustomerDataManager.getInstance().customerGroupRelationCreate(request, new CustomerRemoveFromGroupCallback(this));
    }

    @Override
    protected int getPopType() {
        return 2;
    }

    @Override
    protected void selectGroupForCustomers(List<BaseCustomerModel> customers) {
        // Identical to moveCustomersToGroup except for the callback: both load the service groups
        // for groupId and hand the joined ids to their own callback.
        String customerIds = joinCustomerIds(customers);

        showLoading();
        CrmSaleUtils.loadServiceCustomerGroups(groupId, this, new ServiceCustomerAddToGroupCallback(this, customerIds));
    }

    @Override
    protected void moveCustomersToGroup(List<BaseCustomerModel> customers) {
        String customerIds = joinCustomerIds(customers);

        showLoading();
        CrmSaleUtils.loadServiceCustomerGroups(groupId, this, new ServiceCustomerTransferCallback(this, customerIds));
    }

    @Override
    public void onChangeCustomerOwner() {
        // Only customers kept by filterActiveCustomers count; if none remain, a toast asks the
        // user to select customers and nothing is loaded.
        List<BaseCustomerModel> customerModels = SaleMenuUtils.filterActiveCustomers(customers);
        if (ListUtils.isEmpty(customerModels)) {
            ToastUtils.showToast("请选择客户");
            return;
        }

        List<Long> ids = new ArrayList<>();
        // Every chosen customer must share the first one's open_sea_id, because a single sea's
        // rules are loaded afterwards. Example: seas 5, 5, 7 pass indexes 0 and 1, then index 2
        // shows the "not in the same open sea" toast and returns, so no rules are loaded.
        long seaId = customerModels.get(0).open_sea_id;
        for (int i = 0; i < customerModels.size(); i++) {
            if (i != 0 && seaId != customerModels.get(i).open_sea_id) {
                ToastUtils.showToast("所选客户不属于同一个公海");
                return;
            }
            ids.add(customerModels.get(i).id);
        }
        // ids keeps the selection order and is used only when every customer passed the check.
        CrmSaleUtils.loadServiceSeaRules(seaId, new CustomerOwnerPickListener(this, ids));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.crm_add:
                // With no current group, or a system group, the default create screen opens; for
                // any other group, the new customer is created for groupId.
                CustomerGroupModel currentGroupModel = this.currentGroupModel;
                if(currentGroupModel == null || currentGroupModel.is_system) {
                    ServiceCustomerCreateActivity.startDefault(this);
                } else {
                    ServiceCustomerCreateActivity.startForGroup(this, groupId);
                }
                break;
            case R.id.crm_search:
                ServiceSearchDialogCustomerFragment f = new ServiceSearchDialogCustomerFragment();
                f.setStyle(1, R.style.processDialog);
                f.show(getSupportFragmentManager());
                break;
        }

        return false;
    }

    /**
     * Each call below only starts an incremental refresh and none is awaited, so they can finish
     * in any order.
     */
    @Override
    protected void prepareData() {
        //客户分组
        ServiceGroupDataManager.getInstance().getGroupIncrement();
        //回收站

        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        // Recycle and white-list rules are refreshed through sale-side managers, not service ones.
        WhiteListManager.getInstance().getWhiteListRuleIncrement();

        //获取搜索数据
        ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
        //获取搜索数据
      ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
        //退公海规则
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();

        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();

        // Customer info permissions also come from the sale-side CustomerDataManager.
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();

        //加载商品信息
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        //商品数据开关
        ProductManager.getInstance().getProductDataManager().refreshCategories();

        // 加载表单信息
        FormManager.getInstance().getFormDataManager().getFormIncrement();

        //加载表单图标信息
        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    /**
     * Called after a group increment finishes; reloading from the database lets the list pick up
     * the synced groups.
     */
    @Override
    public void onCustomerGroupIncrementComplete() {
        loadGroups();
    }

    @Override
    public void onItemClick(BaseCustomerModel item) {
        // Routed through openCustomerDetail so the service detail screen is the single target for
        // item taps.
        openCustomerDetail(item.id);
    }

    /**
     * Five managers are registered here; unregister must remove the same five to keep listeners
     * from outliving the screen.
     */
    @Override
    protected void register() {
        ServiceContactDataManager.getInstance().register(this);
        ServiceGroupDataManager.getInstance().register(this);
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceWhiteListDataManager.getInstance().register(this);

        ServiceCooperatorDataManager.getInstance().register(this);
    }

    @Override
    protected FormSubMenuPanel initConditionPanel() {
        return new ServiceFormSubMenuPanel(this);
    }

    @Override
    protected void unregister() {
        ServiceContactDataManager.getInstance().unregister(this);
        ServiceGroupDataManager.getInstance().unregister(this);
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceWhiteListDataManager.getInstance().unregister(this);

        ServiceCooperatorDataManager.getInstance().unregister(this);
    }

    @Override
    protected void openCustomerDetail(long customerId) {
        ServiceNormalCustomerDetailActivity.start3(this, customerId);
    }

    @Override
    protected void addCustomerAddress(FormAddressFieldModel model, long customerId) {
        // The request pairs the customer id with the address field model taken from the form.
        ServiceCustomerAddAddressRequest request = new ServiceCustomerAddAddressRequest();
        request.setCustomer_id(customerId);
        request.setCustomer_address(model);

        showLoading();
        ServiceCustomerDataManager.getInstance().customerAddAddress(request, new ServiceCustomerAddressCallback(this));
    }

    @Override
    protected void deleteCustomers(String reason, List<BaseCustomerModel> customers) {
        String customerIds = joinCustomerIds(customers);

        showLoading();
        // The reason is sent with the joined ids so a single request covers all selected
        // customers.
        ServiceCustomerDataManager.getInstance().customerDelete(customerIds, reason, new CustomerDeleteCallback3(this));
    }
}
