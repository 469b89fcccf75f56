/*
 * Stores incremental update markers as longs in a preferences file. Some keys are fixed, and
 * others end with an inventory or contact id. Every read and write goes through getLong and
 * setLong, which build the store again after reset has cleared it. So reset only drops the cached
 * handle, and the saved values stay.
 */
package com.dalrinor.common.callback2;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class IncrementCache {

    private static SPUtils cache = new SPUtils(DbFileNames.getPrefsFile(""));

    public static void reset(){ cache = null;}
    
    //获取产品对应的进销存增量更新值
    public static long getInventoryIncById(long inventoryId){
        // Example: inventory id 42 reads the key drp_inventory_inc_42, which is separate from the
        // plain drp_inventory_inc key.
        String token = "drp_inventory_inc_" + inventoryId ;
        return getLong(token);
    }

    //获取 供应商 增量更新值
    public static long getSupplierInc(){
        String token = "drp_supplier_inc" ;
        return getLong(token) ;
    }

    /**
     * Uses the same key that getInventoryInc reads.
     */
    public static void setInventoryInc(long value){
        String token = "drp_inventory_inc" ;
        setLong(token, value);
    }

        
    //更新 供应商 增量更新值
    public static void setSupplierInc(long value){
        String token = "drp_supplier_inc" ;
        setLong(token, value);
    }
    /**
     * The store is built again on demand because reset sets the field to null.
     */
    public static void setLong(String key , long value){
        if(cache == null ){
            cache = new SPUtils(DbFileNames.getPrefsFile(""));
        }
        cache.putLong(key, value);
    }
    //设置产品对应的进销存增量更新值
    public static void setInventoryIncById(long inventoryId,long value){
        String token = "drp_inventory_inc_" + inventoryId ;
        setLong(token,value);
    }
    public static void setInventoryIncrease(long value){
        String token = "drp_inventory_increase" ;
        setLong(token,value);
    }
    public static long getInventoryInc(){
        String token = "drp_inventory_inc" ;
        return getLong(token);
    }
    public static long getLong(String key){
        if(cache == null ){
            cache = new SPUtils(DbFileNames.getPrefsFile(""));
        }
        // A key that was never written reads as 0.
        return cache.getLong(key,0);
    }


    public static long getContactInc(long contactId){
        String token = "drp_contact_inc_" + contactId;
        return getLong(token);
    }
    public static void setContactInc(long contactId,long value){
        String token = "drp_contact_inc_" + contactId;
        setLong(token,value);
    }

}
