/*
 * Plain bean for one cooperator entry of a business chance, holding id, business_id, create_uid
 * and cooperator_id, each read and set directly and null until assigned.
 */
package com.dalrinor.crm2.sale.model.db.bean;

/**
 * Unlike its sibling beans, it declares no superclass and does not implement Serializable. Its
 * fields appear after the methods, which Java allows.
 */
public class DBBizChanceCooperator {
    private Long business_id;

    public Long getBusiness_id() {
        return business_id;
    }

    public Long getCooperator_id() {
        return cooperator_id;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getId() {
        return id;
    }

    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }

    public void setCooperator_id(Long cooperator_id) {
        this.cooperator_id = cooperator_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long create_uid;
    private Long cooperator_id;
    public DBBizChanceCooperator(){
    }

    public DBBizChanceCooperator(Long id) {
        this.id = id;
    }

    /**
     * All four parameters are Long, so swapping, say, create_uid and cooperator_id compiles and
     * stores each in the other's field.
     */
    public DBBizChanceCooperator(Long id, Long business_id, Long create_uid, Long cooperator_id) {
        this.id = id;
        this.business_id = business_id;
        this.create_uid = create_uid;
        this.cooperator_id = cooperator_id;
    }

    private Long id;

}
