/*
 * Holds a lazily created, process-wide singleton with no state of its own. getInstance() creates
 * it once under a class lock. clearInstance() drops the reference, so the next getInstance()
 * builds a new object.
 */
package com.dalrinor.crm.manager;

public class CRMOrderDataManager {

    private static CRMOrderDataManager instance;

    public static CRMOrderDataManager getInstance() {
        CRMOrderDataManager result = instance;
        if (result == null) {
            synchronized (CRMCustomerDataManager.class) {
                result = instance;
                if (result == null) {
                    result = new CRMOrderDataManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
