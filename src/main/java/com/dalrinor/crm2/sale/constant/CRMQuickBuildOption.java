/*
 * Defines seven quick-create options, each with a title, a relateId equal to its position, a
 * resource id and a background hex string. Options can be looked up only by position or by title,
 * and each lookup returns null when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CRMQuickBuildOption {
    Customer("客户", 0, R.integer.sStage_id_crm_customer, "#ffcf59"),
    Contact("联系人", 1, R.integer.sStage_id_crm_contact, "#fcab52"),
    Order("订单", 2, R.integer.sStage_id_crm_order, "#4bb1fb"),
    BusinessOpportunity("商机", 3, R.integer.sStage_id_crm_business, "#46D3C2"),
    Product("产品", 4, R.integer.sStage_id_crm_product, "#fcab52"),
    FollowActive("跟进记录", 5, R.integer.sStage_id_crm_activity, "#78b2fc"),
    WorkExecution("执行工作", 6, R.mipmap.icon_work_build, "#2cc0ff");

    private String title;
    private int relateId;
    /**
     * For six constants this is an R.integer id, but WorkExecution stores an R.mipmap id. Callers
     * must check which option they hold before resolving the id.
     */
    private int tabResourceId;
    /**
     * A "#rrggbb" string. Contact and Product share the same value.
     */
    private String background;

    CRMQuickBuildOption(String title, int relateId, int tabResourceId, String background) {
        this.title = title;
        this.relateId = relateId;
        this.tabResourceId = tabResourceId;
        this.background = background;
    }

    /**
     * A null or out-of-range position returns null; position 6 gives WorkExecution.
     */
    public static CRMQuickBuildOption getValueOfPosition(Integer position) {
        if (position != null && position >= 0 && position < values().length) {
            return values()[position];
        }
        return null;
    }

    /**
     * Exact title match; a null argument returns null.
     */
    public static CRMQuickBuildOption getValueOfTitle(String relateTitle) {
        for (CRMQuickBuildOption item : CRMQuickBuildOption.values()) {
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
