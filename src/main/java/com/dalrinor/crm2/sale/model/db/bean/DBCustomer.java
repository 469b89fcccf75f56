/*
 * Holds one customer record: owner, company, department and open_sea_id placement, follow-up
 * counters and times, audit users, flags, id lists, and four values kept both as JSON text and as
 * parsed objects. For cooperators, custom fields and form rules, each setter nulls the partner
 * form so the next getter rebuilds it from the one just set; setCustomer_address only assigns, and
 * customerAddress has no setter and is filled only by its getter. toFormFieldModelMap and
 * transform publish subsets of the record, and both read the address through getCustomerAddress,
 * so it is parsed on demand. All conversion here goes through JSONUtils.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.model.FormAddressFieldModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户的基础实体类
 */
public class DBCustomer implements Serializable {
    /**
     * Four values are kept in both string and parsed form: cooperatorString and cooperator,
     * customFields and custom_fields, formRule and form_rule, customer_address and
     * customerAddress. Each getter fills its form from the other only while its own form is null,
     * then keeps it until the other form is set.
     */
    protected Long id;                                  //客户id
    protected String name;                              //客户名称
    protected Long owner_uid;                           //负责人用户id
    protected Integer is_important;                        //是否重要
    protected Long company_id;                          //公司id
    protected Boolean is_delete;                        //是否被删除

    /**
     * Published by both toFormFieldModelMap and transform.
     */
    protected Long open_sea_id;                         //公海id
    /**
     * transform copies this into primaryContactId.
     */
    protected Long primary_contact_id;                  //客户关联的主要联系人

    protected Long last_active_time;                    //  最后跟进时间
    protected String last_active_content;               //  最后跟进内容
    protected Long last_fetch_uid;                      //  最后跟进人id
    protected Long last_active_uid;                     //  最后跟进人id
    protected Integer active_count;                        //  跟进次数
    protected Integer back_opensea_count;                  //  退回公海的次数
    protected Integer change_owner_count;                  //  更换负责人次数

    protected Long last_active_record_time;                    //  跟进记录时间
    protected Long last_order_time;                    //  最后下单时间
    protected Long back_opensea_time;                  //最近一次退回公海的时间
    protected String back_opensea_reason;              //  退回公海原因
    /**
     * recovery_time, insert_time, update_time and action_time are held as String while the other
     * times in this class are Long, so these four cannot be compared with them without conversion.
     */
    protected String recovery_time;                    //    回收(进入公海)时间
    protected String insert_time;               //    创建客户时间
    protected String update_time;               //    最后一次修改客户时间
    protected String action_time;               // 当前动作时间
    protected Long update_uid;                  //最后一次修改的用户id
    protected Integer action_type;                 //动作类型
    protected Integer order_count;                 //订单量
    protected Long department_id;               //部门id
    protected Long create_uid;                  //创建用户id
    /**
     * Set only by setCrm_uid and the full constructor; toString does not print it.
     */
    protected Long crm_uid;
    protected Boolean is_white;                 //是否为白名单
    /**
     * Stored independently of cooperatorString and cooperator; no method here keeps it in step
     * with them.
     */
    protected String cooperator_ids;            //合作人的id集合字符串
    protected String group_ids;                 //客户组的id集合字符串
    protected Long start_order_time;            //最初下单时间
    protected Boolean is_recycle;               //是否在公海

    protected Boolean is_inventory;             //是否在存量公海

    /**
     * Text form of customerAddress; set by setCustomer_address and the full constructor, or
     * serialized by getCustomer_address when it is null.
     */
    protected String customer_address;

    /**
     * Nulled by setCooperator, so getCooperatorString rebuilds it from the new list.
     */
    protected String cooperatorString;//合作人集合字符串

    /**
     * Nulled by setForm_rule and set by setFormRule, which in turn nulls form_rule.
     */
    protected String formRule;

    /**
     * Nulled by setCustom_fields; setCustomFields sets it and nulls custom_fields.
     */
    protected String customFields;

