/*
 * Holds the list of user ids that have permission, printed by toString.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.util.List;

/**
 * 获取有权限的成员列表model
 *
 */

public class CRMPermissionUser {

    /**
     * Null until assigned.
     */
    public List<Long> uids;

    @Override
    public String toString() {
        return "CRMPermissionUser{" +
                "uids=" + uids +
                '}';
    }
}
