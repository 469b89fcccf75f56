/*
 * Defines three recycle-menu entries, each with a display title and a relate id, and finds an
 * entry either by its position in declaration order or by matching its relate id.
 */
package com.dalrinor.crm2.sale.constant;

public enum RecycleMenuOptions {
    Customer("客户", 0),
    Contact("联系人", 1),
    Active("跟进记录", 2);

    private String title;
    private int relateId;

    RecycleMenuOptions(String title, int relateId) {
        this.title = title;
        this.relateId = relateId;
    }

    public String getTitle() {
        return title;
    }

    public int getRelateId() {
        return relateId;
    }

    /**
     * Position is the declaration index, so 2 gives Active, and -1 or 3 give null rather than an
     * out-of-range exception.
     */
    public static RecycleMenuOptions getValueOfPosition(int position) {
        if (position < 0 || position >= values().length)
            return null;
        return values()[position];
    }
    public static RecycleMenuOptions getValueOfRelateId(int relateId) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].relateId == relateId)
                return values()[i];
        }
        return null;
    }

}
