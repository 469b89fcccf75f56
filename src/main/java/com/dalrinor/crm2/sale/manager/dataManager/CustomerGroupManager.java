/*
 * Process-wide singleton for customer groups, with an in-memory list in front of the database.
 * Loads return a copy of that list when it is non-empty and otherwise queue a background task on
 * singleThread. HTTP calls fetch increments, refresh group settings and add groups, each through
 * its own callback class. clearInstance closes the DB manager and drops the singleton, so the next
 * getInstance builds a new one.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.request.GroupAddRequest;
import com.dalrinor.crm2.sale.model.request.GroupIncrementRequest;
import com.dalrinor.crm2.sale.model.request.GroupRefreshRequest;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分组管理
 */

public class CustomerGroupManager extends CrmDataManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CustomerGroupManager instance;

    /**
     * In-memory cache; an empty list makes loadAllCustomerGroupFromDB go to the background task
     * instead.
     */
    List<CustomerGroupModel> groups = new ArrayList<>();

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    private CustomerGroupManager() {
    }

    public static CustomerGroupManager getInstance() {
        if (instance == null) {
            synchronized (CustomerGroupManager.class) {
                if (instance == null) {
                    instance = new CustomerGroupManager();
                }
            }
        }
        return instance;
    }

    public DBCustomerGroup getCustomerGroupFromDB(long groupId) {
        return getDaoSession().getDBCustomerGroupDao().load(groupId);
    }

    public void getGroupIncrement() {
        getGroupIncrement(null);
    }

    public void loadAllCustomerGroupFromDB(ResultCallBack<List<CustomerGroupModel>> listener) {
        loadAllCustomerGroupFromDB(listener, true);
    }

    public void loadCustomerGroupFromDBByType(int type, ResultCallBack<List<CustomerGroupModel>> listener) {
        loadCustomerGroupFromDBByType(null, type, listener);
    }

    public void updateGroupToMemory(List<CustomerGroupModel> updateModel, List<Long> deleteId) {
        if (!ListUtils.isEmpty(updateModel) || !ListUtils.isEmpty(deleteId)) {
            // An update replaces a cached group whose id matches; a model whose id is not cached
            // is not added.
            for (CustomerGroupModel customerGroupModel : updateModel) {
                for (int i = 0; i < groups.size(); i++) {
                    if (customerGroupModel.id == groups.get(i).id) {
                        groups.set(i, customerGroupModel);
                    }
                }
            }
            for (Long id : deleteId) {
                for (int i = 0; i < groups.size(); i++) {
                    if (id == groups.get(i).id) {
                        groups.remove(i);
                    }
                }
            }
            // Observers are notified whenever either input list is non-empty, even if no cached
            // group matched.
            notifyAllObservers("onCustomerGroupIncrementComplete");
        }
    }

    public void getGroupIncrement(DMListener<Boolean> listener) {
        GroupIncrementRequest groupIncrementRequest = new GroupIncrementRequest();
        // The request carries the increment identity kept in SaleIncrementStore; the callback also
        // gets the request and the listener, which may be null.
        groupIncrementRequest.identity = SaleIncrementStore.getCustomerGroupIncrement();
        HttpManager.get(groupIncrementRequest, new CustomerGroupIncrementCallback(this, groupIncrementRequest, listener));
    }

    public void loadAllCustomerGroupFromDB(ResultCallBack<List<CustomerGroupModel>> listener, boolean getIncrement) {
        // With no listener the result could not be delivered, so nothing is loaded.
        if (listener == null) {
            return;
        }
        if (groups.size() > 0) {
            // A copy is handed out, so changes to the returned list do not touch the cache.
            listener.onSuccess(new ArrayList<>(groups));
        } else {
            singleThread.submit(new LoadCustomerGroupsTask(this, getIncrement, listener));
        }
    }

    public void loadCustomerGroupFromDBByType(Long customerGroupIds, int type, ResultCallBack<List<CustomerGroupModel>> listener) {
        // Always reads through a background task and never the cache; customerGroupIds may be
        // null, as the two-argument overload passes.
        singleThread.submit(new LoadCustomerGroupsByIdTask(this, type, customerGroupIds, listener));
    }

    public void refreshGroup(GroupRefreshRequest request, ResultCallBack listener) {
        HttpManager.put(request, new CustomerGroupSettingCallback(this, listener));
    }

    public void addGroup(GroupAddRequest request, ResultCallBack<Long> listener) {
        // Returns before any network call when there is nobody to receive the new id.
        if (listener == null) {
            return;
        }
        HttpManager.postString(request, new GroupIdCallback(this, listener));
    }


}
