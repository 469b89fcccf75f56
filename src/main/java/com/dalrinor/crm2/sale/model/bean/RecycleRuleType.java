/*
 * Describes one rule type tied to rule_id, with is_reason and is_must flags and a list of
 * RuleReason entries.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecycleRuleType implements Serializable{

    public long id;
    public boolean is_reason;
    public boolean is_must;
    public long rule_id;

    public int type;
    public List<RuleReason> rule_reason; //原因数组

    /**
     * Each reason points back to its type through type_id and carries an int order position.
     */
    public static class RuleReason implements Serializable{
        public long id;
        public int order;
        public long type_id;
        public String reason;
    }
}
