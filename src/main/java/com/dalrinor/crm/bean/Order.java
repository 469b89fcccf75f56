/*
 * Carries one sales order in three forms. The bean itself also holds display names, a permission
 * flag, and the attached receive, invoice, refund and return lists. toDBOrder builds a DBCRMOrder
 * for storage, and toMap builds a flat map. The two conversions copy different field subsets, so a
 * new field must be added to each path on purpose. Approval-status predicates decide whether the
 * order can be edited, revoked or given new documents, and custom fields travel as a list here but
 * as a Gson JSON string in the storage form.
 */
package com.dalrinor.crm.bean;

import com.google.gson.Gson;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm2.sale.model.bean.CustomFields;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Order implements Serializable {
    private int id; // 订单id
    /**
     * Held as a long, unlike the int customer id in Invoice, and boxed as a Long in toMap.
     */
    private long customer_id; // 客户
    /**
     * The amount is a String, while recive_total, refund_total and invoice_total are doubles;
     * nothing here parses or compares them.
     */
    private String amount; // 订单金额
    private String order_no; // 订单编号
    private String order_title; // 订单标题
    private long completion_time; // 订单完成时间
    private int product_id; // 产品id
    private int order_type; // 订单类型
    private long start_time; // 开始时间
    private long end_time; // 结束时间
    /**
     * Kept as a String while owner_uid is an int; both go to the storage object and the map
     * without conversion here.
     */
    private String belong_uid; // 所属员工
    private int owner_uid; // 负责人
    private int approve_id; // 审批id
    private int order_status; // 订单状态 −2线索2指标3赢得4失败
    private String comment;
    private long sign_date;
    /**
     * our_signer_id is an int while other_signer_id is a String; both are copied unchanged by
     * toDBOrder and toMap.
     */
    private int our_signer_id;
    private String other_signer_id;
    private int create_uid; // 创建用户id
    private int is_delete; //是否删除
    private long insert_time; // 操作时间
    private long update_time;
    private int update_uid; //更新用户id
    /**
     * The counts and totals are only stored and copied by toDBOrder. Nothing here recomputes them
     * from recive_data, invoice_data or refund_data, so they can differ from the list sizes.
     */
    private int recive_count; // 回款计划总数
    private int refund_count;// 退款总数
    private int invoice_count;// 开票总数
    private double recive_total;// 计划总金额
    private double refund_total;// 退款总金额
    private double invoice_total;// 开票总金额
    /**
     * Read by every approval predicate below; any value outside 1 to 6, including 0, makes all
     * four of them return false.
     */
    private int approve_status;//审核状态 0-删除、1-审核驳回、2-已提交待审核/审核中、3-已撤回、4-审核通过、5-已退回、6-作废待审批
    /**
     * Only exactly 1 grants permission in hasOrderPermission; this field is not copied by
     * toDBOrder or toMap.
     */
    private int has_permission; // 是否有订单的详情的权限， 0-没有 1-有
    /**
     * Copied by toDBOrder but not included in toMap.
     */
    private int module; //自定义订单用到，1:crm自建,2:远程服务，3:二次开发
    /**
     * order_type_name and the three name fields after it are not passed to toDBOrder or toMap, so
     * they live only on this bean and in toString.
     */
    private String order_type_name;//订单类型名称
    private String create_username;
    private String product_name;
    private String customer_name;
    private String files;
    /**
     * The four attached lists are stored and returned by reference and are left out of both
     * toDBOrder and toMap.
     */
    private List<ReceiveMoney> recive_data;// 回款计划
    private List<Invoice> invoice_data;// 开票记录
    private List<Refund> refund_data;// 退款记录
    private List<Returned> returned_data;// 退回原因
    /**
     * Turned into a JSON string by toDBOrder but put into toMap as the list object itself.
     */
    private List<CustomFields> order_fields; //自定义字段

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getCreate_username() {
        return create_username;
    }

    public void setCreate_username(String create_username) {
        this.create_username = create_username;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public int getHas_permission() {
        return has_permission;
    }

    public void setHas_permission(int has_permission) {
        this.has_permission = has_permission;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return order_no;
    }

    public void setOrderNo(String order_no) {
        this.order_no = order_no;
    }

    public String getOrderTitle() {
        return order_title;
    }

    public void setOrderTitle(String order_title) {
        this.order_title = order_title;
    }

    public long getCompletionTime() {
        return completion_time;
    }

    public void setCompletionTime(long completion_time) {
        this.completion_time = completion_time;
    }

    public int getProductId() {
        return product_id;
    }

    public void setProductId(int product_id) {
        this.product_id = product_id;
    }

    public int getOrderType() {
        return order_type;
    }

    public void setOrderType(int order_type) {
        this.order_type = order_type;
    }

    public long getStartTime() {
        return start_time;
    }

    public void setStartTime(long start_time) {
        this.start_time = start_time;
    }

    public long getEndTime() {
        return end_time;
    }

    public void setEndTime(long end_time) {
        this.end_time = end_time;
    }

    public String getBelongUid() {
        return belong_uid;
    }

    public void setBelongUid(String belong_uid) {
        this.belong_uid = belong_uid;
    }

    public int getOwnerUid() {
        return owner_uid;
    }

    public void setOwnerUid(int owner_uid) {
        this.owner_uid = owner_uid;
    }

    /**
     * The getter keeps the underscore (getApprove_id) while the setter is setApproveId, so both
     * spellings are needed to read and write this field.
     */
    public int getApprove_id() {
        return approve_id;
    }

    public void setApproveId(int approve_id) {
        this.approve_id = approve_id;
    }

    public int getOrderStatus() {
        return order_status;
    }

    public void setOrderStatus(int order_status) {
        this.order_status = order_status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getSignDate() {
        return sign_date;
    }

    public void setSignDate(long sign_date) {
        this.sign_date = sign_date;
    }

    public int getOurSignerId() {
        return our_signer_id;
    }

    public void setOurSignerId(int our_signer_id) {
        this.our_signer_id = our_signer_id;
    }

    public String getOtherSignerId() {
        return other_signer_id;
    }

    public void setOtherSignerId(String other_signer_id) {
        this.other_signer_id = other_signer_id;
    }

    public int getCreateUid() {
        return create_uid;
    }

    public void setCreateUid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getIsDelete() {
        return is_delete;
    }

    public void setIsDelete(int is_delete) {
        this.is_delete = is_delete;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(long update_time) {
        this.update_time = update_time;
    }

    public int getUpdateUid() {
        return update_uid;
    }

    public void setUpdateUid(int update_uid) {
        this.update_uid = update_uid;
    }

    public int getReciveCount() {
        return recive_count;
    }

    public void setReciveCount(int recive_count) {
        this.recive_count = recive_count;
    }

    public int getRefundCount() {
        return refund_count;
    }

    public void setRefundCount(int refund_count) {
        this.refund_count = refund_count;
    }

    public int getInvoiceCount() {
        return invoice_count;
    }

    public void setInvoiceCount(int invoice_count) {
        this.invoice_count = invoice_count;
    }

    public double getReciveTotal() {
        return recive_total;
    }

    public void setReciveTotal(double recive_total) {
        this.recive_total = recive_total;
    }

    public double getRefundTotal() {
        return refund_total;
    }

    public void setRefundTotal(double refund_total) {
        this.refund_total = refund_total;
    }

    public double getInvoiceTotal() {
        return invoice_total;
    }

    public void setInvoiceTotal(double invoice_total) {
        this.invoice_total = invoice_total;
    }

    public int getApproveStatus() {
        return approve_status;
    }

    public void setApproveStatus(int approve_status) {
        this.approve_status = approve_status;
    }

    public List<ReceiveMoney> getReciveData() {
        return recive_data;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show through this order; the
     * other list setters behave the same way.
     */
    public void setReciveData(List<ReceiveMoney> recive_data) {
        this.recive_data = recive_data;
    }

    public List<Invoice> getInvoiceData() {
        return invoice_data;
    }

    public void setInvoiceData(List<Invoice> invoice_data) {
        this.invoice_data = invoice_data;
    }

    public List<Refund> getRefundData() {
        return refund_data;
    }

    public void setRefundData(List<Refund> refund_data) {
        this.refund_data = refund_data;
    }

    public List<Returned> getReturnedData() {
        return returned_data;
    }

    public void setReturnedData(List<Returned> returned_data) {
        this.returned_data = returned_data;
    }

    public List<CustomFields> getOrderFields() {
        return order_fields;
    }

    public void setOrderFields(List<CustomFields> order_fields) {
        this.order_fields = order_fields;
    }

    /**
     * Builds a new storage object by copying the stored columns one to one. has_permission, the
     * display names and the attached lists are not copied, so they do not reach storage.
     */
    public DBCRMOrder toDBOrder() {
        DBCRMOrder order = new DBCRMOrder();
        order.setId(id);
        order.setModule(module);
        order.setCustomer_id(customer_id);
        order.setAmount(amount);
        order.setOrder_no(order_no);
        order.setOrder_title(order_title);
        order.setCompletion_time(completion_time);
        order.setProduct_id(product_id);
        order.setOrder_type(order_type);
        order.setStart_time(start_time);
        order.setEnd_time(end_time);
        order.setBelong_uid(belong_uid);
        order.setOwner_uid(owner_uid);
        order.setApprove_id(approve_id);
        order.setApprove_status(approve_status);
        order.setOrder_status(order_status);
        order.setComment(comment);
        order.setSign_date(sign_date);
        order.setOur_signer_id(our_signer_id);
        order.setOther_signer_id(other_signer_id);
        order.setCreate_uid(create_uid);
        order.setIs_delete(is_delete);
        order.setInsert_time(insert_time);
        order.setUpdate_time(update_time);
        order.setUpdate_uid(update_uid);
        order.setRecive_count(recive_count);
        order.setRefund_count(refund_count);
        order.setInvoice_count(invoice_count);
        order.setRecive_total(recive_total);
        order.setRefund_total(refund_total);
        order.setInvoice_total(invoice_total);
        order.setFiles(files);
        // When the list is null, setOrder_fields is not called at all; an empty list, by contrast,
        // is written as [].
        if (order_fields != null) {
            // A new Gson instance is made on each call, and the list is serialized from the
            // CustomFields field layout, so changing that class changes the stored JSON.
            order.setOrder_fields(new Gson().toJson(order_fields));
        }
        return order;
    }

    public HashMap<String, Object> toMap() {
        // A fresh map on each call, with snake_case keys. It holds identity, customer, amount,
        // number and title, product, type, dates, owners, signers, comment, approval fields,
        // custom fields and files. It leaves out order_status, sign_date, module, the creator and
        // updater ids, the delete flag, the timestamps, the counts and the totals.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("customer_id", customer_id);
        map.put("amount", amount);
        map.put("order_no", order_no);
        map.put("order_title", order_title);
        map.put("product_id", product_id);
        map.put("order_type", order_type);
        map.put("completion_time", completion_time);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("belong_uid", belong_uid);
        map.put("owner_uid", owner_uid);
        map.put("our_signer_id", our_signer_id);
        map.put("other_signer_id", other_signer_id);
        map.put("comment", comment);
        map.put("approve_status", approve_status);
        map.put("approve_id", approve_id);
        map.put("order_fields", order_fields);
        map.put("files", files);
        return map;
    }

    //是否允许添加单据(回款、退款、退货)
    public boolean isAddDocument() {
        // Documents can be added only to an approved order (4); an order under review (2) or
        // returned (5) gets false.
        return approve_status == 4;
    }

    /**
     * 订单是否可编辑
     */
    public boolean isOrderEdit() {
        // Same rule as Invoice.isEdit: true only for 1 and 3, so an approved order (4) cannot be
        // edited.
        return approve_status == 1 || approve_status == 3;
    }

    /**
     * 是否允许撤销
     */
    public boolean isAllowRevoke() {
        // Also accepts 6, so an order awaiting approval to void it can be revoked like one under
        // review; for example, status 6 gives true here while isOrderEdit and isAddDocument give
        // false.
        return approve_status == 2 || approve_status == 6;
    }

    //是否退回
    public boolean isReturned() {
        // Kept separate from isOrderEdit, so a returned order (5) is neither editable nor
        // revocable by these checks.
        return approve_status == 5;
    }

    public boolean hasOrderPermission() {
        // Matches 1 exactly; the default 0 and any other value mean no permission.
        return has_permission == 1;
    }

    @Override
    public String toString() {
        // Includes every field, even those left out of toDBOrder and toMap. The lists print
        // through their elements' toString, which for Invoice expands each invoice in full.
        return "Order{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", amount='" + amount + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_title='" + order_title + '\'' +
                ", completion_time=" + completion_time +
                ", product_id=" + product_id +
                ", order_type=" + order_type +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", belong_uid='" + belong_uid + '\'' +
                ", owner_uid=" + owner_uid +
                ", approve_id=" + approve_id +
                ", order_status=" + order_status +
                ", comment='" + comment + '\'' +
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
                ", approve_status=" + approve_status +
                ", has_permission=" + has_permission +
                ", module=" + module +
                ", order_type_name='" + order_type_name + '\'' +
                ", create_username='" + create_username + '\'' +
                ", product_name='" + product_name + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", files='" + files + '\'' +
                ", recive_data=" + recive_data +
                ", invoice_data=" + invoice_data +
                ", refund_data=" + refund_data +
                ", returned_data=" + returned_data +
                ", order_fields=" + order_fields +
                '}';
    }
}
