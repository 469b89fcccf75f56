/*
 * Specializes the shared open-sea customer detail screen by answering each parent hook with a
 * service-side manager call. ServiceCustomerDataManager handles most of them;
 * ServiceContactDataManager is also registered, ServiceSeaDataManager loads the sea rule, and
 * ServiceWhiteListDataManager moves customers into the white list. Every action that changes the
 * customer (owner change, move to another sea, white-list move, delete) first calls showLoading
 * and then passes a callback constructed with this activity. The permission checks compare
 * PermissionDataManager results for fixed operation ids against the allow value.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.ui.activity.SeaCustomerDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerActiveFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerContactFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerDetailLogFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerExecutionFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerOrderFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerChangeOwnerRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceSeaCustomerDetailActivity extends SeaCustomerDetailActivity {


    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, ServiceSeaCustomerDetailActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void fillTabCounts(List<TabModel> tabs, CustomerTotalBean customerTotalBean) {
        fillTabCountsForType(2, tabs, customerTotalBean);
    }

    @Override
    protected void fetchCustomer2(long customerId, DMListener<DBCustomer> callback) {
        // Unlike the recycle and white-list screens, which call fetchCustomer, this screen uses
        // getCustomerFromHttp.
        ServiceCustomerDataManager.getInstance().getCustomerFromHttp(customerId, callback);
    }

    @Override
    protected void fetchCustomerTotal(long customerId, ResultCallBack<CustomerTotalBean> callBack) {
        ServiceCustomerDataManager.getInstance().getCustomerTotal(customerId, callBack);
    }

    @Override
    public void register() {
        // Registers with two managers; onReleaseResources has to remove the activity from both of
        // them.
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceContactDataManager.getInstance().register(this);
    }

    @Override
    protected void onReleaseResources() {
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceContactDataManager.getInstance().unregister(this);
    }

    @Override
    protected void showOwnerDialog() {
        // The open-sea list is loaded using the current open-sea rule id, and the selection is
        // handled by an OpenSeaSelectListener bound to this activity.
        CrmSaleUtils.loadServiceOpenSeas(this, getOpenSeaRuleId(), new OpenSeaSelectListener(this));
    }

    @Override
    public void onViewHeadArrowClicked() {
        // Reads the id from the loaded customer rather than from the customerId field, so customer
        // must already be set.
        ServiceSeaCustomerInfoActivity.start(this, customer.getId());
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        Map<String, CRMDetailFragment> fragmentMap = new HashMap<>();
        fragmentMap.put("0", ServiceCustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.Sea, customerId));
        fragmentMap.put("1", ServiceCustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.Sea, customerId));
        fragmentMap.put("2", ServiceCustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.Sea, customerId));
        fragmentMap.put("3", ServiceCustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.Sea, customerId));
        fragmentMap.put("4", ServiceCustomerDetailLogFragment.newInstance(customerId));
        return fragmentMap;
    }

    @Override
    protected CustomerChangeOwnerRequest createChangeOwnerRequest() {
        // Returns the service-specific request subclass; changeCustomerOwner accepts any
        // CustomerChangeOwnerRequest and hands it to the manager as it is.
        return new ServiceCustomerChangeOwnerRequest();
    }

    @Override
    protected boolean hasMorePermission() {
        // Access is granted only when the code for operation 7201 equals the allow value exactly;
        // every other code counts as denied.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7201L) == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected boolean hasEditPermission() {
        // Same exact-match check as hasMorePermission, for operation id 7091.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7091L) == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected void loadOpenSeaRule() {
        // A customer without an open-sea id gets no rule lookup, and OpenSeaRuleCallback is never
        // invoked.
        if (customer.getOpen_sea_id() != null) {
            ServiceSeaDataManager.getInstance().loadOpenSeaRuleFromDbById(customer.getOpen_sea_id(), new OpenSeaRuleCallback(this));
        }
    }

    @Override
    protected void fetchCustomer3(List<Long> ids, long seaId) {
        // Passes the ids and the target sea id to customerFetch; a CustomerClaimCallback bound to
        // this activity receives the result.
        ServiceCustomerDataManager.getInstance().customerFetch(ids, seaId, new CustomerClaimCallback(this));
    }

    @Override
    protected void loadFetchUsers(ResultCallBack<List<Long>> resultCallBack) {
        ServiceCustomerDataManager.getInstance().getServicePermissionUsers(resultCallBack);
    }

    @Override
    protected void changeCustomerOwner(CustomerChangeOwnerRequest customerChangeOwnerRequest) {
        showLoading();
        ServiceCustomerDataManager.getInstance().customerChangeOwner(customerChangeOwnerRequest, new CustomerTransferCallback(this));
    }

    @Override
    protected void translateCustomer(long seaId) {
        showLoading();
        // The manager takes the customer id as a String, so the long id is converted with
        // String.valueOf; deleteCustomer does the same.
        ServiceCustomerDataManager.getInstance().seaCustomerTranslate(String.valueOf(customer.getId()), seaId, new CustomerToSeaCallback(this));
    }

    @Override
    protected void openEditPage() {
        ServiceSeaCustomerEditActivity.start(this, customerId);
    }

    @Override
    protected void moveInWhiteList(ArrayList<Long> ids, String message) {
        showLoading();
        // The id list and the message are passed to the white-list manager as received.
        ServiceWhiteListDataManager.getInstance().CustomerMoveInWhiteList(ids, message, new WhiteListMoveCallback(this));
    }

    @Override
    protected void deleteCustomer(String message) {
        showLoading();
        ServiceCustomerDataManager.getInstance().customerDelete(String.valueOf(customer.getId()), message, new CustomerDeleteCallback(this));
    }

    @Override
    protected int getCustomerSourceType() {
        // Same constant 2 that fillTabCounts passes to fillTabCountsForType.
        return 2;
    }

    @Override
    protected List<TabModel> loadTabs() {
        // 移除费用和商机标签
        List<TabModel> temp = SaleMenuUtils.getCustomerTabs();
        // Removing inside an index loop shifts later items left, and the list from getCustomerTabs
        // is changed in place. Example: with [A, FEE, BIZ_CHANCE, B], FEE is removed at i=1 and
        // BIZ_CHANCE slides to index 1. i-- followed by i++ brings i back to 1, so BIZ_CHANCE is
        // removed too, leaving [A, B]; without i-- it would be skipped.
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getTabID() == CRMCustomerTabs.FEE.getRelateId() || temp.get(i).getTabID() == CRMCustomerTabs.BIZ_CHANCE.getRelateId()) {
                temp.remove(i);
                i--;
            }
        }
        return temp;
    }
}