    /**
     * Has no setter; getCustomerAddress is what fills it from customer_address.
     */
    protected FormAddressFieldModel customerAddress;

    /**
     * Left null by every constructor; getCooperator parses it from cooperatorString on first read.
     */
    protected List<CooperatorBean> cooperator;

    /**
     * Left null by every constructor; getForm_rule parses it from formRule.
     */
    protected List<DBFormField> form_rule;

    /**
     * Left null by every constructor; getCustom_fields parses it from customFields.
     */
    protected Map<String, Object> custom_fields;

    protected Integer add_owner;                //是否允许多个负责人

    /**
     * Null is allowed here, but getWechat_relation_id reports it as 0.
     */
    protected Long wechat_relation_id;


    public DBCustomer() {
    }


    public String getAction_time() {
        return action_time;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public Integer getActive_count() {
        return active_count;
    }

    public Integer getAdd_owner() {
        return add_owner;
    }

    public Integer getBack_opensea_count() {
        return back_opensea_count;
    }

    public String getBack_opensea_reason() {
        return back_opensea_reason;
    }

    public Long getBack_opensea_time() {
        return back_opensea_time;
    }

    public Integer getChange_owner_count() {
        return change_owner_count;
    }

    public Long getCompany_id() {
        return company_id;
    }

    /**
     * setCooperatorString clears a list already held, so it is parsed again.
     */
    public List<CooperatorBean> getCooperator() {
        // 对象为空时由 cooperatorString 解析得到
        if (cooperator == null) {
            // The anonymous TypeToken subclass keeps List<CooperatorBean> past erasure for
            // JSONUtils; if the parse gives null, the field stays null and the next call parses
            // again.
            cooperator = JSONUtils.fromJson(cooperatorString, new TypeToken<List<CooperatorBean>>() {
            }.getType());
        }
        return cooperator;
    }

    /**
     * Serialized from cooperator once and cached. A later setCooperator clears this string, so it
     * is serialized again.
     */
    public String getCooperatorString() {
        if (cooperatorString == null) {
            // If JSONUtils returns null the cache stays empty and each call serializes again; any
            // non-null text is kept.
            cooperatorString = JSONUtils.toJson(cooperator);
        }
        return cooperatorString;
    }

    public String getCooperator_ids() {
        return cooperator_ids;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getCrm_uid() {
        return crm_uid;
    }

    /**
     * Serialized from custom_fields once and cached. A later setCustom_fields clears this string,
     * so it is serialized again.
     */
    public String getCustomFields() {
        if (customFields == null) {
            // Example: setCustom_fields with a map of one entry nulls this text, and the first
            // call afterwards stores that map's JSON, which later calls return unchanged.
            customFields = JSONUtils.toJson(custom_fields);
        }
        return customFields;
    }

    /**
     * Parsed from customFields only while custom_fields is null. Setting customFields again clears
     * a map already held.
     */
    public Map<String, Object> getCustom_fields() {
        if (custom_fields == null) {
            // Same TypeToken approach as getCooperator, here for Map<String, Object>; a null
            // result leaves the map unset so the next call tries again.
            custom_fields = JSONUtils.fromJson(customFields, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        return custom_fields;
    }

    /**
     * Uses the plain class FormAddressFieldModel since no generic type is involved; the parsed
     * object is cached once non-null and is what toFormFieldModelMap and transform hand out.
     */
    public FormAddressFieldModel getCustomerAddress() {
        if (customerAddress == null) {
            customerAddress = JSONUtils.fromJson(customer_address, FormAddressFieldModel.class);
        }

        return customerAddress;
    }

    /**
     * Serializes customerAddress only while the text is null and caches a non-null result.
     */
    public String getCustomer_address() {
        if (customer_address == null) {
            customer_address = JSONUtils.toJson(customerAddress);
        }
        return customer_address;
    }

    public Long getDepartment_id() {
        return department_id;
    }

    /**
     * Serialized from form_rule once and cached. A later setForm_rule clears this string, so it is
     * serialized again.
     */
    public String getFormRule() {
        if (formRule == null) {
            // Same caching rule as getCustomFields, applied to the rule list.
            formRule = JSONUtils.toJson(form_rule);
        }
        return formRule;
    }

    /**
     * Parsed from formRule only while form_rule is null. setFormRule clears a list already held,
     * so it is parsed again.
     */
    public List<DBFormField> getForm_rule() {
        if (form_rule == null) {
            form_rule = JSONUtils.fromJson(formRule, new TypeToken<List<DBFormField>>() {
            }.getType());
        }
        return form_rule;
    }

    public String getGroup_ids() {
        return group_ids;
    }

    public Long getId() {
        return id;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public Boolean getIs_delete() {
        return is_delete;
    }

    public Integer getIs_important() {
        return is_important;
    }

    public Boolean getIs_inventory() {
        return is_inventory;
    }

    public Boolean getIs_recycle() {
        return is_recycle;
    }

    public Boolean getIs_white() {
        return is_white;
    }

    public String getLast_active_content() {
        return last_active_content;
    }

    public Long getLast_active_record_time() {
        return last_active_record_time;
    }

    public Long getLast_active_time() {
        return last_active_time;
    }

    public Long getLast_active_uid() {
        return last_active_uid;
    }

    public Long getLast_fetch_uid() {
        return last_fetch_uid;
    }

    public Long getLast_order_time() {
        return last_order_time;
    }

    public String getName() {
        return name;
    }

    public Long getOpen_sea_id() {
        return open_sea_id;
    }

    public Integer getOrder_count() {
        return order_count;
    }

    public Long getOwner_uid() {
        return owner_uid;
    }

    public Long getPrimary_contact_id() {
        return primary_contact_id;
    }

    public String getRecovery_time() {
        return recovery_time;
    }

    public Long getStart_order_time() {
        return start_order_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }


    /**
     * Never returns null: a missing id becomes 0, widened to long and boxed, so callers cannot
     * tell it from a stored 0.
     */
    public Long getWechat_relation_id() {
        return wechat_relation_id == null ? 0 : wechat_relation_id;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public void setActive_count(Integer active_count_) {
        this.active_count = active_count_;
    }

    public void setAdd_owner(Integer add_owner) {
        this.add_owner = add_owner;
    }

    public void setBack_opensea_count(Integer back_opensea_count) {
        this.back_opensea_count = back_opensea_count;
    }

    public void setBack_opensea_reason(String back_opensea_reason) {
        this.back_opensea_reason = back_opensea_reason;
    }

    public void setBack_opensea_time(Long back_opensea_time) {
        this.back_opensea_time = back_opensea_time;
    }

    public void setChange_owner_count(Integer change_owner_count) {
        this.change_owner_count = change_owner_count;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    /**
     * Passing null clears both forms; getCooperator then parses a null text and
     * getCooperatorString serializes a null list, each through JSONUtils.
     */
    public void setCooperator(List<CooperatorBean> cooperator) {
        this.cooperator = cooperator;
        this.cooperatorString = null;
    }

    /**
     * Example: after getCooperator has returned three entries, setting text for two cooperators
     * nulls that list, so the next getCooperator parses and returns the two.
     */
    public void setCooperatorString(String cooperatorString) {
        this.cooperatorString = cooperatorString;
        this.cooperator = null;
    }

    public void setCooperator_ids(String cooperator_ids) {
        this.cooperator_ids = cooperator_ids;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCrm_uid(Long crm_uid) {
        this.crm_uid = crm_uid;
    }

    /**
     * With both setters of this pair clearing the partner, whichever form was set last is the one
     * the other is derived from.
     */
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
        this.custom_fields = null;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
        this.customFields = null;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public void setDepartment_id(Long department_id) {
        this.department_id = department_id;
    }

    public void setFormRule(String formRule) {
        this.formRule = formRule;
        this.form_rule = null;
    }

    /**
     * Passing null clears both forms of the rule list.
     */
    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
        this.formRule = null;
    }

    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_important(Integer is_important_) {
        this.is_important = is_important_;
    }

    public void setIs_inventory(Boolean is_inventory) {
        this.is_inventory = is_inventory;
    }

    public void setIs_recycle(Boolean is_recycle) {
        this.is_recycle = is_recycle;
    }

    public void setIs_white(Boolean is_white) {
        this.is_white = is_white;
    }

    public void setLast_active_content(String last_active_content) {
        this.last_active_content = last_active_content;
    }

    public void setLast_active_record_time(Long last_active_record_time) {
        this.last_active_record_time = last_active_record_time;
    }

    public void setLast_active_time(Long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public void setLast_active_uid(Long last_active_uid) {
        this.last_active_uid = last_active_uid;
    }

    public void setLast_fetch_uid(Long last_fetch_uid) {
        this.last_fetch_uid = last_fetch_uid;
    }

    public void setLast_order_time(Long last_order_time) {
        this.last_order_time = last_order_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_sea_id(Long open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    public void setOrder_count(Integer order_count) {
        this.order_count = order_count;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setPrimary_contact_id(Long primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    public void setRecovery_time(String recovery_time) {
        this.recovery_time = recovery_time;
    }

    public void setStart_order_time(Long start_order_time) {
        this.start_order_time = start_order_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }


    public void setWechat_relation_id(Long wechat_relation_id) {
        this.wechat_relation_id = wechat_relation_id;
    }

    /**
     * Builds a flat map keyed by field name: four fixed keys, then the address, then every custom
     * field, so a custom key matching a fixed one overwrites it. Example: owner_uid 7 with custom
     * fields {owner_uid: 9, level: 2} yields owner_uid 9 and level 2.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> resutlMap = new HashMap<>();

        resutlMap.put("name", this.name);
        resutlMap.put("open_sea_id", this.open_sea_id);
        resutlMap.put("owner_uid", this.owner_uid);
        resutlMap.put("is_important", this.is_important);
        // The address key goes in only when an address can be read, and its value is the parsed
        // FormAddressFieldModel rather than the JSON text; the four fixed keys above appear even
        // with null values.
        if (getCustomerAddress() != null) {
            resutlMap.put("customer_address", this.getCustomerAddress());
        }
        // This getter call parses customFields into custom_fields, so the putAll on the next line
        // reads the map it just filled.
        if (getCustom_fields() != null) {
            resutlMap.putAll(this.custom_fields);
        }
        return resutlMap;
    }

    @Override
    public String toString() {
        // Reads fields directly, so forms not yet derived print as null and nothing is converted;
        // crm_uid, add_owner and wechat_relation_id are not printed.
        return "DBCustomer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", is_important=" + is_important +
                ", company_id=" + company_id +
                ", is_delete=" + is_delete +
                ", open_sea_id=" + open_sea_id +
                ", primary_contact_id=" + primary_contact_id +
                ", last_active_time=" + last_active_time +
                ", last_active_content='" + last_active_content + '\'' +
                ", last_fetch_uid=" + last_fetch_uid +
                ", last_active_uid=" + last_active_uid +
                ", active_count=" + active_count +
                ", back_opensea_count=" + back_opensea_count +
                ", change_owner_count=" + change_owner_count +
                ", last_active_record_time=" + last_active_record_time +
                ", last_order_time=" + last_order_time +
                ", back_opensea_time=" + back_opensea_time +
                ", back_opensea_reason='" + back_opensea_reason + '\'' +
                ", recovery_time='" + recovery_time + '\'' +
                ", insert_time='" + insert_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", action_time='" + action_time + '\'' +
                ", update_uid=" + update_uid +
                ", action_type=" + action_type +
                ", order_count=" + order_count +
                ", department_id=" + department_id +
                ", create_uid=" + create_uid +
                ", is_white=" + is_white +
                ", cooperator_ids='" + cooperator_ids + '\'' +
                ", group_ids='" + group_ids + '\'' +
                ", start_order_time=" + start_order_time +
                ", is_recycle=" + is_recycle +
                ", is_inventory=" + is_inventory +
                ", customer_address='" + customer_address + '\'' +
                ", cooperatorString='" + cooperatorString + '\'' +
                ", formRule='" + formRule + '\'' +
                ", customFields='" + customFields + '\'' +
                ", customerAddress=" + customerAddress +
                ", cooperator=" + cooperator +
                ", form_rule=" + form_rule +
                ", custom_fields=" + custom_fields +
                '}';
    }

    /**
     * Copies id, open_sea_id, name and owner_uid as they are, primary_contact_id into
     * primaryContactId, and the address through getCustomerAddress, so a record holding only
     * address text still yields a parsed address.
     */
    public BaseCustomerModel transform() {
        BaseCustomerModel model = new BaseCustomerModel();
        model.id = this.id;
        model.open_sea_id = this.open_sea_id;
        model.name = this.name;
        model.owner_uid = this.owner_uid;
        model.primaryContactId = this.primary_contact_id;
        model.customerAddress = this.getCustomerAddress();
        return model;
    }

    public DBCustomer(Long id) {
        this.id = id;
    }

    /**
     * Takes the four paired values only as JSON text; cooperator, custom_fields, form_rule and
     * customerAddress stay null until their getters parse them.
     */
    public DBCustomer(Long id, String name, Long owner_uid, Integer is_important,
                      Long company_id, Boolean is_delete, Long open_sea_id,
                      Long primary_contact_id, Long last_active_time,
                      String last_active_content, Long last_fetch_uid, Long last_active_uid,
                      Integer active_count, Integer back_opensea_count,
                      Integer change_owner_count, Long last_active_record_time,
                      Long last_order_time, Long back_opensea_time,
                      String back_opensea_reason, String recovery_time, String insert_time,
                      String update_time, String action_time, Long update_uid,
                      Integer action_type, Integer order_count, Long department_id,
                      Long create_uid, Long crm_uid, Boolean is_white, String cooperator_ids,
                      String group_ids, Long start_order_time, Boolean is_recycle,
                      Boolean is_inventory, String customer_address, String cooperatorString,
                      String formRule, String customFields, Integer add_owner,
                      Long wechat_relation_id) {
        this.id = id;
        this.name = name;
        this.owner_uid = owner_uid;
        this.is_important = is_important;
        this.company_id = company_id;
        this.is_delete = is_delete;
        this.open_sea_id = open_sea_id;
        this.primary_contact_id = primary_contact_id;
        this.last_active_time = last_active_time;
        this.last_active_content = last_active_content;
        this.last_fetch_uid = last_fetch_uid;
        this.last_active_uid = last_active_uid;
        this.active_count = active_count;
        this.back_opensea_count = back_opensea_count;
        this.change_owner_count = change_owner_count;
        this.last_active_record_time = last_active_record_time;
        this.last_order_time = last_order_time;
        this.back_opensea_time = back_opensea_time;
        this.back_opensea_reason = back_opensea_reason;
        this.recovery_time = recovery_time;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.action_time = action_time;
        this.update_uid = update_uid;
        this.action_type = action_type;
        this.order_count = order_count;
        this.department_id = department_id;
        this.create_uid = create_uid;
        this.crm_uid = crm_uid;
        this.is_white = is_white;
        this.cooperator_ids = cooperator_ids;
        this.group_ids = group_ids;
        this.start_order_time = start_order_time;
        this.is_recycle = is_recycle;
        this.is_inventory = is_inventory;
        // Assigned directly rather than through setters; the partner forms are still null at this
        // point, so there is nothing to clear.
        this.customer_address = customer_address;
        this.cooperatorString = cooperatorString;
        this.formRule = formRule;
        this.customFields = customFields;
        this.add_owner = add_owner;
        this.wechat_relation_id = wechat_relation_id;
    }

}
