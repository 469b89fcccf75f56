/*
 * Holds a reason entry with a type, an order position and a rule_id link.
 */
package com.dalrinor.crm2.sale.model.bean;

public class WhiteListReason {
    public long id;
    public int type;
    public String reason;
    public int order;
    public long rule_id;
}
