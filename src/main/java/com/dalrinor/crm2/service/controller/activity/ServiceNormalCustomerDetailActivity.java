/*
 * The service module's customer detail screen. It overrides hooks of NormalCustomerDetailActivity
 * so that owner change, cooperators, open-sea return, delete, white list, tab counts and edits go
 * through the Service* data managers and service request types. register subscribes this activity
 * to five data managers, and onReleaseResources unsubscribes the same five, so the two lists must
 * be kept in step. loadTabs removes the fee and business-chance tabs, and createFragmentMap
 * supplies the service fragments under string keys "0" to "4". Asynchronous actions each pass a
 * callback object built around this activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.ui.activity.DispatchReasonActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.NormalCustomerDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.CustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerActiveFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerContactFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerDetailLogFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerExecutionFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerOrderFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceCooperatorRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerChangeOwnerRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCooperatorDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceNormalCustomerDetailActivity extends NormalCustomerDetailActivity {
    @Override
    protected CustomerReturnOpenSeaRequest createReturnOpenSeaRequest() {
        // Returns the service subtype so the base flow sends service open-sea return requests.
        return new ServiceCustomerReturnOpenSeaRequest();
    }

    @Override
    protected void loadOpenSeaRule() {
        // Reads the open-sea id from the loaded customer, so the customer must already be fetched
        // when this runs.
        ServiceSeaDataManager.getInstance().loadOpenSeaRuleFromDbById(customer.getOpen_sea_id(), new OpenSeaRuleCallback2(ServiceNormalCustomerDetailActivity.this));
    }


    @Override
    protected void selectOwner() {
        // Uses the same service permission user list as selectCooperator, but with an
        // owner-picking callback.
        ServiceCustomerDataManager.getInstance().getServicePermissionUsers(new SaleOwnerPickCallback(this));
    }

    @Override
    protected void showGroupSetting() {
        // The customer's stored group ids are parsed into longs and handed to the relation screen
        // together with the customer id.
        List<Long> groupIds = CommonUtils.parseLongList(customer.getGroup_ids());
        ServiceGroupRelationControlActivity.startRelationControl(this,
                customerId,
                (ArrayList<Long>) groupIds);
    }

    @Override
    protected CustomerChangeOwnerRequest createChangeOwnerRequest() {
        return new ServiceCustomerChangeOwnerRequest();
    }

    @Override
    protected DBContact getPrimaryContact() {
        DBContact primaryContact = null;
        // Returns null when the customer has no primary contact id, so callers must handle a null
        // contact. The database is only queried when an id is present.
        if (customer.getPrimary_contact_id() != null) {
            primaryContact = ServiceContactDataManager.getInstance().getContactFromDB(customer.getPrimary_contact_id());
        }
        return primaryContact;
    }

    @Override
    protected void loadExecutionFormStatus() {
        // Loads the form icon for form id 21 from the local database, and the result goes to
        // CustomerTabsCallback.
        FormDataManager.getInstance().loadFormIconFromDb(21, new CustomerTabsCallback(this));
    }

    @Override
    protected boolean hasEditPermission() {
        // Editing is allowed without a permission lookup when the current user is the owner, one
        // of the cooperators, or a leader of either. A null customer skips that branch and falls
        // back to operation permission 7084.
        if (customer != null &&
                (CrmSaleUtils.isSelfOrLeader(customer.getOwner_uid()) ||
                        CrmSaleUtils.isSelfOrLeaderById(customer.getCooperator_ids()))) {
            return true;
        }

        return PermissionDataManager.getInstance().hasOperationPermissionForId(7084L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasWorkMethodPermission() {
        // Only the operation permission check decides this. Ownership is not considered, unlike
        // hasEditPermission.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7115L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected void editCustomerInfo() {
        // Opens the service info editor for this customer, passing 4 as the last argument.
        ServiceCustomerInfoEditActivity.startForCrm(ServiceNormalCustomerDetailActivity.this, customer.getId(), 4);
    }

    @Override
    public void iv_crm2_head_arrow() {
        ServiceCustomerInfoDetailActivity.start(ServiceNormalCustomerDetailActivity.this, customer.getId());
    }

    @Override
    protected void onReleaseResources() {
        // Mirrors register: the same five managers, which must be removed here to stop updates
        // reaching a released activity.
        ServiceCustomerDataManager.getInstance().unregister(this);
        ServiceActiveDataManager.getInstance().unregister(ServiceNormalCustomerDetailActivity.this);
        ServiceContactDataManager.getInstance().unregister(ServiceNormalCustomerDetailActivity.this);
        ServiceExecutionDataManager.getInstance().unregister(ServiceNormalCustomerDetailActivity.this);
        ServiceOrderDataManager.getInstance().unregister(ServiceNormalCustomerDetailActivity.this);
    }

    @Override
    protected List<TabModel> loadTabs() {
        List<TabModel> tabList = SaleMenuUtils.getCustomerTabs();
        // Removing while walking forward needs i-- so the element that shifts into slot i is still
        // checked. For example, with tabs [A, FEE, BIZ_CHANCE, B], removing FEE at i=1 moves
        // BIZ_CHANCE into slot 1. The decrement revisits slot 1, so BIZ_CHANCE is removed too
        // instead of being skipped.
        for (int i = 0; i < tabList.size(); i++) {

            if (tabList.get(i).getTabID() == CRMCustomerTabs.FEE.getRelateId() || tabList.get(i)
                    .getTabID() == CRMCustomerTabs.BIZ_CHANCE
                    .getRelateId()) {
                tabList.remove(i);
                i--;
            }
        }
        return tabList;
    }

    @Override
    public void register() {
        ServiceCustomerDataManager.getInstance().register(this);
        ServiceActiveDataManager.getInstance().register(ServiceNormalCustomerDetailActivity.this);
        ServiceContactDataManager.getInstance().register(ServiceNormalCustomerDetailActivity.this);
        ServiceExecutionDataManager.getInstance().register(ServiceNormalCustomerDetailActivity.this);
        ServiceOrderDataManager.getInstance().register(ServiceNormalCustomerDetailActivity.this);
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Keys "0" to "4" map to the active, execution, contact, order and log fragments, each
        // created for the current customerId.
        Map<String, CRMDetailFragment> map = new HashMap<>();
        map.put("0", ServiceCustomerActiveFragment.newInstance(customerId));
        map.put("1", ServiceCustomerExecutionFragment.newInstance(customerId));
        map.put("2", ServiceCustomerContactFragment.newInstance(customerId));
        map.put("3", ServiceCustomerOrderFragment.newInstance(customerId));
        map.put("4", ServiceCustomerDetailLogFragment.newInstance(customerId));
        return map;
    }

    @Override
    protected CooperatorRequest createCooperatorRequest() {
        // Returns the service subtype so cooperator calls use the service request form.
        return new ServiceCooperatorRequest();
    }

    @Override
    protected void selectCooperator() {
        ServiceCustomerDataManager.getInstance().getServicePermissionUsers(new CooperatorUsersCallback(this));
    }

    /**
     * 打开客服客户详情
     */
    public static void start3(Context context, long customerId) {
        // Launches this screen with only the customer id, under the "customer_id" extra.
        Intent intent = new Intent(context, ServiceNormalCustomerDetailActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void deleteCustomer(String reason) {
        // The loading indicator is shown even if customer is null, but the delete request is only
        // sent for a loaded customer. Its id is sent as a string.
        showLoading();
        if (customer != null) {
            ServiceCustomerDataManager.getInstance().customerDelete(String.valueOf(customer.getId()), reason, new CustomerDeleteCallback2(this));
        }
    }


    @Override
    protected String formatOwnerText(String service, String sale) {
        // Example: service "A" and sale "B" produce "A(客服)/B(销售)".
        return service + "(客服)/" + sale + "(销售)";
    }

    @Override
    protected void fetchCustomer2(long customerId, DMListener<DBCustomer> listener) {
        ServiceCustomerDataManager.getInstance().fetchCustomer(customerId, listener);
    }

    @Override
    protected void showDeleteReasonPage(List<String> deleteReasons) {
        // The delete reasons are converted by SaleMenuUtils.getPropertyModelsWithOther. The picked
        // reason returns as an activity result under request code 3.
        DispatchReasonActivity.startForResult(this, 3, "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(deleteReasons));
    }

    @Override
    protected void fetchCustomerTotal(long customerId, ResultCallBack<CustomerTotalBean> callback) {
        ServiceCustomerDataManager.getInstance().getCustomerTotal(customerId, callback);
    }

    @Override
    protected void fillTabCounts(List<TabModel> data, CustomerTotalBean bean) {
        // Passes type 2, the same value getDetailType returns for this screen.
        fillTabCountsForType(2, data, bean);
    }

    @Override
    protected void insertCooperator2(CooperatorRequest request) {
        // Reuses the inherited cooperatorInsertCallback field rather than creating a new callback
        // per call.
        ServiceCooperatorDataManager.getInstance().insertCooperator(request, cooperatorInsertCallback);
    }

    @Override
    protected void requestCooperatorList(CooperatorRequest request, ResultCallBack callback) {
        ServiceCooperatorDataManager.getInstance().getCooperatorList(request, callback);
    }

    @Override
    protected void openExecutionCreate(final long serviceId, final String name) {
        // Starts execution creation in NORMAL_CREATE mode for the given service id and name, tied
        // to the current customer id.
        ServiceExecutionCreateActivity.launch(ServiceNormalCustomerDetailActivity.this, serviceId, name, ExecutionCreateActivity.CreateMode.NORMAL_CREATE, getCustomerId());
    }

    @Override
    protected void requestBackToOpenSeaRule(final DMListener<DBRuleOpenSeaBack> listener) {
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleAsync(listener);
    }

    @Override
    protected void returnOpenSea(CustomerReturnOpenSeaRequest request) {
        // The request built by createReturnOpenSeaRequest reaches the service customer manager
        // here, with the result going to CustomerReturnToSeaCallback.
        ServiceCustomerDataManager.getInstance().customerReturnOpenSea(request,new CustomerReturnToSeaCallback(this));
    }

    @Override
    protected void changeOwner(CustomerChangeOwnerRequest saleChangeOwnerRequest) {
        ServiceCustomerDataManager.getInstance().customerChangeOwner(saleChangeOwnerRequest,new CustomerTransferCallback2(this));
    }

    @Override
    protected void moveInWhiteList(ArrayList<Long> deleteCustomerIds, String reason) {
        showLoading();
        // The caller's list of customer ids and the reason are forwarded as given, after the
        // loading indicator is shown.
        ServiceWhiteListDataManager.getInstance().CustomerMoveInWhiteList(deleteCustomerIds, reason, new MoveInWhiteListCallback(this));
    }

    @Override
    protected int getDetailType() {
        return 2;
    }

}
