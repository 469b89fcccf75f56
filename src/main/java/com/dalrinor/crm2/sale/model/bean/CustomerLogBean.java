/*
 * Holds one customer log entry (module, creator, time, content and a linked extend id) and prints
 * it in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

public class CustomerLogBean {

    public long id;
    public long customer_id;
    public int active_module;
    public long create_uid;
    public long insert_time;
    public String content;
    public long extend_id;

    @Override
    public String toString() {
        return "CustomerLogBean{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", active_module=" + active_module +
                ", create_uid=" + create_uid +
                ", insert_time=" + insert_time +
                ", content='" + content + '\'' +
                ", extend_id=" + extend_id +
                '}';
    }
}
