/*
 * Lists open-sea customers for the service module on top of CRMCustomerList4SeaActivity, swapping
 * in the service request, data managers, filter panel and pull-layout type. The list of open seas
 * is read from the local database through loadOpenSeaList and refreshed by
 * refreshOpenSeaIncrement. Customer pages are fetched over HTTP by fetchCustomers, whose callback
 * learns whether the response is a further page. prepareData starts the same incremental syncs as
 * the normal customer list.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.type.SeaCustomerType;
import com.dalrinor.crm2.sale.controller.type.ServiceSeaCustomerType;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SeaActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogCustomerFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ServiceSeaFormSubMenuPanel;

import java.util.List;

public class ServiceCustomerList4SeaActivity extends CRMCustomerList4SeaActivity {
    @Override
    protected boolean hasOpenSeaPermission() {
        // Only an exact match with sPermissionAllow grants open-sea permission; any other status
        // counts as none.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7090L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.crm_add:
                //跳转到新建公海客户
                ServiceCustomerCreateActivity.startForSea(this, currentOpenSeaId.longValue());
                break;
            case R.id.crm_search:
                ServiceSearchDialogCustomerFragment f = new ServiceSearchDialogCustomerFragment();
                // These arguments mark the search as open-sea and carry the sea id; the normal
                // list shows the same dialog without arguments.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_open_sea",true);
                bundle.putLong("open_sea_id",currentOpenSeaId);
                f.setArguments(bundle);
                f.setStyle(1, R.style.processDialog);
                f.show(getSupportFragmentManager());
                break;
        }

        // Returns false for handled and unhandled items alike.
        return false;
    }

    /**
     * Same sequence as the normal customer list; each call only starts a refresh, and none is
     * awaited.
     */
    @Override
    protected void prepareData() {
        //客户分组
        ServiceGroupDataManager.getInstance().getGroupIncrement();
        //回收站
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();

        //获取搜索数据
        ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
        //获取搜索数据
        ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
        //退公海规则
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();

        // refreshOpenSeaIncrement makes this same call when the parent asks for fresh seas.
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();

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

    @Override
    protected void register() {
        // Unlike the normal list, the sea manager is registered and the contact, group and
        // cooperator managers are not; unregister must mirror these three.
        ServiceSeaDataManager.getInstance().register(this);
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceWhiteListDataManager.getInstance().register(this);
    }

    @Override
    protected FormSubMenuPanel initConditionPanel() {
        return new ServiceSeaFormSubMenuPanel(this);
    }

    @Override
    protected void unregister() {
        ServiceSeaDataManager.getInstance().unregister(this);
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceWhiteListDataManager.getInstance().unregister(this);
    }

    @Override
    protected SeaCustomerType initPullLayout() {
        return new ServiceSeaCustomerType();
    }

    @Override
    protected CustomerListGetRequest createRequest() {
        // Built with 2, where the normal list uses 1 and the map view uses 3.
        return new ServiceCustomerListGetRequest(2);
    }

    @Override
    protected void refreshOpenSeaIncrement() {
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
    }

    @Override
    protected void loadOpenSeaList(DMListener<List<DBRuleOpenSea>> listener) {
        // Reads the stored open seas from the database and delivers them to the parent's listener
        // asynchronously.
        ServiceSeaDataManager.getInstance().loadOpenSeaListFromDb(listener);
    }

    @Override
    protected void fetchCustomers(CustomerListGetRequest request, boolean isLoadMore) {
        showLoading();
        // A new callback is made per request, so each response is handled with the isLoadMore flag
        // of its own request.
        ServiceCustomerDataManager.getInstance().getCustomerListFromHttp(request, new CustomerSeaListCallback(this, isLoadMore));
    }

}
