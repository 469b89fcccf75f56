/*
 * The service module's "my orders" list screen. It plugs service-side data managers, a search
 * dialog, a condition panel and its own request type into the shared OrderListActivity.
 * prepareData starts a batch of incremental refreshes, and register and unregister attach and
 * detach this screen from ServiceOrderDataManager. loadOrders builds a ServiceOrderListGetRequest
 * from the inherited group, filter, condition, sort and paging state. It then hands the response
 * to an OrderListCallback that carries the loadMore flag.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderListActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogOrderFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceOrderListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ServiceFormSubMenuPanel;

public class ServiceMineOrderListActivity extends OrderListActivity {

    /**
     * Both menu branches only launch another screen, and the method returns false for every item,
     * including ids not handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.crm_add:
                // 新建订单
                ServiceOrderCreateActivity.start(this);
                break;
            case R.id.crm_search:
                // 搜索订单
                ServiceSearchDialogOrderFragment f = new ServiceSearchDialogOrderFragment();
                // The search dialog is styled with the processDialog theme before it is shown on
                // this activity's support fragment manager.
                f.setStyle(1, R.style.processDialog);
                f.show(getSupportFragmentManager());
                break;
        }
        return false;
    }

    @Override
    protected void prepareData() {
        // Kicks off incremental refreshes of groups, recycle rules, white list rules, filters,
        // open-sea rules, customer permissions, products, categories and forms. Each call is
        // issued one after another here and none of their results is read by this method.
        ServiceGroupDataManager.getInstance().getGroupIncrement();
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
        ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        //产品相关
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormManager.getInstance().getFormDataManager().getFormIncrement();

        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    @Override
    protected void register() {
        // Must stay paired with unregister, which removes this same activity from
        // ServiceOrderDataManager.
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected FormSubMenuPanel initConditionPanel() {
        return new ServiceFormSubMenuPanel(this);
    }

    @Override
    protected void unregister() {
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void loadOrders(boolean loadMore) {
        ServiceOrderListGetRequest request = new ServiceOrderListGetRequest();
        // The group id is always sent, while the filter, conditions and sort below are attached
        // only when set. A filterId of -1 means no saved filter is chosen, and empty condition or
        // sort lists leave those request fields unassigned.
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

        // Paging only advances when loading more onto a non-empty list. For example, two load-more
        // calls after a refresh bump the existing page field twice. A refresh, or a load-more on
        // an empty list, replaces pageInfo with a fresh PageInfoModel(20, 1, 0L), so paging
        // restarts instead of continuing.
        if (loadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0L);
        }

        request.page_info = pageInfo;

        // The loading indicator is shown before the request is sent, and the OrderListCallback
        // receives this screen plus the loadMore flag.
        showLoading();
        ServiceOrderDataManager.getInstance().getOrderListFromHttp(request, new OrderListCallback(this, loadMore));
    }

    @Override
    protected void openDetail(OrderModel item) {
        // Opens the service order detail screen with only the tapped order's id.
        ServiceOrderDetailActivity.start(this, item.id);
    }

    @Override
    protected int initFooter() {
        return 2;
    }

    @Override
    protected String initHeader() {
        return "crm_service_order_group";
    }

}
