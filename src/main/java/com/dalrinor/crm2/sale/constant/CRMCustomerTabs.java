package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

/**
 * Defines seven tabs, each with a title, a relateId equal to its declaration position, a mipmap
 * icon id and a background color. Tabs can be found by position, by relateId or by exact title,
 * and each lookup returns null when nothing matches.
 */
public enum CRMCustomerTabs {
    ACTIVE("跟进", 0, R.mipmap.icon_follow, "#fece63"),
    EXECUTIVE("工作", 1, R.mipmap.icon_work, "#2cc0ff"),
    CONTACT("联系人", 2, R.mipmap.icon_contacts, "#fcab52"),
    BIZ_CHANCE("商机", 3, R.mipmap.icon_opportunities, "#46D3C2"),
    ORDER("订单", 4, R.mipmap.icon_order, "#51b2f8"),
    FEE("费用", 5, R.mipmap.icon_fee, "#FD8684"),
    LOG("日志", 6, R.mipmap.icon_journal, "#fc8769");

    private String title;
    private int relateId;
    private int tabResourceId;
    /**
     * A "#rrggbb" hex string, not a resource id or a parsed int.
     */
    private String background;

    CRMCustomerTabs(String title, int relateId, int tabResourceId, String background){
        this.title = title;
        this.relateId = relateId;
        this.tabResourceId = tabResourceId;
        this.background = background;
    }

    /**
     * The boxed parameter is null-checked, so null returns null, as does any value outside 0 to 6.
     */
    public static CRMCustomerTabs getValueOfPosition(Integer position) {
        if (position != null && position >= 0 && position < values().length) {
            return values()[position];
        }
        return null;
    }

    /**
     * Because relateId equals position here, getValueOfRelateId(3) and getValueOfPosition(3) both
     * give BIZ_CHANCE.
     */
    public static CRMCustomerTabs getValueOfRelateId(int relateID){
        for (CRMCustomerTabs item : CRMCustomerTabs.values()) {
            if (item.getRelateId() == relateID) {
                return item;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the title; a null argument returns null because equals(null)
     * is false.
     */
    public static CRMCustomerTabs getValueOfTitle(String relateTitle){
        for (CRMCustomerTabs item : CRMCustomerTabs.values()) {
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
