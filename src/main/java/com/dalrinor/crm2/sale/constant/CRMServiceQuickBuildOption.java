/*
 * Defines five quick-create options, each with a title, a relateId equal to its position, a
 * resource id and a background hex string. Options can be looked up only by position or by exact
 * title, and each lookup returns null when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CRMServiceQuickBuildOption {
    ServiceCustomer("客户", 0, R.integer.sStage_id_service_customer, "#ffcf59"),
    ServiceContact("联系人", 1, R.integer.sStage_id_service_contact, "#fcab52"),
    ServiceOrder("订单", 2, R.integer.sStage_id_service_order, "#4bb1fb"),
    ServiceFollowActive("跟进记录", 3, R.integer.sStage_id_service_activity, "#78b2fc"),
    ServiceWorkExecution("执行工作", 4, R.mipmap.icon_work_build, "#2cc0ff");

    private String title;
    private int relateId;
    /**
     * ServiceWorkExecution stores an R.mipmap id while the other four store R.integer ids, so
     * resolving the id depends on which option is held.
     */
    private int tabResourceId;
    private String background;

    CRMServiceQuickBuildOption(String title, int relateId, int tabResourceId, String background) {
        this.title = title;
        this.relateId = relateId;
        this.tabResourceId = tabResourceId;
        this.background = background;
    }

    /**
     * Null or a value outside 0 to 4 returns null; position 4 gives ServiceWorkExecution.
     */
    public static CRMServiceQuickBuildOption getValueOfPosition(Integer position) {
        if (position != null && position >= 0 && position < values().length) {
            return values()[position];
        }
        return null;
    }

    /**
     * Exact, case-sensitive title match; null returns null.
     */
    public static CRMServiceQuickBuildOption getValueOfTitle(String relateTitle) {
        for (CRMServiceQuickBuildOption item : CRMServiceQuickBuildOption.values()) {
            if (item.getTitle().equals(relateTitle)) {
                return item;
            }
        }
        return null;
    }

    public String getBackground() {
        return background;
    }

    public int getRelateId() {
        return relateId;
    }

    public int getTabResourceId() {
        return tabResourceId;
    }

    public String getTitle() {
        return title;
    }
}
