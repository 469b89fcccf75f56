/*
 * Holds one process-wide holder of the service module's data managers and sends incremental-update
 * notices to the manager that owns the changed data. Each sub-manager is taken from its own
 * singleton when the holder is built, and the getters return those stored references.
 * clearInstance drops every sub-manager singleton and then this holder, so the next getInstance
 * builds a new holder that asks each sub-manager class for its instance again. increment parses a
 * JSON list of topic extras and uses the first entry's tab to choose which increment fetch to
 * start.
 */
package com.dalrinor.crm2.service.model;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCooperatorDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.model.bean.TopicExtra;

import java.lang.reflect.Type;
import java.util.List;

/**
 * service 中的数据管理
 */
public class ServiceManager extends BaseManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built holder to
     * other threads.
     */
    private static volatile ServiceManager serviceManager;
    /**
     * Each field is captured once at construction. A holder obtained before clearInstance keeps
     * pointing at the old sub-manager objects.
     */
    private ServiceActiveDataManager activeDataManager = ServiceActiveDataManager.getInstance();
    private ServiceContactDataManager contactDataManager = ServiceContactDataManager.getInstance();
    private ServiceCustomerDataManager customerDataManager = ServiceCustomerDataManager.getInstance();
    private ServiceCooperatorDataManager cooperatorDataManager = ServiceCooperatorDataManager.getInstance();
    private ServiceRecycleDataManager recycleDataManager = ServiceRecycleDataManager.getInstance();
    private ServiceSeaDataManager seaDataManager = ServiceSeaDataManager.getInstance();
    private ServiceOrderDataManager orderDataManager = ServiceOrderDataManager.getInstance();
    private ServiceWhiteListDataManager whiteListDataManager = ServiceWhiteListDataManager.getInstance();
    private ServiceFilterDataManager filterDataManager = ServiceFilterDataManager.getInstance();
    private ServiceExecutionDataManager executionDataManager = ServiceExecutionDataManager.getInstance();
    private ServiceGroupDataManager groupDataManager = ServiceGroupDataManager.getInstance();

    private ServiceManager() {
    }

    /**
     * As a static synchronized method it takes the ServiceManager class lock, the same lock
     * getInstance holds while creating.
     */
    public static synchronized void clearInstance() {
        ServiceActiveDataManager.clearInstance();
        ServiceContactDataManager.clearInstance();
        ServiceCustomerDataManager.clearInstance();
        ServiceCooperatorDataManager.clearInstance();
        ServiceRecycleDataManager.clearInstance();
        ServiceSeaDataManager.clearInstance();
        ServiceOrderDataManager.clearInstance();
        ServiceWhiteListDataManager.clearInstance();
        ServiceFilterDataManager.clearInstance();
        ServiceExecutionDataManager.clearInstance();
        ServiceGroupDataManager.clearInstance();
        // Nulled after the sub-managers are cleared. Callers that kept the old holder still see
        // the old sub-managers; only a new getInstance call picks up the rebuilt set.
        serviceManager = null;
    }

    public static ServiceManager getInstance() {
        // The unlocked check serves the common case. The second check inside the lock stops two
        // threads that both saw null from each creating a holder.
        if (serviceManager == null) {
            synchronized (ServiceManager.class) {
                if (serviceManager == null) {
                    serviceManager = new ServiceManager();
                }
            }
        }
        return serviceManager;
    }

    public ServiceActiveDataManager getActiveDataManager() {
        return activeDataManager;
    }

    public ServiceContactDataManager getContactDataManager() {
        return contactDataManager;
    }

    public ServiceCooperatorDataManager getCooperatorDataManager() {
        return cooperatorDataManager;
    }

    public ServiceCustomerDataManager getCustomerDataManager() {
        return customerDataManager;
    }

    public ServiceExecutionDataManager getExecutionDataManager() {
        return executionDataManager;
    }

    public ServiceFilterDataManager getFilterDataManager() {
        return filterDataManager;
    }

    public ServiceGroupDataManager getGroupDataManager() {
        return groupDataManager;
    }

    public ServiceOrderDataManager getOrderDataManager() {
        return orderDataManager;
    }

    public ServiceRecycleDataManager getRecycleDataManager() {
        return recycleDataManager;
    }

    public ServiceSeaDataManager getSeaDataManager() {
        return seaDataManager;
    }

    public ServiceWhiteListDataManager getWhiteListDataManager() {
        return whiteListDataManager;
    }

    /**
     * Null or empty parse results return without doing anything. Only the first element's tab is
     * examined, and later entries are ignored.
     */
    public void increment(String content) {
        // The anonymous TypeToken subclass keeps the generic List<TopicExtra> type at runtime, so
        // the parser builds TopicExtra elements.
        Type type = new TypeToken<List<TopicExtra>>() {
        }.getType();

        List<TopicExtra> list = (List<TopicExtra>) JSONUtils.fromJson(content, type);
        if (list == null || list.size() <= 0) return;

        // Tab 2 fetches both filter increments, 5 the form increment, 6 the back-to-open-sea rule,
        // 7 the recycle rule, 10 groups and 11 the whitelist rule; any other tab does nothing.
        // Tabs 2 and 5 go through singletons directly, while the others use this holder's stored
        // managers.
        switch (list.get(0).getTab()) {
            case 2:
                ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
                ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
                break;
            case 5:
                FormManager.getInstance().getFormDataManager().getFormIncrement();
                break;
            case 6:
                getSeaDataManager().getBackToOpenSeaRuleIncrement();
                break;
            case 7:
                getRecycleDataManager().recycleRuleIncrement();
                break;
            case 10:
                getGroupDataManager().getGroupIncrement();
                break;
            case 11:
                getWhiteListDataManager().getWhiteListRuleIncrement();
                break;
            default:
                break;
        }
    }

}
