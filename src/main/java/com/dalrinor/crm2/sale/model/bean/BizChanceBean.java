/*
 * Serializable holder for one business opportunity: its id and name, the customer it belongs to,
 * flow and stage ids, expected money and time, four role flags and a type. Each of is_owner,
 * is_underling and is_new has two getter styles, isX and isIs_x, and two setter styles, setIsX and
 * setIs_x, that read and write the same field. is_cooperator likewise has both getter styles and
 * both setter styles. So either naming can be used and both stay in step. BizChance4ChooseBean
 * extends it without adding members, and BizChanceListBean holds a list of it.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class BizChanceBean  implements Serializable
{
    private long id;
    private String name;
    private long customer_id;
    private String customer_name;
    private long flow_id;
    private long stage_id;
    /**
     * A double, so amounts carry binary floating-point rounding when summed or compared.
     */
    private double expected_money;
    private long expected_time;
    /**
     * All four role flags default to false until set.
     */
    private boolean is_owner;
    private boolean is_underling;
    private boolean is_cooperator;
    private boolean is_new;
    /**
     * Plain int with no constants defined here; it stays 0 until setType is called.
     */
    private int type;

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

    public int getType() {
        return type;
    }

    /**
     * Reads the same field as isIs_cooperator, so the two getters never differ.
     */
    public boolean isCooperator()
    {
        return is_cooperator;
    }

    /**
     * Getter named after the raw field; it returns the same value as isCooperator.
     */
    public boolean isIs_cooperator()
    {
        return is_cooperator;
    }

    /**
     * Same value as isNew; both read is_new.
     */
    public boolean isIs_new()
    {
        return is_new;
    }

    /**
     * Same value as isOwner; both read is_owner.
     */
    public boolean isIs_owner()
    {
        return is_owner;
    }

    /**
     * Same value as isUnderling; both read is_underling.
     */
    public boolean isIs_underling()
    {
        return is_underling;
    }

    public boolean isNew()
    {
        return is_new;
    }

    public boolean isOwner()
    {
        return is_owner;
    }

    public boolean isUnderling()
    {
        return is_underling;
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

    /**
     * Writes the same field as setIs_cooperator, so whichever of the two is called last wins.
     */
    public void setIsCooperator(boolean is_cooperator)
    {
        this.is_cooperator = is_cooperator;
    }

    /**
     * Writes the same field as setIs_new; the last call of either wins.
     */
    public void setIsNew(boolean is_new)
    {
        this.is_new = is_new;
    }

    /**
     * Writes the same field as setIs_owner; the last call of either wins.
     */
    public void setIsOwner(boolean is_owner)
    {
        this.is_owner = is_owner;
    }

    /**
     * Writes the same field as setIs_underling; the last call of either wins.
     */
    public void setIsUnderling(boolean is_underling)
    {
        this.is_underling = is_underling;
    }

    public void setIs_cooperator(boolean is_cooperator)
    {
        this.is_cooperator = is_cooperator;
    }

    public void setIs_new(boolean is_new)
    {
        this.is_new = is_new;
    }

    public void setIs_owner(boolean is_owner)
    {
        this.is_owner = is_owner;
    }

    public void setIs_underling(boolean is_underling)
    {
        this.is_underling = is_underling;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setStage_id(long stage_id)
    {
        this.stage_id = stage_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each flag appears once here, whichever setter last wrote it.
     */
    @Override
    public String toString() {
        return "BizChanceBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", flow_id=" + flow_id +
                ", stage_id=" + stage_id +
                ", expected_money=" + expected_money +
                ", expected_time=" + expected_time +
                ", is_owner=" + is_owner +
                ", is_underling=" + is_underling +
                ", is_cooperator=" + is_cooperator +
                ", is_new=" + is_new +
                ", type=" + type +
                '}';
    }
}
