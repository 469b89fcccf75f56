/*
 * Process-wide manager for the customer white list, created lazily and discarded with
 * clearInstance. Moving customers in and out and fetching pages are HTTP calls whose replies go to
 * per-operation callbacks; each of these methods returns without sending when its callback is
 * null. The white-list rules are synced incrementally from the identity kept in
 * SaleIncrementStore, and getWhiteListRules reads the local copy on the caller's thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.RuleWhiteListIncrementRequest;
import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveInRequest;
import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveOutRequest;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class WhiteListManager extends CrmDataManager {

    /**
     * volatile lets the double-checked init in getInstance publish a fully built instance.
     */
    private static volatile WhiteListManager instance = null;

    private WhiteListManager() {
    }

    /**
     * Synchronized on the class, the same lock getInstance takes, so clearing and creating inside
     * that lock cannot overlap.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static WhiteListManager getInstance() {
        if (instance == null) {
            synchronized (WhiteListManager.class) {
                if (instance == null) {
                    instance = new WhiteListManager();
                }
            }
        }
        return instance;
    }


    /**
     * Move-in is sent as a POST, while move-out below is a DELETE; both pass the id list to the
     * request as given.
     */
    public void CustomerMoveInWhiteList(ArrayList customer_ids, String comment, ResultCallBack callBack) {
        if (callBack == null)
            return;
        WhiteCustomerMoveInRequest request = new WhiteCustomerMoveInRequest();
        request.customer_ids = customer_ids;
        request.comment = comment;
        HttpManager.postString(request, new CustomerChangeCallback4(this, callBack));
    }

    public void CustomerMoveOutWhiteList(List<Long> customer_ids, String comment, ResultCallBack callBack) {
        if (callBack == null)
            return;
        WhiteCustomerMoveOutRequest request = new WhiteCustomerMoveOutRequest();
        request.customer_ids = customer_ids;
        request.comment = comment;
        HttpManager.delete(request, new CustomerChangeCallbackB(this, callBack));
    }

    public void getWhiteListList(final WhiteListGetRequest request, final ResultCallBack<CommonListBean<WhiteListBiz>> callBack) {
        if (callBack == null)
            return;
        HttpManager.postString(request, new WhiteListFetchCallback(this, callBack));
    }

    //获取白名单规则增量
    public void getWhiteListRuleIncrement() {
        // The request starts from the stored rule identity, and RuleWhiteListIncrementCallback
        // receives the request with the reply.
        RuleWhiteListIncrementRequest request = new RuleWhiteListIncrementRequest(SaleIncrementStore.getWhiteListRuleIncrement());
        HttpManager.get(request, new RuleWhiteListIncrementCallback(this, request));
    }

    /**
     * Loads every rule row but returns only the first; with no rows the result is null.
     */
    public DBRuleWhiteList getWhiteListRules() {
        List<DBRuleWhiteList> list = getDaoSession().getDBRuleWhiteListDao().loadAll();
        if (!ListUtils.isEmpty(list))
            return list.get(0);
        return null;
    }

    /**
     * Same request type as getWhiteListList, but the reply goes to WhiteListFetchCallbackB
     * instead.
     */
    public void getWhiteListPage(final WhiteListGetRequest request, final ResultCallBack<CommonListBean<WhiteListBiz>> callBack) {
        if (callBack == null)
            return;
        HttpManager.postString(request, new WhiteListFetchCallbackB(this, callBack));
    }

}
