/*
 * Holds one row linking a customer to a cooperator user: its own id, the customer id, the creating
 * user's id and the cooperator id, all nullable Long values with plain getters and setters and no
 * derived state.
 */
package com.dalrinor.crm2.sale.model.db.bean;

public class DBCooperator {
    private Long id;//主键id
    private Long customer_id;//客户id
    private Long create_uid;//创建人id
    private Long cooperator_id;//合作人id

    public DBCooperator() {
    }

    public Long getCooperator_id() {
        return cooperator_id;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public Long getId() {
        return id;
    }

    public void setCooperator_id(Long cooperator_id) {
        this.cooperator_id = cooperator_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DBCooperator(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the order id, customer_id, create_uid, cooperator_id; since all four are
     * Long, swapping any two still compiles.
     */
    public DBCooperator(Long id, Long customer_id, Long create_uid, Long cooperator_id) {
        this.id = id;
        this.customer_id = customer_id;
        this.create_uid = create_uid;
        this.cooperator_id = cooperator_id;
    }

}
