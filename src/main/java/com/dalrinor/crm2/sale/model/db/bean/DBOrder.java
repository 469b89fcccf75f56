/*
 * Holds one order record as plain fields, with three values kept in two forms each: JSON text
 * (productsStr, customFields, formRule) and parsed objects (products, custom_fields, form_rule).
 * When one form is null, its getter fills it from the other form on the first call and caches the
 * result. A record loaded with only text can therefore be read as objects, and one built from
 * objects can be written back as text. toFormFieldModelMap flattens selected columns, the products
 * and the custom field entries into one map. The full constructor takes only the text forms; the
 * object forms and customer_info are filled later by getters or setters.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.CustomerInfo;
import com.dalrinor.crm2.sale.model.bean.OrderProductListBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单
 *
 */
public class DBOrder implements Serializable {

    // model id
    protected Long id;
    // 客户 id
    protected Long customer_id;
    // 商机名称
    protected String business_name;
    // 商机 id
    protected Long business_id;
    // 负责人
    protected Long owner_uid;

    /**
     * Start of the order's period; it is stored and printed, but toFormFieldModelMap leaves it
     * out.
     */
    protected Long start_time;
    // 订单编号
    protected String order_no;

    /**
     * End of the order's period; like start_time, it is not put into toFormFieldModelMap.
     */
    protected Long end_time;
    // 审核流程 id
    protected Long approve_id;
    // 审核状态
    protected Integer approve_status;
    // 创建人
    protected Long create_uid;
    // 创建时间
    protected Long insert_time;
    // 最后一次修改时间
    protected Long update_time;
    // 最后一次修改人
    protected Long update_uid;
    // 应收金额
    protected Double receive_total;
    // 已收金额
    protected Double receive_count;
    // 应付总额
    protected Double refund_total;
    // 已付总额
    protected Double refund_count;
    // 开票金额
    protected Double invoice_total;
    // 已开票
    protected Double invoice_count;
    // 公司 id
    protected Double company_id;
    // module
    protected Integer module;
    // 产品 (JSON)
    protected String productsStr;
    // 自定义字段 (JSON)
    protected String customFields;
    // 自定义字段格式 (JSON)
    protected String formRule;

    /**
     * Carried through the full constructor, its accessors and toString, but not put into
     * toFormFieldModelMap.
     */
    protected Long recovery_time;
    // 金额
    protected Double amount;
    // 折扣
    protected Integer discount;
    // 待回款
    protected Double balance_due;


    /**
     * Parsed form of productsStr; getProducts fills it on the first call, and every constructor
     * leaves it null.
     */
    protected OrderProductListBean products;
    // 自定义字段格式
    protected List<DBFormField> form_rule;
    // 自定义字段
    protected Map<String, Object> custom_fields;

    /**
     * Customer details attached to the order; within this class only setCustomer_info sets it, it
     * is never filled from JSON, and toFormFieldModelMap does not include it.
     */
    protected CustomerInfo customer_info;

    public Double getAmount() {
        return amount;
    }

    public Long getApprove_id() {
        return approve_id;
    }

    public Integer getApprove_status() {
        return approve_status;
    }

    public Double getBalance_due() {
        return balance_due;
    }

