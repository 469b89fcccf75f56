/*
 * Holds one order row as stored locally, with snake_case fields that mirror the columns, and turns
 * it into the app-level Order model through toOrder. Values come in through the full constructor
 * or the setters and leave either through the getters or through toOrder. toOrder copies each
 * field across, narrows the id to int, and parses the order_fields JSON text into a list of
 * CustomFields with Gson. Nothing is checked on the way in, so null checks happen only inside
 * toOrder, for approve_status and order_fields. toString prints every field in one line.
 */
package com.dalrinor.crm.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.bean.Order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets instances be passed whole between components. Every field must stay
 * serializable for that to keep working, and all of the present ones are String, boxed numbers or
 * long.
 */
public class DBCRMOrder implements Serializable {
    /**
     * The only primitive field, so a new instance starts with id 0 rather than null. Every other
     * column can be null, because each is a boxed type or a String.
     */
    private long id;
    private Long customer_id;
    /**
     * The amount is kept as text, unlike the Double totals below. toOrder passes it to setAmount
     * unchanged, so any parsing happens wherever Order is read.
     */
    private String amount;
    private String order_no;
    private Long completion_time;
    private Integer order_type;
    private Integer product_id;
    private Long start_time;
    private Long end_time;
    private String belong_uid;
    private Integer owner_uid;
    private Integer approve_id;
    private Integer order_status;
    private Integer module;
    private Integer approve_status;
    private String comment;
    private String order_title;
    private Long sign_date;
    private Integer our_signer_id;
    private String other_signer_id;
    private Integer create_uid;
    private Integer is_delete;
    private Long insert_time;
    private Long update_time;
    private Integer update_uid;
    /**
     * These three counts pair with the three Double totals below (received, refunded and
     * invoiced). They are stored values and nothing here recomputes them from each other.
     */
    private Integer recive_count;
    private Integer refund_count;
    private Integer invoice_count;
    private Double recive_total;
    private Double refund_total;
    private Double invoice_total;
    /**
     * Holds a JSON array of custom field objects as raw text. toOrder is the only place it is
     * decoded, and the getter and setter move the string as is.
     */
    private String order_fields;
    /**
     * files is copied to Order as text with no parsing, unlike order_fields.
     */
    private String files;

    /**
     * The no-argument and id-only constructors leave every other column null, which toOrder and
     * toString both accept.
     */
    public DBCRMOrder() {
    }

