/*
 * Holds one order record as a serializable bean on top of DBOrder. Every field it reads and writes
 * is inherited, since the class declares none of its own. The full constructor copies each
 * argument into the matching inherited field, and each getter and setter overrides the parent's to
 * read or write that field directly. The getters for products, custom fields and form rule are the
 * exception: they return DBOrder's getter result, while their setters write the field itself.
 * toString lists the stored fields, including several the constructor never sets.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * All state lives in DBOrder's fields, so Java serialization writes them only if DBOrder is itself
 * Serializable; otherwise they are rebuilt through DBOrder's no-argument constructor on reading.
 */
public class DBSOrder extends DBOrder implements Serializable{

    /**
     * Sets nothing itself, so any starting values come from DBOrder.
     */
    public DBSOrder() {
    }

    /**
     * Sets only the id; every other field keeps whatever DBOrder gives it.
     */
    public DBSOrder(Long id) {
        this.id = id;
    }

    /**
     * Callers must match this argument order exactly, because neighbours share types and a swap
     * still compiles. For example, start_time, end_time, insert_time and update_time are all Long,
     * and the receive, refund and invoice totals and counts are all Double. company_id is a Double
     * here, unlike the Long company_id of the rule beans. business_name, business_id and the
     * fields after balance_due in toString are not taken here.
     */
    public DBSOrder(Long id, Long customer_id, Long owner_uid, Long start_time, String order_no,
            Long end_time, Long approve_id, Integer approve_status, Long create_uid,
            Long insert_time, Long update_time, Long update_uid, Double receive_total,
            Double receive_count, Double refund_total, Double refund_count, Double invoice_total,
            Double invoice_count, Double company_id, Integer module, String productsStr,
            String customFields, String formRule, Long recovery_time, Double amount,
            Integer discount, Double balance_due) {
        this.id = id;
        this.customer_id = customer_id;
        this.owner_uid = owner_uid;
        this.start_time = start_time;
        this.order_no = order_no;
        this.end_time = end_time;
        this.approve_id = approve_id;
        this.approve_status = approve_status;
        this.create_uid = create_uid;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.receive_total = receive_total;
        this.receive_count = receive_count;
        this.refund_total = refund_total;
        this.refund_count = refund_count;
        this.invoice_total = invoice_total;
        this.invoice_count = invoice_count;
        this.company_id = company_id;
        this.module = module;
        this.productsStr = productsStr;
        this.customFields = customFields;
        this.formRule = formRule;
        this.recovery_time = recovery_time;
        // amount and balance_due are Double and discount is an Integer. Nothing here derives one
        // from the others, so each is stored exactly as passed.
        this.amount = amount;
        this.discount = discount;
        this.balance_due = balance_due;
    }