    public Long getBusiness_id() {
        return business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public Double getCompany_id() {
        return company_id;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    /**
     * Returns the custom fields as JSON text. If no text is held on the first call, it serialises
     * custom_fields with Gson. If both forms are null, Gson writes the text "null", which is
     * cached and returned on every later call. Once text is held, it is not rebuilt when
     * custom_fields changes through its setter.
     */
    public String getCustomFields() {
        if (customFields == null) {
            Gson gson = new Gson();
            customFields = gson.toJson(custom_fields);
        }
        return customFields;
    }

    /**
     * Returns the custom fields as a map, parsing customFields into Map<String, Object> on the
     * first call; the TypeToken subclass captures the generic type, which a plain Class cannot
     * carry. The map is then cached, so later changes to customFields are not seen here.
     */
    public Map<String, Object> getCustom_fields() {
        if (custom_fields == null) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            custom_fields = JSONUtils.fromJson(customFields,type);
        }
        return custom_fields;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public CustomerInfo getCustomer_info() {
        return customer_info;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Long getEnd_time() {
        return end_time;
    }

    /**
     * Follows the same lazy pattern as getCustomFields for the form-rule list: form_rule is
     * serialised once into formRule, and that text is then kept.
     */
    public String getFormRule() {
        if (formRule == null) {
            Gson gson = new Gson();
            formRule = gson.toJson(form_rule);
        }
        return formRule;
    }

    /**
     * Parses formRule into a List<DBFormField> on the first call, using a TypeToken so the element
     * type survives erasure, then caches the list.
     */
    public List<DBFormField> getForm_rule() {
        if (form_rule == null) {
            Type type = new TypeToken<List<DBFormField>>() {
            }.getType();
            form_rule = JSONUtils.fromJson(formRule,type);
        }
        return form_rule;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Double getInvoice_count() {
        return invoice_count;
    }

    public Double getInvoice_total() {
        return invoice_total;
    }

    public Integer getModule() {
        return module;
    }

    public String getOrder_no() {
        return order_no;
    }

    public Long getOwner_uid() {
        return owner_uid;
    }

    /**
     * Parses productsStr into an OrderProductListBean on the first call and caches it;
     * toFormFieldModelMap relies on this to include products for a record loaded from text only.
     */
    public OrderProductListBean getProducts() {
        if (products == null) {
            products = JSONUtils.fromJson(productsStr, OrderProductListBean.class);
        }

        return products;
    }

    /**
     * Serialises products with Gson when no text is held; if products is also null, the cached
     * text becomes "null".
     */
    public String getProductsStr() {
        if (productsStr == null) {
            Gson gson = new Gson();
            productsStr = gson.toJson(products);
        }
        return productsStr;
    }

    public Double getReceive_count() {
        return receive_count;
    }

    public Double getReceive_total() {
        return receive_total;
    }

    public Long getRecovery_time() {
        return recovery_time;
    }

    public Double getRefund_count() {
        return refund_count;
    }

    public Double getRefund_total() {
        return refund_total;
    }

    public Long getStart_time() {
        return start_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setApprove_id(Long approve_id) {
        this.approve_id = approve_id;
    }

    public void setApprove_status(Integer approve_status) {
        this.approve_status = approve_status;
    }

    public void setBalance_due(Double balance_due) {
        this.balance_due = balance_due;
    }

    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setCompany_id(Double company_id) {
        this.company_id = company_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_info(CustomerInfo customer_info) {
        this.customer_info = customer_info;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInvoice_count(Double invoice_count) {
        this.invoice_count = invoice_count;
    }

    public void setInvoice_total(Double invoice_total) {
        this.invoice_total = invoice_total;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setProducts(OrderProductListBean products) {
        this.products = products;
    }

    public void setProductsStr(String productsStr) {
        this.productsStr = productsStr;
    }

    public void setReceive_count(Double receive_count) {
        this.receive_count = receive_count;
    }

    public void setReceive_total(Double receive_total) {
        this.receive_total = receive_total;
    }

    public void setRecovery_time(Long recovery_time) {
        this.recovery_time = recovery_time;
    }

    public void setRefund_count(Double refund_count) {
        this.refund_count = refund_count;
    }

    public void setRefund_total(Double refund_total) {
        this.refund_total = refund_total;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Builds a flat map for form handling: fixed keys for a subset of the columns, then products
     * if present, then every custom field entry at the top level. Because putAll runs last, a
     * custom field with the same key as a column replaces that column's value; for example,
     * custom_fields {"id": 5} on a record with id 42 yields id 5. Columns are put even when null,
     * so their keys are always present. business_name, update_uid, module, amount, discount,
     * balance_due and the times other than insert_time and update_time are not included.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("id", id);
        optionsMap.put("customer_id", customer_id);
        optionsMap.put("business_id", business_id);
        optionsMap.put("owner_uid", owner_uid);

        optionsMap.put("order_no", order_no);
        optionsMap.put("approve_id", approve_id);
        optionsMap.put("approve_status", approve_status);
        optionsMap.put("create_uid", create_uid);
        optionsMap.put("insert_time", insert_time);
        optionsMap.put("update_time", update_time);
        optionsMap.put("receive_total", receive_total);
        optionsMap.put("receive_count", receive_count);
        optionsMap.put("refund_total", refund_total);
        optionsMap.put("refund_count", refund_count);
        optionsMap.put("invoice_total", invoice_total);
        optionsMap.put("invoice_count", invoice_count);
        optionsMap.put("company_id", company_id);

        // The getter parses productsStr if needed, and the key is added only when a value results,
        // so an order with no products has no "products" key.
        if (getProducts() != null) {
            optionsMap.put("products", getProducts());
        }

        // getCustom_fields is called for its side effect of filling custom_fields, which putAll
        // then reads directly; reading the raw field without this call would miss entries for a
        // record loaded from text.
        if (getCustom_fields() != null) {
            optionsMap.putAll(custom_fields);
        }
        return optionsMap;

    }

    /**
     * Prints the fields as stored, without calling the lazy getters, so a form not yet converted
     * shows as null.
     */
    @Override
    public String toString() {
        return "DBOrder{" +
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

    /**
     * No-argument constructor; every field starts null.
     */
    public DBOrder() {
    }

    /**
     * Builds a record that carries only its id; all other fields are null.
     */
    public DBOrder(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored column and takes products, custom fields and form rule as JSON text;
     * products, form_rule, custom_fields and customer_info stay null until a getter or setter
     * fills them.
     */
    public DBOrder(Long id, Long customer_id, String business_name, Long business_id, Long owner_uid, Long start_time, String order_no, Long end_time, Long approve_id, Integer approve_status, Long create_uid, Long insert_time, Long update_time, Long update_uid, Double receive_total, Double receive_count, Double refund_total, Double refund_count, Double invoice_total, Double invoice_count, Double company_id, Integer module, String productsStr, String customFields, String formRule, Long recovery_time, Double amount, Integer discount, Double balance_due) {
        this.id = id;
        this.customer_id = customer_id;
        this.business_name = business_name;
        this.business_id = business_id;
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
        this.amount = amount;
        this.discount = discount;
        this.balance_due = balance_due;
    }
}
