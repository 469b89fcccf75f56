/*
 * Enumerates the panel entries of the sales screen, each with a display title, a related id, an
 * icon resource and a background color in hex. Lookups go by declaration position or by exact
 * title, and both return null when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CRMPanelOption {

    Customer("客户", 0, R.mipmap.icon_custom, "#fbdb56"),
    OpenSea("公海", 1, R.mipmap.icon_public, "#2cc0ff"),
    Contact("联系人", 2, R.mipmap.icon_contacts, "#feac48"),
    NearbyCustomer("附近客户", 3, R.mipmap.icon_nearby, "#4bb1fb"),
    ViewPackUp("更多", 4, R.mipmap.icon_more, "#dadada"),
    Order("订单", 5, R.mipmap.icon_order, "#4bb1fb"),
    FollowActive("跟进记录", 8, R.mipmap.icon_follow, "#ffcf59"),
    Product("产品", 9, R.mipmap.icon_product, "#78b2fc"),
    CustomerChecking("客户查重", 10, R.mipmap.icon_check, "#fd8684"),
    Recycle("回收站", 11, R.mipmap.icon_recycle, "#5fd3de"),
    Whitelisting("白名单", 12, R.mipmap.icon_whitelist, "#fd8769"),
    DataStatistics("数据统计", 13, R.mipmap.icon_data_1, "#45cdf2"),
    /**
     * BizOpportunity is declared last but carries relateId 6, so position and relateId differ:
     * position 6 is FollowActive with id 8, position 12 is BizOpportunity, and no entry uses id 7.
     */
    BizOpportunity("商机", 6, R.mipmap.icon_opportunities, "#46D3C2");

    private String title;
    private int relateId;
    private int tabResourceId;
    private String background;


    CRMPanelOption(String title, int relateId, int tabResourceId, String background) {
        this.title = title;
        this.relateId = relateId;
        this.tabResourceId = tabResourceId;
        this.background = background;

    }

    /**
     * Indexes by declaration order, not by relateId: for example, position 8 gives
     * CustomerChecking, whose relateId is 10. Null, negative or too-large positions give null.
     */
    public static CRMPanelOption getValueOfPosition(Integer position) {
        if (position == null || position < 0 || position >= CRMPanelOption.values().length) {
            return null;
        }
        return CRMPanelOption.values()[position];
    }

    public static CRMPanelOption getValueOfTitle(String title) {
        for (CRMPanelOption option : values()) {
            // Matching is exact and case-sensitive; a null title matches no entry, so the method
            // returns null.
            if (option.title.equals(title)) {
                return option;
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public int getRelateId() {
        return relateId;
    }

    public int getTabResourceId() {
        return tabResourceId;
    }

    public String getBackground() {
        return background;
    }
}