    public DBCRMOrder(long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order, from id through files. A
     * caller that swaps two neighbours of the same type, such as start_time and end_time, compiles
     * but stores the wrong column.
     */
    public DBCRMOrder(long id, Long customer_id, String amount, String order_no, Long completion_time, Integer order_type, Integer product_id, Long start_time, Long end_time, String belong_uid, Integer owner_uid, Integer approve_id, Integer order_status, Integer module, Integer approve_status, String comment, String order_title, Long sign_date, Integer our_signer_id, String other_signer_id, Integer create_uid, Integer is_delete, Long insert_time, Long update_time, Integer update_uid, Integer recive_count, Integer refund_count, Integer invoice_count, Double recive_total, Double refund_total, Double invoice_total, String order_fields, String files) {
        this.id = id;
        this.customer_id = customer_id;
        this.amount = amount;
        this.order_no = order_no;
        this.completion_time = completion_time;
        this.order_type = order_type;
        this.product_id = product_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.belong_uid = belong_uid;
        this.owner_uid = owner_uid;
        this.approve_id = approve_id;
        this.order_status = order_status;
        this.module = module;
        this.approve_status = approve_status;
        this.comment = comment;
        this.order_title = order_title;
        this.sign_date = sign_date;
        this.our_signer_id = our_signer_id;
        this.other_signer_id = other_signer_id;
        this.create_uid = create_uid;
        this.is_delete = is_delete;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.recive_count = recive_count;
        this.refund_count = refund_count;
        this.invoice_count = invoice_count;
        this.recive_total = recive_total;
        this.refund_total = refund_total;
        this.invoice_total = invoice_total;
        this.order_fields = order_fields;
        this.files = files;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public Long getCompletion_time() {
        return this.completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Integer getOrder_type() {
        return this.order_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public Integer getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public String getBelong_uid() {
        return this.belong_uid;
    }

    public void setBelong_uid(String belong_uid) {
        this.belong_uid = belong_uid;
    }

    public Integer getOwner_uid() {
        return this.owner_uid;
    }

    public void setOwner_uid(Integer owner_uid) {
        this.owner_uid = owner_uid;
    }

    public Integer getApprove_id() {
        return this.approve_id;
    }

    public void setApprove_id(Integer approve_id) {
        this.approve_id = approve_id;
    }

    public Integer getOrder_status() {
        return this.order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public Integer getModule() {
        return this.module;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public Integer getApprove_status() {
        return this.approve_status;
    }

    public void setApprove_status(Integer approve_status) {
        this.approve_status = approve_status;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrder_title() {
        return this.order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public Long getSign_date() {
        return this.sign_date;
    }

    public void setSign_date(Long sign_date) {
        this.sign_date = sign_date;
    }

    public Integer getOur_signer_id() {
        return this.our_signer_id;
    }

    public void setOur_signer_id(Integer our_signer_id) {
        this.our_signer_id = our_signer_id;
    }

    public String getOther_signer_id() {
        return this.other_signer_id;
    }

    public void setOther_signer_id(String other_signer_id) {
        this.other_signer_id = other_signer_id;
    }

    public Integer getCreate_uid() {
        return this.create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Integer getUpdate_uid() {
        return this.update_uid;
    }

    public void setUpdate_uid(Integer update_uid) {
        this.update_uid = update_uid;
    }

    public Integer getRecive_count() {
        return this.recive_count;
    }

    public void setRecive_count(Integer recive_count) {
        this.recive_count = recive_count;
    }

    public Integer getRefund_count() {
        return this.refund_count;
    }

    public void setRefund_count(Integer refund_count) {
        this.refund_count = refund_count;
    }

    public Integer getInvoice_count() {
        return this.invoice_count;
    }

    public void setInvoice_count(Integer invoice_count) {
        this.invoice_count = invoice_count;
    }

    public Double getRecive_total() {
        return this.recive_total;
    }

    public void setRecive_total(Double recive_total) {
        this.recive_total = recive_total;
    }

    public Double getRefund_total() {
        return this.refund_total;
    }

    public void setRefund_total(Double refund_total) {
        this.refund_total = refund_total;
    }

    public Double getInvoice_total() {
        return this.invoice_total;
    }

    public void setInvoice_total(Double invoice_total) {
        this.invoice_total = invoice_total;
    }

    public String getOrder_fields() {
        return this.order_fields;
    }

    public void setOrder_fields(String order_fields) {
        this.order_fields = order_fields;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    /**
     * Builds a fresh Order on each call, so changing the returned object does not touch this row.
     * Calling it again re-parses order_fields.
     */
    public Order toOrder() {
        Order order = new Order();
        // The long id is cast to int. Values inside the int range, such as 1024, come through
        // unchanged, but larger ids keep only their low 32 bits.
        order.setId((int) id);
        order.setModule(module);
        order.setCustomerId(customer_id);
        order.setAmount(amount);
        order.setOrderNo(order_no);
        order.setCompletionTime(completion_time);
        order.setOrderType(order_type);
        order.setProductId(product_id);
        order.setStartTime(start_time);
        order.setEndTime(end_time);
        order.setBelongUid(belong_uid);
        order.setOwnerUid(owner_uid);
        order.setApproveId(approve_id);
        order.setOrderStatus(order_status);
        // When approve_status is null, setApproveStatus is never called, so the Order keeps
        // whatever approve status it was constructed with.
        if (approve_status != null) {
            order.setApproveStatus(approve_status);
        }
        order.setComment(comment);
        order.setOrderTitle(order_title);
        order.setSignDate(sign_date);
        order.setOurSignerId(our_signer_id);
        order.setOtherSignerId(other_signer_id);
        order.setCreateUid(create_uid);
        order.setIsDelete(is_delete);
        order.setInsertTime(insert_time);
        order.setUpdateTime(update_time);
        order.setUpdateUid(update_uid);
        order.setReciveCount(recive_count);
        order.setRefundCount(refund_count);
        order.setInvoiceCount(invoice_count);
        order.setReciveTotal(recive_total);
        order.setRefundTotal(refund_total);
        order.setInvoiceTotal(invoice_total);
        // A null order_fields leaves the Order's custom field list unset instead of parsing. A
        // JSON array text, such as one holding two objects, yields a two-element list, and an
        // empty array yields an empty list.
        if (order_fields != null) {
            // The anonymous TypeToken subclass records List<CustomFields> as a full generic type,
            // so Gson builds CustomFields elements. Text that is not valid JSON makes Gson throw
            // JsonSyntaxException, which toOrder does not catch.
            List<CustomFields> customFieldsList = new Gson()
                    .fromJson(order_fields, new TypeToken<List<CustomFields>>() {
                    }.getType());
            order.setOrderFields(customFieldsList);
        }
        order.setFiles(files);
        return order;
    }

    @Override
    public String toString() {
        // String columns are wrapped in single quotes and numbers are not, so a null string prints
        // as 'null' inside quotes. files appears third and unquoted, out of declaration order.
        return "DBCRMOrder{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", files=" + files +
                ", amount='" + amount + '\'' +
                ", order_no='" + order_no + '\'' +
                ", completion_time=" + completion_time +
                ", order_type=" + order_type +
                ", product_id=" + product_id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", belong_uid='" + belong_uid + '\'' +
                ", owner_uid=" + owner_uid +
                ", approve_id=" + approve_id +
                ", order_status=" + order_status +
                ", approve_status=" + approve_status +
                ", comment='" + comment + '\'' +
                ", order_title='" + order_title + '\'' +
                ", sign_date=" + sign_date +
                ", our_signer_id=" + our_signer_id +
                ", other_signer_id='" + other_signer_id + '\'' +
                ", create_uid=" + create_uid +
                ", is_delete=" + is_delete +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", recive_count=" + recive_count +
                ", refund_count=" + refund_count +
                ", invoice_count=" + invoice_count +
                ", recive_total=" + recive_total +
                ", refund_total=" + refund_total +
                ", invoice_total=" + invoice_total +
                ", order_fields='" + order_fields + '\'' +
                '}';
    }
}
