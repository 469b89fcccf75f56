/*
 * Serializable result holder for one opportunity returned by filtering. It carries the same id,
 * name, customer, flow, stage, money and time fields as BizChanceBean, plus a list of
 * DBStageRelation entries, with plain getters and setters and a toString that prints every field.
 * It has no role flags or type, and it does not extend BizChanceBean, so the two types cannot be
 * used in place of each other.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;

import java.io.Serializable;
import java.util.List;

/**
 * 商机过滤返回
 *
 */

public class BizChanceFilterBean
        implements Serializable
{
    private long id;
    private String name;
    private long customer_id;
    private String customer_name;
    private long flow_id;
    private long stage_id;
    private double expected_money;
    private long expected_time;
    /**
     * Stays null until setStage_relation is called, so callers must check before iterating.
     */
    private List<DBStageRelation> stage_relation;

    public long getCustomer_id()
    {
        return customer_id;
    }

    public String getCustomer_name()
    {
        return customer_name;
    }

    public double getExpected_money()
    {
        return expected_money;
    }

    public long getExpected_time()
    {
        return expected_time;
    }

    public long getFlow_id()
    {
        return flow_id;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public long getStage_id()
    {
        return stage_id;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<DBStageRelation> getStage_relation()
    {
        return stage_relation;
    }

    public void setCustomer_id(long customer_id)
    {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name)
    {
        this.customer_name = customer_name;
    }

    public void setExpected_money(double expected_money)
    {
        this.expected_money = expected_money;
    }

    public void setExpected_time(long expected_time)
    {
        this.expected_time = expected_time;
    }

    public void setFlow_id(long flow_id)
    {
        this.flow_id = flow_id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setStage_id(long stage_id)
    {
        this.stage_id = stage_id;
    }

    /**
     * Takes the reference as given without copying; null is accepted.
     */
    public void setStage_relation(List<DBStageRelation> stage_relation)
    {
        this.stage_relation = stage_relation;
    }

    @Override
    public String toString()
    {
        // The concatenation calls toString on each DBStageRelation in the list, and prints null
        // when the list is unset.
        return "BizChanceFilterBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", flow_id=" + flow_id +
                ", stage_id=" + stage_id +
                ", expected_money=" + expected_money +
                ", expected_time=" + expected_time +
                ", stage_relation=" + stage_relation +
                '}';
    }
}
