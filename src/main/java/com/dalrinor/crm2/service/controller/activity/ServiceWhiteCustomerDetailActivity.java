/*
 * Specializes the shared white-list customer detail screen with service-side data calls, a
 * permission check for moving a customer out of the white list, and its own tab and fragment set.
 * One launcher carries only customer_id, the other the whole WhiteListBiz under white_model. The
 * move-out action and the header arrow both read whiteListBiz, so they depend on that field being
 * set. register and onReleaseResources pair up on ServiceCustomerDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.ui.activity.WhiteCustomerDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerActiveFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerContactFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerDetailLogFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerExecutionFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerOrderFragment;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceWhiteCustomerDetailActivity extends WhiteCustomerDetailActivity {

    /**
     * This launch path supplies only the id and puts no WhiteListBiz into the intent.
     */
    public static void start(Context activity, long customerId) {
        Intent intent = new Intent(activity, ServiceWhiteCustomerDetailActivity.class);
        intent.putExtra("customer_id", customerId);
        activity.startActivity(intent);
    }

    /**
     * Uses the same white_model key as ServiceWhiteCustomerFormDetailActivity.start.
     */
    public static void start(Context activity, WhiteListBiz whiteListBiz) {
        Intent intent = new Intent(activity, ServiceWhiteCustomerDetailActivity.class);
        intent.putExtra("white_model", whiteListBiz);
        activity.startActivity(intent);
    }

    @Override
    protected void loadCustomerExtend(long id, DMListener<CustomerExtend> listener) {
        showLoading();
        // Passes 2 as the second argument where the recycle screen passes 1.
        ServiceCustomerDataManager.getInstance().getCustomerExtend(id, 2, listener);
    }

    @Override
    protected void fillTabCounts(List<TabModel> tabs, CustomerTotalBean customerTotalBean) {
        fillTabCountsForType(2, tabs, customerTotalBean);
    }

    @Override
    protected void moveOutWhiteList(String message) {
        // Builds a one-element list from whiteListBiz.customer_id rather than the customerId
        // field; whiteListBiz must be non-null or this throws NullPointerException, and the
        // manager takes a list of ids.
        List<Long> ids = new ArrayList<>();
        ids.add(whiteListBiz.customer_id);
        showLoading();
        ServiceWhiteListDataManager.getInstance().CustomerMoveOutWhiteList(ids, message, new WhiteCustomerDeleteCallback(this));
    }

    @Override
    protected boolean hasMoveOutPermission() {
        // Allowed only when the code for operation 7221 equals the allow value exactly.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7221L) == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected void onReleaseResources() {
        ServiceCustomerDataManager.getInstance().unregister(this);
    }

    @Override
    protected void fetchCustomer2(long id, DMListener<DBCustomer> callback) {
        ServiceCustomerDataManager.getInstance().fetchCustomer(id, callback);
    }

    @Override
    protected void fetchCustomerTotal(long id, ResultCallBack<CustomerTotalBean> callBack) {
        ServiceCustomerDataManager.getInstance().getCustomerTotal(id, callBack);
    }

    @Override
    public void onHeadArrowViewClicked() {
        // Passes whiteListBiz on as it is; if it is null, the form screen's initData loads
        // nothing.
        ServiceWhiteCustomerFormDetailActivity.start(this, whiteListBiz);
    }

    @Override
    public void register() {
        ServiceCustomerDataManager.getInstance().register(this);
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        Map<String, CRMDetailFragment> fragmentMap = new HashMap<>();
        // Same keys 0 to 4 as the sea and recycle screens, but the first four fragments get
        // CustomerType.White.
        fragmentMap.put("0", ServiceCustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        fragmentMap.put("1", ServiceCustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        fragmentMap.put("2", ServiceCustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        fragmentMap.put("3", ServiceCustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        fragmentMap.put("4", ServiceCustomerDetailLogFragment.newInstance(customerId));
        return fragmentMap;
    }

    @Override
    protected List<TabModel> loadTabs() {
        // 移除费用和商机标签
        List<TabModel> temp = SaleMenuUtils.getCustomerTabs();
        // Same in-place removal as the sea screen: i-- steps back after each remove, so the item
        // that slides into position i is still tested.
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getTabID() == CRMCustomerTabs.FEE.getRelateId() || temp.get(i).getTabID() == CRMCustomerTabs.BIZ_CHANCE.getRelateId()) {
                temp.remove(i);
                i--;
            }
        }
        return temp;
    }
}
