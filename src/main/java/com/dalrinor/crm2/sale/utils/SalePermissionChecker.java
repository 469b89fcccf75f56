/*
 * Answers permission questions as booleans by asking PermissionDataManager whether a numeric
 * operation id is allowed. Most checks take a target of 1 or 2, map it to one of two fixed ids,
 * and return false for any other target. The recycle and open sea rule checks each use a single id
 * and take no target.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.permission.data.PermissionDataManager;

public class SalePermissionChecker {

    /**
     * True only when hasOperationPermissionForId returns exactly sPermissionAllow; any other
     * result counts as no permission.
     */
    public static boolean hasPermissionForId(long permissionId) {
        boolean hasPermission = false;
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(permissionId) == PermissionDataManager.sPermissionAllow) {
            hasPermission = true;
        }
        return hasPermission;

    }

    /**
     * Targets 1 and 2 select different ids. For example, target 2 checks 7247, while target 0 or 3
     * skips both branches and returns false.
     */
    public static boolean hasBizChancePermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7244L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7247L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Each call queries PermissionDataManager again; nothing is cached in this class.
     */
    public static boolean hasCustomerGroupPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7052L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7108L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Any target other than 1 and 2, including negative values, leaves hasPermission at its
     * initial false.
     */
    public static boolean hasContactPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7243L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7246L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Uses the same 1/2 mapping, but every method has its own id pair, so passing a target to the
     * wrong method checks an unrelated permission.
     */
    public static boolean hasCustomerPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7051L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7107L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    public static boolean hasOrderPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7074L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7212L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * hasServicePermission(1) asks about 7075 and hasServicePermission(2) asks about 7213.
     */
    public static boolean hasServicePermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7075L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7213L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Independent of hasServicePermission and hasOrderPermission; it checks its own pair of ids.
     */
    public static boolean hasServiceOrderPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7245L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7248L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * An unknown target is treated as denied rather than raising an exception.
     */
    public static boolean hasActivePermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7053L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7109L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    public static boolean hasFollowPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7049L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7105L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Takes a target, unlike hasOpenSeaRulePermission below, which always checks one id.
     */
    public static boolean hasOpenSeaPermission(int permissionTarget) {
        boolean hasPermission = false;
        if (permissionTarget == 1) {
            if (hasPermissionForId(7039L)) {
                hasPermission = true;
            }
        } else if (permissionTarget == 2) {
            if (hasPermissionForId(7095L)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * The result depends only on the single id, so there are no per-target branches.
     */
    public static boolean hasRecyclePermission() {
        boolean hasPermission = false;
        if (hasPermissionForId(7250L)) {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * The flag only mirrors hasPermissionForId's answer for this one id.
     */
    public static boolean hasOpenSeaRulePermission() {
        boolean hasPermission = false;
        if (hasPermissionForId(7252L)) {
            hasPermission = true;
        }
        return hasPermission;
    }
}
