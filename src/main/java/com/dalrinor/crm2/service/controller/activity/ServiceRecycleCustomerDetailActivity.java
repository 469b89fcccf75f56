/*
 * Specializes the shared recycle-bin customer detail screen by answering each parent hook with a
 * call to ServiceCustomerDataManager, or to ServiceRecycleDataManager for recovery and deletion,
 * and by supplying its own fragment set. There are two launch paths: start passes a customer id,
 * while startWithFilter passes a recycle id and a filter bean. The header click forwards those
 * recycle fields to ServiceRecycleDataDetailActivity with the CUSTOMER show type. register and
 * onReleaseResources add this activity to the customer manager and remove it again, so they must
 * stay paired.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleCustomerDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerActiveFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerContactFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerDetailLogFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerExecutionFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceCustomerOrderFragment;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRecycleCustomerDetailActivity extends RecycleCustomerDetailActivity {

    /**
     * Carries the recycle entry id and the filter under the keys recycleId and FILTER_BEAN, and
     * puts no customer id, unlike start.
     */
    public static void startWithFilter(Context context, long recycleId, RecycleCommonFilterBean filterBean) {
        Intent intent = new Intent(context, ServiceRecycleCustomerDetailActivity.class);
        intent.putExtra("FILTER_BEAN", filterBean);
        intent.putExtra("recycleId", recycleId);
        context.startActivity(intent);
    }

    /**
     * Puts only customer_id, so this launch path supplies no recycleId or filter bean.
     */
    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, ServiceRecycleCustomerDetailActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void loadCustomerExtend(long id, DMListener<CustomerExtend> listener) {
        // The loading indicator is shown before the request goes out; 1 is passed as the second
        // argument, where the white-list screen passes 2 to the same manager method.
        showLoading();
        ServiceCustomerDataManager.getInstance().getCustomerExtend(id, 1, listener);
    }

    @Override
    protected int getRecycleType() {
        // Same value 2 that fillTabCounts passes to fillTabCountsForType.
        return 2;
    }

    @Override
    public void onHeadViewViewClicked() {
        // Reuses the recycleId and filterBean this screen was opened with; CUSTOMER makes the
        // target's initData take its customer-loading branch.
        ServiceRecycleDataDetailActivity.startWithFilter(this, recycleId, filterBean, RecycleDataDetailActivity.ShowType.CUSTOMER);
    }

    @Override
    protected void onReleaseResources() {
        // Undoes register; without it this activity would stay registered with the singleton
        // manager after release.
        ServiceCustomerDataManager.getInstance().unregister(this);
    }

    @Override
    protected void fillTabCounts(List<TabModel> tabs, CustomerTotalBean totalBean) {
        fillTabCountsForType(2, tabs, totalBean);
    }

    @Override
    protected void recoverData(List<Long> ids, ResultCallBack<String> callBack) {
        // Recovery and deletion both go to the recycle manager rather than the customer manager,
        // and both report back through a String callback.
        ServiceRecycleDataManager.getInstance().recoveryData(ids, callBack);
    }

    @Override
    protected void deleteData(List<Long> ids, ResultCallBack<String> callBack) {
        ServiceRecycleDataManager.getInstance().deleteData(ids, callBack);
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
    public void register() {
        ServiceCustomerDataManager.getInstance().register(this);
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        Map<String, CRMDetailFragment> fragmentMap = new HashMap<>();
        // Keys are the strings 0 to 4; the first four fragments get CustomerType.Recycle while the
        // log fragment takes only the id, and customerId must already be set when this map is
        // built.
        fragmentMap.put("0", ServiceCustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentMap.put("1", ServiceCustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentMap.put("2", ServiceCustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentMap.put("3", ServiceCustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentMap.put("4", ServiceCustomerDetailLogFragment.newInstance(customerId));
        return fragmentMap;
    }
}
