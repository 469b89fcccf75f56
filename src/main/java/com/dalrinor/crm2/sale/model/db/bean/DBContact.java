/*
 * Holds one contact row tied to a customer through customer_id: name, mobile, email, wechat_name,
 * audit users and times, company and service_open_sea_id scoping, plus custom fields and form
 * rules that exist both as JSON text and as parsed objects. For each of those two pairs, the
 * getter of one form builds it from the other when its own field is null and stores the result, so
 * a non-null result is converted only once. The setters only assign and leave the partner form
 * untouched. toFormFieldModelMap flattens the fixed fields and the custom fields into one map.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.CustomerInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBContact implements Serializable {
    protected Long id;//联系人主键id
    protected String name;//联系人姓名
    protected Long customer_id;//所属客户的id
    protected String mobile;//手机号
    protected String email;//邮箱地址

    protected Boolean is_primary;//是否为客户关联的联系人


    protected Long insert_time;//联系人创建时间
    protected Long create_uid;//创建联系人的用户id
    protected Long update_time;//最后一次修改联系人时间
    protected Long update_uid;//最后一次修改联系人的用户id
    protected Long company_id; //公司id

    protected Long service_open_sea_id;  //专属公海id
    protected Integer module; //联系人模块权限
    protected Boolean is_service_primary;//是否在某个专属公海下 是联系人

    /**
     * Text form of custom_fields; the full constructor and setCustomFields fill it directly, and
     * getCustomFields derives it from the map only while it is null.
     */
    protected String customFields;//自定义字段的json字符串

    protected String formRule;//表单规则的json字符串

    /**
     * Parsed form of customFields; no constructor sets it, so after the full constructor the first
     * getCustom_fields call parses it from the text.
     */
    protected Map<String, Object> custom_fields;

    /**
     * Parsed form of formRule; like custom_fields it is built on first read by getForm_rule when
     * no list has been set.
     */
    protected List<DBFormField> form_rule;


    protected String wechat_name;//微信名称

    /**
     * May hold null, but getWechat_relation_id reports that case as 0.
     */
    protected Long wechat_relation_id;

    /**
     * No constructor fills it and toString does not print it; it is set only through
     * setCustomer_info.
     */
    protected CustomerInfo customer_info;

    public Long getCompany_id() {
        return this.company_id;
    }

    public Long getCreate_uid() {
        return this.create_uid;
    }

    /**
     * Serializes with Gson, while getCustom_fields parses with JSONUtils, so the two directions of
     * this pair go through different helpers.
     */
    public String getCustomFields() {
        // 字符串为空时由 custom_fields 序列化得到
        if (customFields == null) {
            // Gson writes a null map as the text null, so when both forms are null this caches
            // that text and the method returns it from then on instead of null.
            customFields = new Gson().toJson(custom_fields);
        }
        return customFields;
    }

    public Map<String, Object> getCustom_fields() {
        // 对象为空时由 customFields 解析得到
        if (custom_fields == null) {
            // The anonymous TypeToken subclass carries the full type Map<String, Object> past
            // erasure to JSONUtils; if the parse yields null, the field stays null and the next
            // call parses again.
            custom_fields = JSONUtils.fromJson(customFields, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        return custom_fields;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public CustomerInfo getCustomer_info() {
        return customer_info;
    }


    public String getEmail() {
        return this.email;
    }

    /**
     * Same pattern as getCustomFields for the rule list: a list of two DBFormField objects becomes
     * a Gson JSON array of two elements, cached on the first call.
     */
    public String getFormRule() {
        if (formRule == null) {
            formRule = new Gson().toJson(form_rule);
        }
        return formRule;
    }

    /**
     * Parses formRule with a TypeToken for List<DBFormField> so the element type survives erasure;
     * the list is cached once non-null.
     */
    public List<DBFormField> getForm_rule() {
        if (form_rule == null) {
            form_rule = JSONUtils.fromJson(formRule, new TypeToken<List<DBFormField>>() {
            }.getType());
        }
        return form_rule;
    }

    public Long getId() {
        return this.id;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public Boolean getIs_primary() {
        return this.is_primary;
    }

    public Boolean getIs_service_primary() {
        return is_service_primary;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Integer getModule() {
        return module;
    }

    public String getName() {
        return this.name;
    }

    public Long getService_open_sea_id() {
        return service_open_sea_id;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public Long getUpdate_uid() {
        return this.update_uid;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    /**
     * Never returns null: the int literal 0 is widened to long and boxed, so an unset id and a
     * stored 0 look the same to callers.
     */
    public Long getWechat_relation_id() {
        return wechat_relation_id == null ? 0 : wechat_relation_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    /**
     * Assigns the text only; a custom_fields map already parsed or set is kept, and
     * getCustom_fields goes on returning it.
     */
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


    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Likewise assigns only; form_rule keeps any list already held.
     */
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

    public void setIs_primary(Boolean is_primary_) {
        this.is_primary = is_primary_;
    }

    public void setIs_service_primary(Boolean is_service_primary) {
        this.is_service_primary = is_service_primary;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService_open_sea_id(Long service_open_sea_id) {
        this.service_open_sea_id = service_open_sea_id;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public void setWechat_relation_id(Long wechat_relation_id) {
        this.wechat_relation_id = wechat_relation_id;
    }

    /**
     * Builds a flat map keyed by field name: five fixed keys first, then every custom field, so a
     * custom key named like a fixed one wins. Example: name A with custom fields {name: B, level:
     * 2} gives name B and level 2 beside customer_id, mobile, email and wechat_name.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> resutlMap = new HashMap<>();

        // HashMap accepts null values, so each fixed key is present even when its field is null.
        resutlMap.put("name", this.name);
        resutlMap.put("customer_id", this.customer_id);
        resutlMap.put("mobile", this.mobile);
        resutlMap.put("email", this.email);
        resutlMap.put("wechat_name", this.wechat_name);

        // The getter call is what parses customFields into custom_fields, so the putAll below
        // reads the map that call just filled; with no custom fields only the five fixed keys
        // remain.
        if (getCustom_fields() != null) {
            resutlMap.putAll(this.custom_fields);
        }
        return resutlMap;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters, so a form not yet derived
        // prints as null and no JSON conversion is triggered; wechat_name, wechat_relation_id and
        // customer_info are not printed.
        return "DBContact{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", is_primary=" + is_primary +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                ", service_open_sea_id=" + service_open_sea_id +
                ", module=" + module +
                ", is_service_primary=" + is_service_primary +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", custom_fields=" + custom_fields +
                ", form_rule=" + form_rule +
                '}';
    }

    public DBContact() {
    }

    public DBContact(Long id) {
        this.id = id;
    }

    /**
     * Accepts custom fields and form rules only as JSON text; the parsed map and list stay null
     * until their getters parse them, and customer_info is not set here.
     */
    public DBContact(Long id, String name, Long customer_id, String mobile,
                     String email, Boolean is_primary, Long insert_time, Long create_uid,
                     Long update_time, Long update_uid, Long company_id,
                     Long service_open_sea_id, Integer module, Boolean is_service_primary,
                     String customFields, String formRule, String wechat_name,
                     Long wechat_relation_id) {
        this.id = id;
        this.name = name;
        this.customer_id = customer_id;
        this.mobile = mobile;
        this.email = email;
        this.is_primary = is_primary;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.company_id = company_id;
        this.service_open_sea_id = service_open_sea_id;
        this.module = module;
        this.is_service_primary = is_service_primary;
        this.customFields = customFields;
        this.formRule = formRule;
        this.wechat_name = wechat_name;
        this.wechat_relation_id = wechat_relation_id;
    }


}
