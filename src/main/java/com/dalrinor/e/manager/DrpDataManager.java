/*
 * Clears DRP state when a session ends. One call passes null to the inventory manager's
 * store-increase fetch. The other drops the cached increment store, clears the instance of each
 * DRP data manager, and then nulls its own instance.
 */
package com.dalrinor.e.manager;

import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.drp.manager.dataManager.ImportLogManager;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;

public class DrpDataManager extends BaseManager{
    private static DrpDataManager instance ;

    public static void clearListener(){
        InventoryManager.getInstance().fetchStoreIncrease(null);
    }
    /**
     * IncrementCache.reset only drops the cached preferences handle. The saved increments stay on
     * disk and are read again the next time the cache is used.
     */
    public static void clearInstance() {
       //清除本地缓存增量值
        IncrementCache.reset();

        //清除Manager中增量更新的域
        InventoryManager.clearInstance();
        PaymentManager.clearInstance();
        ImportLogManager.clearInstance();
        PurchaseManager.clearInstance();
        SalesDataManager.clearInstance();
        SupplierDataManager.clearInstance();
        ReceiveManager.clearInstance();
        instance = null ;
    }


}
