/*
 * Singleton entry point for DRP customer calls. Each method builds or receives a request and hands
 * it to HttpManager with a callback object from this package, then returns at once. Results reach
 * the caller later through the callback it passed in. The manager passes itself into each
 * callback. After a successful delete, the delete callback also refreshes each removed id.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.dalrinor.drp.model.request.DRPCustomerDeleteRequest;
import com.dalrinor.drp.model.request.DRPCustomerDetailRequest;
import com.dalrinor.drp.model.request.DRPCustomerListRequest;

/**
 * drp客户管理
 */
public class CustomerDataManager extends DataManagerBase {

    private static CustomerDataManager instance;

    private CustomerDataManager() {
    }
    /**
     * Lazily creates the one instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static CustomerDataManager getInstance() {
        if (instance == null) {
            synchronized (CustomerDataManager.class) {
                if (instance == null) {
                    instance = new CustomerDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 客户列表
     */
    public void getCustomerList(DRPCustomerListRequest request, ResultCallBack<DRPCustomerListResponse> callback) {
        HttpManager.postString(request, new CustomerListCallBack(this, callback));
    }

    /**
     * 客户详情
     */
    public void getCustomerDetail(final long id, HttpInterface<DRPCustomerDetailBean> callback) {
        // The request is an anonymous subclass that hands the captured id back as a string, e.g.
        // id 42 gives "42".
        HttpManager.get(new DRPCustomerDetailRequest(){
            @Override protected String getCustomerId() {
                return "" + id;
            }
        }, new CustomerDetailCallback(this, callback));
    }

    public void deleteCustomers(String ids, ResultCallBack callback) {
        DRPCustomerDeleteRequest request = new DRPCustomerDeleteRequest();
        // The same ids string also goes to the callback, which splits it into single ids once the
        // delete succeeds.
        request.ids = ids;

        HttpManager.delete(request, new CustomerDeleteCallback(this, callback, ids));
    }
}
