/*
 * Holds one rule for the open sea given by open_sea_id: a day limit with an on/off flag for the
 * no-order case and another pair for the no-activity case. The flags are ints, not booleans, and
 * toString prints all six fields.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class RecoveryRuleBean implements Serializable {
    public long id;
    public long open_sea_id;
    public int no_order_day;
    public int is_no_order_auto_back;
    public int no_activity_day;
    public int is_no_activity_auto_back;

    @Override
    public String toString() {
        return "RecoveryRuleBean{" +
                "id=" + id +
                ", open_sea_id=" + open_sea_id +
                ", no_order_day=" + no_order_day +
                ", is_no_order_auto_back=" + is_no_order_auto_back +
                ", no_activity_day=" + no_activity_day +
                ", is_no_activity_auto_back=" + is_no_activity_auto_back +
                '}';
    }
}
