/*
 * Singleton manager for recycle data. Each request method builds a request, sends it through
 * HttpManager and hands the reply to a dedicated callback object that reports to the caller. Id
 * lists are joined into one comma string before deletion or recovery. Recycle rules are read from
 * the local database on the inherited single-thread executor and delivered through handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleRecycle;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.RecycleDeleteRequest;
import com.dalrinor.crm2.sale.model.request.RecycleRecoveryRequest;
import com.dalrinor.crm2.sale.model.request.RuleRecycleIncrementRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

public class RecycleDataManager extends CrmDataManager{
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile RecycleDataManager instance;
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RecycleDataManager() { }

    /**
     * 清空单例并关闭数据库
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        // After this, the next getInstance call creates a new manager, which opens its own
        // database connection on first use.
        instance = null;
    }

    public static RecycleDataManager getInstance() {
        if (instance == null) {
            synchronized (RecycleDataManager.class) {
                if (instance == null) {
                    instance = new RecycleDataManager();
                }
            }
        }
        return instance;
    }

    public void getCustomerRecycleList(RecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleCustomerBean>> callback) {
        HttpManager.postString(request, new RecycleCustomerListCallback(this, callback));
    }

    public void deleteData(List<Long> ids, final ResultCallBack<String> callback) {
        // Defaults notify to true; the flag is handed on to RecycleDeleteCallback.
        deleteData(ids, true, callback);
    }

    public void deleteData(List<Long> ids, boolean notify, final ResultCallBack<String> callback) {
        // A null or empty list returns without sending a request, so the callback is never called.
        if (ListUtils.isEmpty(ids)) return;
        // The ids go out as one string; for example, [12, 15] becomes "12,15".
        RecycleDeleteRequest request = new RecycleDeleteRequest(longArray2String(ids));
        HttpManager.delete(request, new RecycleDeleteCallback(this, callback, notify));
    }



    public void getFollowRecycleList(RecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleFollowBean>> callback) {
        HttpManager.postString(request, new RecycleFollowListCallback(this, callback));
    }

    public void getContactRecycleList(RecycleDataRequest request, final ResultCallBack<CommonListBean<RecycleContactBean>> callback) {
        HttpManager.postString(request, new RecycleContactListCallback(this, callback));
    }

    public void recoveryData(List<Long> ids, final ResultCallBack<String> callback) {
        // Same empty check as the overload, so an empty list returns here and the callback is
        // never called.
        if (ListUtils.isEmpty(ids)) return;
        recoveryData(ids, true, callback);
    }

    public void recoveryData(List<Long> ids, boolean notify, final ResultCallBack<String> callback) {
        if (ListUtils.isEmpty(ids)) return;
        RecycleRecoveryRequest request = new RecycleRecoveryRequest();
        request.ids = longArray2String(ids);
        // Recovery is sent as a PUT, whereas deletion uses DELETE.
        HttpManager.put(request, new RecycleRecoverCallback(this, callback, notify));
    }

    public void getCustomerFilterList(RecycleDataRequest request, final ResultCallBack<CustomerFilterListBean> callback) {
        HttpManager.postString(request, new CustomerFilterListCallback2(this, callback));
    }

    public void getFollowFilterList(RecycleDataRequest request, final ResultCallBack<FollowFilterListBean> callback) {
        HttpManager.postString(request, new FollowFilterCallback(this, callback));
    }

    public void getContactFilterList(RecycleDataRequest request, final ResultCallBack<ContactFilterListBean> callback) {
        HttpManager.postString(request, new ContactFilterCallback(this, callback));
    }

    public void getOrderFilterList(long page, String fieldName, String fieldValue,
                                   final ResultCallBack<OrderFilterListBean> callback) {
        // The page size is fixed at 20; the caller chooses only the page number and the field name
        // and value to match.
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleDataBySearch(4L,
                new PageInfoModel(20, page),
                new ConditionFilterModel(fieldName, fieldValue, 3));
        HttpManager.postString(request, new OrderFilterCallback(this, callback));
    }

    public void loadRuleRecycleIncrement() {
        // Starts from the increment value stored in SaleIncrementStore.
        RuleRecycleIncrementRequest request = new RuleRecycleIncrementRequest(
                SaleIncrementStore.getRecycleRuleIncrement());
        // The request object is also handed to RuleRecycleIncrementCallback.
        HttpManager.get(request, new RuleRecycleIncrementCallback(this, request));
    }

    public void getRecycleRuleType(int sourceType, DMListener<RecycleRuleType> listener) {
        // Without a listener there is no one to receive the result, so no database read is made.
        if (listener == null) return;
        singleThread.submit(() -> {
            // Runs on singleThread, so it is ordered after any database work submitted there
            // earlier.
            List<DBRuleRecycle> dbRules = getDaoSession().getDBRuleRecycleDao().loadAll();
            RecycleRuleType ruleType = null;
            if (!ListUtils.isEmpty(dbRules)) {
                // Only the first stored rule row is consulted.
                List<RecycleRuleType> types = dbRules.get(0).getRule_type();
                if (!ListUtils.isEmpty(types)) {
                    for (RecycleRuleType type : types) {
                        // The first type matching sourceType wins. If none matches, or no rules
                        // are stored, null is delivered.
                        if (type.type == sourceType) {
                            ruleType = type;
                            break;
                        }
                    }
                }
            }
            // Copied into an effectively final variable so the posted lambda can capture it.
            RecycleRuleType finalRuleType = ruleType;
            // The result is posted to handler instead of being delivered from the executor thread.
            handler.post(() -> listener.onFinish(finalRuleType));
        });
    }
}
