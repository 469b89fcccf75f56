package com.dalrinor.crm2.sale.model.vo;

/**
 * A sales activity (follow-up) as shown in the lists: the theme plus the customer it belongs to.
 */
public class FollowedModel extends ThemeModel {
    public long customer_id;
    public String customerName;
    public boolean hasPermission;
    public long owner_uid;

    public FollowedModel() {
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }
}