    /**
     * Each plain accessor from here on reads or writes the inherited field directly rather than
     * calling DBOrder's version. Any logic DBOrder keeps in its own accessors is therefore
     * bypassed for these fields.
     */
    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getCustomer_id() {
        return this.customer_id;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public Long getOwner_uid() {
        return this.owner_uid;
    }

    @Override
    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    @Override
    public Long getStart_time() {
        return this.start_time;
    }

    @Override
    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    @Override
    public String getOrder_no() {
        return this.order_no;
    }

    @Override
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public Long getEnd_time() {
        return this.end_time;
    }

    @Override
    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    @Override
    public Long getApprove_id() {
        return this.approve_id;
    }

    @Override
    public void setApprove_id(Long approve_id) {
        this.approve_id = approve_id;
    }

    @Override
    public Integer getApprove_status() {
        return this.approve_status;
    }

    @Override
    public void setApprove_status(Integer approve_status) {
        this.approve_status = approve_status;
    }

    @Override
    public Long getCreate_uid() {
        return this.create_uid;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public Long getInsert_time() {
        return this.insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public Long getUpdate_time() {
        return this.update_time;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public Long getUpdate_uid() {
        return this.update_uid;
    }

    @Override
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    @Override
    public Double getReceive_total() {
        return this.receive_total;
    }

    @Override
    public void setReceive_total(Double receive_total) {
        this.receive_total = receive_total;
    }

    @Override
    public Double getReceive_count() {
        return this.receive_count;
    }

    @Override
    public void setReceive_count(Double receive_count) {
        this.receive_count = receive_count;
    }

    @Override
    public Double getRefund_total() {
        return this.refund_total;
    }

    @Override
    public void setRefund_total(Double refund_total) {
        this.refund_total = refund_total;
    }

    @Override
    public Double getRefund_count() {
        return this.refund_count;
    }

    @Override
    public void setRefund_count(Double refund_count) {
        this.refund_count = refund_count;
    }

    @Override
    public Double getInvoice_total() {
        return this.invoice_total;
    }

    @Override
    public void setInvoice_total(Double invoice_total) {
        this.invoice_total = invoice_total;
    }

    @Override
    public Double getInvoice_count() {
        return this.invoice_count;
    }

    @Override
    public void setInvoice_count(Double invoice_count) {
        this.invoice_count = invoice_count;
    }

    /**
     * Returns a Double, matching the type the constructor takes for this field.
     */
    @Override
    public Double getCompany_id() {
        return this.company_id;
    }

    @Override
    public void setCompany_id(Double company_id) {
        this.company_id = company_id;
    }

    @Override
    public Integer getModule() {
        return this.module;
    }

    @Override
    public void setModule(Integer module) {
        this.module = module;
    }

    /**
     * Unlike the plain getters, this returns DBOrder's getProductsStr result instead of reading
     * the field. Whatever that method does to produce the string applies here, while
     * setProductsStr below writes the field directly.
     */
    @Override
    public String getProductsStr() {
        return super.getProductsStr();
    }

    @Override
    public void setProductsStr(String productsStr) {
        this.productsStr = productsStr;
    }

    /**
     * Same split as getProductsStr: the parent's getter answers, and the setter below writes the
     * field.
     */
    @Override
    public String getCustomFields() {
        return super.getCustomFields();
    }

    @Override
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    /**
     * Same split again for the form rule string.
     */
    @Override
    public String getFormRule() {
        return super.getFormRule();
    }

    @Override
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    @Override
    public Long getRecovery_time() {
        return this.recovery_time;
    }

    @Override
    public void setRecovery_time(Long recovery_time) {
        this.recovery_time = recovery_time;
    }

    @Override
    public Double getAmount() {
        return this.amount;
    }

    @Override
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @Override
    public Integer getDiscount() {
        return this.discount;
    }

    @Override
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @Override
    public Double getBalance_due() {
        return this.balance_due;
    }

    @Override
    public void setBalance_due(Double balance_due) {
        this.balance_due = balance_due;
    }

    /**
     * Builds the text by concatenation, so null fields print as "null" and string fields appear in
     * single quotes. It only reads values already held, and calls toString on products, form_rule,
     * custom_fields and customer_info, so their part of the output depends on those objects.
     */
    @Override
    public String toString() {
        return "DBSOrder{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", business_name='" + business_name + '\'' +
                ", business_id=" + business_id +
                ", owner_uid=" + owner_uid +
                ", start_time=" + start_time +
                ", order_no='" + order_no + '\'' +
                ", end_time=" + end_time +
                ", approve_id=" + approve_id +
                ", approve_status=" + approve_status +
                ", create_uid=" + create_uid +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", receive_total=" + receive_total +
                ", receive_count=" + receive_count +
                ", refund_total=" + refund_total +
                ", refund_count=" + refund_count +
                ", invoice_total=" + invoice_total +
                ", invoice_count=" + invoice_count +
                ", company_id=" + company_id +
                ", module=" + module +
                ", productsStr='" + productsStr + '\'' +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", recovery_time=" + recovery_time +
                ", amount=" + amount +
                ", discount=" + discount +
                ", balance_due=" + balance_due +
                ", products=" + products +
                ", form_rule=" + form_rule +
                ", custom_fields=" + custom_fields +
                ", customer_info=" + customer_info +
                '}';
    }
}
