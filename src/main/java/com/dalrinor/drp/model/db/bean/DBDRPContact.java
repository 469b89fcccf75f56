/*
 * Holds one channel contact record. Its custom fields and form rule exist in two forms: JSON
 * strings (customFields, formRule) and parsed objects (custom_fields, form_rule). Each string
 * getter builds its string from the object with Gson when the string is null. Each object getter
 * parses its object from the string with JSONUtils when the object is null. In both cases the
 * result is cached, and later calls return it unchanged. toFormFieldModelMap flattens the record,
 * custom values included, into one map, and transformToContactModel copies it into a ContactModel
 * for display.
 */
package com.dalrinor.drp.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBDRPContact implements Serializable {
    /**
     * Every field is boxed, so any of them may be null and mean "not set".
     */
    private Long id;
    private String name;    // 客户对应渠道联系人名称
    private String contact_pinyin;    // 客户对应渠道联系人名称拼音
    private Long customer_id;     // 客户ID
    private String mobile;    // 手机
    private String email;    // 邮箱
    private Long insert_time;     // 创建时间
    private Long create_uid;    // 创建人
    private Long update_time;     // 更新时间
    private Long update_uid;    // 更新人ID
    private Long company_id;     // 公司ID
    private Integer module;    // 模型ID
    /**
     * All three flags are nullable Booleans. Only is_drp_primary drives the tag in
     * transformToContactModel.
     */
    private Boolean is_primary;    // 是否为联系人
    private Boolean is_service_primary;    // 是否为管理端联系人
    private Boolean is_drp_primary;    // 是否为渠道联系人
    private Long recovery_time;     // 删除时间
    /**
     * This is the string side of the custom data. The full constructor fills only this side and
     * formRule.
     */
    private String customFields;
    private String formRule;
    private String wechat_name;
    private Long wechat_relation_id;
    /**
     * This is the parsed side. It stays null until getCustom_fields is first called or a setter
     * fills it.
     */
    private Map<String, Object> custom_fields;
    private List<DBFormField> form_rule;
    /**
     * Leaves every field null, so both the string and the parsed forms start empty.
     */
    public DBDRPContact() {
    }

    public Long getCompany_id() {
        return company_id;
    }

    public String getContact_pinyin() {
        return contact_pinyin;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public String getCustomFields() {
        // Runs only while the string is null. Once a string is cached, a later setCustom_fields
        // does not change what this returns. If custom_fields is also null, Gson yields the text
        // "null", and that text is cached.
        if (customFields == null) {
            customFields = new Gson().toJson(custom_fields);
        }
        return customFields;
    }

    public Map<String, Object> getCustom_fields() {
        // The parse runs only while the map is null. A map that is already set wins over
        // customFields, even if the string has changed since.
        if (custom_fields == null){
            custom_fields = JSONUtils.fromJson(customFields, new TypeToken<Map<String, Object>>(){}.getType());
        }
        return custom_fields;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFormRule() {
        // Same rule as customFields: built once from form_rule, then returned as cached.
        if (formRule == null) {
            formRule = new Gson().toJson(form_rule);
        }
        return formRule;
    }

    public List<DBFormField> getForm_rule() {
        // Same rule as custom_fields: parsed once from formRule while the list is null.
        if (form_rule == null){
            form_rule = JSONUtils.fromJson(formRule, new TypeToken<List<DBFormField>>(){}.getType());
        }
        return form_rule;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Boolean getIs_drp_primary() {
        return is_drp_primary;
    }

    public Boolean getIs_primary() {
        return is_primary;
    }

    public Boolean getIs_service_primary() {
        return is_service_primary;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public Long getRecovery_time() {
        return recovery_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public Long getWechat_relation_id() {
        return wechat_relation_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setContact_pinyin(String contact_pinyin) {
        this.contact_pinyin = contact_pinyin;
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

    public void setEmail(String email) {
        this.email = email;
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

    public void setIs_drp_primary(Boolean is_drp_primary) {
        this.is_drp_primary = is_drp_primary;
    }

    public void setIs_primary(Boolean is_primary) {
        this.is_primary = is_primary;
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

    public void setRecovery_time(Long recovery_time) {
        this.recovery_time = recovery_time;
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

    // 转为表单字段数据，自定义字段一并展开
    public HashMap<String, Object> toFormFieldModelMap() {
        // Fixed keys go in first and custom values after them. So a custom key such as "name"
        // replaces the record's own name. HashMap keeps null values, so unset fields appear as
        // null entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("customer_id", customer_id);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("is_drp_primary", is_drp_primary);
        map.put("wechat_name", wechat_name);
        // Calls the getter rather than reading the field so that a record holding only the JSON
        // string gets parsed first. The field read on the next line is then filled.
        if (getCustom_fields() != null) {
            map.putAll(custom_fields);
        }
        return map;
    }

    @Override
    public String toString() {
        // Prints both forms as they stand, without running the lazy conversion, so the side not
        // yet converted shows null. wechat_name and wechat_relation_id are not printed.
        return "DBDRPContact{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", contact_pinyin='" + contact_pinyin + '\'' +
                ", customer_id=" + customer_id +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                ", module=" + module +
                ", is_primary=" + is_primary +
                ", is_service_primary=" + is_service_primary +
                ", is_drp_primary=" + is_drp_primary +
                ", recovery_time=" + recovery_time +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", custom_fields=" + custom_fields +
                ", form_rule=" + form_rule +
                '}';
    }

    /**
     * Copies the name, id, customer id and primary flag as they are. Mobile passes through
     * CommonUtils.normalizeListString.
     */
    public ContactModel transformToContactModel() {
        ContactModel model = new ContactModel();
        model.name = getName();
        model.mobile = CommonUtils.normalizeListString(getMobile());
        model.id = getId();
        model.customer_id = getCustomer_id();
        model.is_primary = this.is_primary;
        List<TagsModel> list = new ArrayList<>();
        // A null is_drp_primary counts as false here. The tag depends
        // on is_drp_primary while model.is_primary is copied from is_primary. tags is assigned
        // only when the flag is true.
        if (Boolean.TRUE.equals(this.is_drp_primary)) {
            list.add(new TagsModel(0, "主要联系人", R.color.white, R.color.crm_contact_bg));
            model.tags = list;
        }
        return model;
    }
    /**
     * Sets only the id; every other field stays null.
     */
    public DBDRPContact(Long id) {
        this.id = id;
    }

    /**
     * Takes the custom data only as strings. custom_fields and form_rule stay null until their
     * getters parse them.
     */
    public DBDRPContact(Long id, String name, String contact_pinyin, Long customer_id, String mobile, String email, Long insert_time, Long create_uid, Long update_time, Long update_uid, Long company_id, Integer module, Boolean is_primary, Boolean is_service_primary, Boolean is_drp_primary, Long recovery_time, String customFields, String formRule, String wechat_name, Long wechat_relation_id) {
        this.id = id;
        this.name = name;
        this.contact_pinyin = contact_pinyin;
        this.customer_id = customer_id;
        this.mobile = mobile;
        this.email = email;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.company_id = company_id;
        this.module = module;
        this.is_primary = is_primary;
        this.is_service_primary = is_service_primary;
        this.is_drp_primary = is_drp_primary;
        this.recovery_time = recovery_time;
        this.customFields = customFields;
        this.formRule = formRule;
        this.wechat_name = wechat_name;
        this.wechat_relation_id = wechat_relation_id;
    }
}
