/*
 * Serializable link record pairing a business id with a cooperator id under its own id; toString
 * prints all three.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * 商机协作人
 *
 */

public class BizChanceCooperatorBean  implements Serializable
{
    public long id;
    public long business_id;
    public long cooperator_id;

    @Override
    public String toString() {
        return "BizChanceCooperatorBean{" +
                "id=" + id +
                ", business_id=" + business_id +
                ", cooperator_id=" + cooperator_id +
                '}';
    }
}
