/*
 * Keeps long values, named increments, in one shared SPUtils preference store, each under either a
 * fixed key or a prefix with a sync time appended. Every setter and getter pair builds the same
 * key string, so a value written by setOrderIncrement(t, n) is read back only by getOrderIncrement
 * with the same t. The store is created lazily and can be dropped by resetPreferences, so the next
 * access builds a new one.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class SaleIncrementStore {

    /**
     * Created eagerly from DbFileNames but may be set to null by resetPreferences, so read it only
     * through getPreferences.
     */
    private static SPUtils spUtils = new SPUtils(DbFileNames.getPrefsFileName(""));

    /**
     * Recreates the store with the same file name after a reset, so callers never receive null
     * from here.
     */
    public static SPUtils getPreferences() {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getPrefsFileName(""));
        }
        return spUtils;
    }

    /**
     * Reads through the shared store and passes 0 as the fallback argument of SPUtils.getLong.
     */
    public static long getStoredLong(String key) {
        SPUtils sp = getPreferences();
        return sp.getLong(key, 0);
    }

    /**
     * Writes through the shared store under the exact key given; the callers below build their
     * keys by string concatenation.
     */
    public static void putStoredLong(String key, long increment) {
        SPUtils sp = getPreferences();
        sp.putLong(key, increment);
    }

    /**
     * Only clears the cached reference. Stored values are not removed, and the next getPreferences
     * call creates a new SPUtils.
     */
    public static void resetPreferences() {
        spUtils = null;
    }

    /**
     * Keys are per sync time: with LastSyncTime 1700 the key is biz_chance_increment_key_1700, so
     * values for different sync times are kept apart and a new time starts from the fallback.
     */
    public static void setBizChanceIncrement(long LastSyncTime, long increment) {
        String key = "biz_chance_increment_key_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getBizChanceIncrement(long LastSyncTime) {
        String key = "biz_chance_increment_key_" + LastSyncTime;
        return getStoredLong(key);
    }

    /**
     * Uses its own prefix, which must match getBizChanceExecutionIncrement character for character
     * or reads will miss the write.
     */
    public static void setBizChanceExecutionIncrement(long LastSyncTime, long increment) {
        String key = "biz_chance_execution_increment_key_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getBizChanceExecutionIncrement(long LastSyncTime) {
        String key = "biz_chance_execution_increment_key_" + LastSyncTime;
        return getStoredLong(key);
    }

    public static void setBizChanceActiveIncrement(long LastSyncTime, long increment) {
        String key = "biz_chance_active_increment_key_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getBizChanceActiveIncrement(long LastSyncTime) {
        String key = "biz_chance_active_increment_key_" + LastSyncTime;

        return getStoredLong(key);
    }

    /**
     * Uses a shorter prefix style: LastSyncTime 42 gives order_inc_42. Keys are compared as whole
     * strings, so order_inc_42 and service_order_inc_42 stay distinct.
     */
    public static void setOrderIncrement(long LastSyncTime, long increment) {
        String key = "order_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getOrderIncrement(long LastSyncTime) {
        String key = "order_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    public static void setServiceOrderIncrement(long LastSyncTime, long increment) {
        String key = "service_order_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getServiceOrderIncrement(long LastSyncTime) {
        String key = "service_order_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    public static void setServiceActiveIncrement(long LastSyncTime, long increment) {
        String key = "service_active_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getServiceActiveIncrement(long LastSyncTime) {
        String key = "service_active_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    public static void setCustomerFollowIncrement(long LastSyncTime, long increment) {
        String key = "customer_follow_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getCustomerFollowIncrement(long LastSyncTime) {
        String key = "customer_follow_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    public static void setContactIncrement(long LastSyncTime, long increment) {
        String key = "contact_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getContactIncrement(long LastSyncTime) {
        String key = "contact_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    public static void setServiceContactIncrement(long LastSyncTime, long increment) {
        String key = "service_contact_inc_" + LastSyncTime;
        putStoredLong(key, increment);
    }

    public static long getServiceContactIncrement(long LastSyncTime) {
        String key = "service_contact_inc_" + LastSyncTime;

        return getStoredLong(key);
    }

    /**
     * The customer group increment and the rule increments below use one fixed key each, so each
     * keeps a single value whatever the sync time.
     */
    public static void setCustomerGroupIncrement(long increment) {
        String key = "customer_group_inc";
        putStoredLong(key, increment);
    }

    public static long getCustomerGroupIncrement() {
        String key = "customer_group_inc";

        return getStoredLong(key);
    }

    public static void setServiceCustomerGroupIncrement(long increment) {
        String key = "service_customer_group_inc";
        putStoredLong(key, increment);
    }

    public static long getServiceCustomerGroupIncrement() {
        String key = "service_customer_group_inc";

        return getStoredLong(key);
    }

    /**
     * Each key string is shared only by its own setter and getter. Changing the spelling on one
     * side breaks the pairing and orphans values already stored.
     */
    public static void setSaleProcessIncrement(long increment) {
        String key = "sale_process_increment_key";
        putStoredLong(key, increment);
    }

    public static long getSaleProcessIncrement() {
        String key = "sale_process_increment_key";

        return getStoredLong(key);
    }

    public static void setRecycleRuleIncrement(long increment) {
        String key = "recycle_rule_icn";
        putStoredLong(key, increment);
    }

    public static long getRecycleRuleIncrement() {
        String key = "recycle_rule_icn";

        return getStoredLong(key);
    }

    public static void setWhiteListRuleIncrement(long increment) {
        String key = "white_list_rule_inc";
        putStoredLong(key, increment);
    }

    public static long getWhiteListRuleIncrement() {
        String key = "white_list_rule_inc";

        return getStoredLong(key);
    }

    /**
     * The service and non-service open sea rule increments use separate keys and do not overwrite
     * each other.
     */
    public static void setServiceBackToOpenSeaRuleIncrement(long increment) {
        String key = "service_back_to_open_sea_rule_inc";
        putStoredLong(key, increment);
    }

    public static long getServiceBackToOpenSeaRuleIncrement() {
        String key = "service_back_to_open_sea_rule_inc";

        return getStoredLong(key);
    }

    public static void setBackToOpenSeaRuleIncrement(long increment) {
        String key = "back_to_open_sea_rule_inc";
        putStoredLong(key, increment);
    }

    public static long getBackToOpenSeaRuleIncrement() {
        String key = "back_to_open_sea_rule_inc";

        return getStoredLong(key);
    }
}
