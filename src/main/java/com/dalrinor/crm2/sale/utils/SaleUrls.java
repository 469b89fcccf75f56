/*
 * Reads the sale CRM host or the service host from the current user's module host settings on
 * every call, without caching.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.user.UserManager;

/**
 * 销售模块 API 请求 URL.
 */
public class SaleUrls {

    public static String getSaleCrmHost() {
        return UserManager.getInstance().getModuleHost().getSalecrm();
    }

    public static String getServiceHost() {
        return UserManager.getInstance().getModuleHost().getService();
    }

}
