/*
 * Stores the last product and category sync markers as long values in a preference store named
 * through DbFileNames. Both are read with 0 as the default. clear drops the store reference, and
 * getValue and setValue open the store again the next time they are used.
 */
package com.dalrinor.product.util;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class ProductIncrementPrefs {
    private static SPUtils prefs = new SPUtils(DbFileNames.getName("product_4"));

    public static void clear() {
        prefs = null;
    }

    public static void setProductInc(long value) {
        setValue("product_inc", value);
    }

    public static long getProductInc() {
        return getValue("product_inc");
    }

    public static void setValue(String key, long value) {
        if (null == prefs)
            prefs = new SPUtils(DbFileNames.getName("product_4"));
        prefs.putLong(key, value);
    }

    public static long getProductCategoryInc() {
        return getValue("product_category_inc");
    }

    public static long getValue(String key) {
        if (null == prefs)
            prefs = new SPUtils(DbFileNames.getName("product_4"));
        return prefs.getLong(key, 0);
    }

    public static void setProductCategoryInc(long inc) {
        setValue("product_category_inc", inc);
    }
}
