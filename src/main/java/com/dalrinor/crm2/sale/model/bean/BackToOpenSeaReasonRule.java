/*
 * Serializable record of one reason entry belonging to a rule: its own id, the owning rule_id, the
 * reason text and a sort position; toString prints all four.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * 退回公海原因
 *
 */

public class BackToOpenSeaReasonRule  implements Serializable
{
    /**
     * rule_id  规则id
     * order  排序编号
     * reason  退回公海原因
     */
    public long id;
    public long rule_id;
    public String reason;
    public int order;

    @Override
    public String toString() {
        return "BackToOpenSeaReson{" +
                "id=" + id +
                ", rule_id=" + rule_id +
                ", reason='" + reason + '\'' +
                ", order=" + order +
                '}';
    }
}
