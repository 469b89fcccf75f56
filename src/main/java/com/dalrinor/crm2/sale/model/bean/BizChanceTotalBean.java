/*
 * Serializable set of five int counts for one opportunity's detail totals: contacts, fees,
 * actions, follow-ups and orders. Each count is read and written through plain accessors.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * 商机详情总计
 *
 */

public class BizChanceTotalBean  implements Serializable
{
    private int contact_count; //对应联系人数
    /**
     * The one count without a note; like the others it is 0 until set.
     */
    private int fee_count;
    private int sale_executive_count;  //对应行动数
    private int sale_active_count; //对应跟进数
    private int sale_order_count; //对应订单数量

    public int getContact_count()
    {
        return contact_count;
    }

    public int getFee_count()
    {
        return fee_count;
    }

    public int getSale_active_count()
    {
        return sale_active_count;
    }

    public int getSale_executive_count()
    {
        return sale_executive_count;
    }

    public int getSale_order_count()
    {
        return sale_order_count;
    }

    /**
     * None of the setters validate, so negative counts are stored as given.
     */
    public void setContact_count(int contact_count)
    {
        this.contact_count = contact_count;
    }

    public void setFee_count(int fee_count)
    {
        this.fee_count = fee_count;
    }

    public void setSale_active_count(int sale_active_count)
    {
        this.sale_active_count = sale_active_count;
    }

    public void setSale_executive_count(int sale_executive_count)
    {
        this.sale_executive_count = sale_executive_count;
    }

    public void setSale_order_count(int sale_order_count)
    {
        this.sale_order_count = sale_order_count;
    }
}
