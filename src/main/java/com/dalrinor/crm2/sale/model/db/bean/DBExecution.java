/*
 * Represents one execution record tied to a customer and a form, with praise and comment counters.
 * It keeps its custom field values and form rule in both JSON-string and parsed form. The getters
 * for customFields/custom_fields and formRule/form_rule each fill a null side from the other on
 * first read and then cache it. Whichever side was loaded, such as the strings passed to the
 * 16-argument constructor, therefore becomes readable in the other form. toFormFieldModelMap
 * flattens customer_id and the parsed custom fields into one map.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBExecution implements Serializable {
	protected Long id;
	protected Long customer_id;
	protected Long form_id;
	protected Long insert_time;
	protected Long update_time;
	protected Long company_id;
	protected Long create_uid;
	protected Long update_uid;
	/**
	 * JSON text of custom_fields, kept in step with the map only through the lazy getters.
	 */
	protected String customFields;
	protected String formRule;
	protected Integer praise_count;
	protected Integer comment_count;
	protected Boolean is_praise;
	protected String form_name;
	protected Long icon_id;
	/**
	 * Parsed counterpart of formRule, filled on demand by getForm_rule.
	 */
	protected List<DBFormField> form_rule;
	protected Map<String, Object> custom_fields;
	protected Boolean is_importance;

	public DBExecution() {
	}

	public Integer getComment_count() {
		return comment_count;
	}

	public Long getCompany_id() {
		return company_id;
	}

	public Long getCreate_uid() {
		return create_uid;
	}

	/**
	 * Serialises custom_fields with a new Gson only while the string is null. If both are null,
	 * Gson writes the text "null", and that text is cached.
	 */
	public String getCustomFields() {
		if(customFields==null){
			customFields = new Gson().toJson(custom_fields);
		}
		return customFields;
	}

	/**
	 * Parses customFields into a Map through JSONUtils on first need and caches it. While the map
	 * is non-null, a later setCustomFields has no effect here.
	 */
	public Map<String, Object> getCustom_fields() {
		if(custom_fields==null){
			custom_fields = JSONUtils.fromJson(customFields,
					new TypeToken<Map<String,Object>>(){}.getType());
		}
		return custom_fields;
	}

	public Long getCustomer_id() {
		return customer_id;
	}

	/**
	 * Serialises form_rule with Gson only while formRule is null. The cached string is not
	 * refreshed when form_rule is changed through getForm_rule's returned list.
	 */
	public String getFormRule() {
		if(formRule==null){
			formRule = new Gson().toJson(form_rule);
		}
		return formRule;
	}

	public Long getForm_id() {
		return form_id;
	}

	public String getForm_name() {
		return form_name;
	}

	/**
	 * Parses formRule into a list of DBFormField through JSONUtils on first need and caches it.
	 * The reverse direction in getFormRule uses Gson directly instead.
	 */
	public List<DBFormField> getForm_rule() {
		if(form_rule==null){
			form_rule = JSONUtils.fromJson(formRule,
					new TypeToken<List<DBFormField>>(){}.getType());
		}
		return form_rule;
	}

	public Long getIcon_id() {
		return icon_id;
	}

	public Long getId() {
		return id;
	}

	public Long getInsert_time() {
		return insert_time;
	}

    public Boolean getIs_importance() {
        return is_importance;
    }

    public Boolean getIs_praise() {
		return is_praise;
	}

	public Integer getPraise_count() {
		return praise_count;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public Long getUpdate_uid() {
		return update_uid;
	}

	public void setComment_count(Integer comment_count) {
		this.comment_count = comment_count;
	}

	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}

	public void setCreate_uid(Long create_uid) {
		this.create_uid = create_uid;
	}

	public void setCustomFields(String customFields) {
		this.customFields = customFields;
	}

	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}

	public void setFormRule(String formRule) {
		this.formRule = formRule;
	}

	public void setForm_id(Long form_id) {
		this.form_id = form_id;
	}

	public void setForm_name(String form_name) {
		this.form_name = form_name;
	}

	public void setIcon_id(Long icon_id) {
		this.icon_id = icon_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInsert_time(Long insert_time) {
		this.insert_time = insert_time;
	}

    public void setIs_importance(Boolean is_importance) {
        this.is_importance = is_importance;
    }

    public void setIs_praise(Boolean is_praise) {
		this.is_praise = is_praise;
	}

	public void setPraise_count(Integer praise_count) {
		this.praise_count = praise_count;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	public void setUpdate_uid(Long update_uid) {
		this.update_uid = update_uid;
	}

	/**
	 * Puts customer_id first and then copies every custom field over it, so a custom field keyed
	 * "customer_id" wins. For example, customer_id 7 with custom fields {customer_id: 9, phone:
	 * "x"} yields {customer_id: 9, phone: "x"}.
	 */
	public HashMap<String, Object> toFormFieldModelMap() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("customer_id",customer_id);
		// Calling the getter parses customFields if needed, so custom_fields, which the next line
		// reads directly, is populated.
		if(getCustom_fields()!=null){
			map.putAll(custom_fields);
		}
		return map;
	}

	/**
	 * Prints the fields as they stand without calling the lazy getters, so a side not yet
	 * converted shows as null. is_importance is not included.
	 */
	@Override
	public String toString() {
		return "DBExecution{" +
				"id=" + id +
				", customer_id=" + customer_id +
				", form_id=" + form_id +
				", insert_time=" + insert_time +
				", update_time=" + update_time +
				", company_id=" + company_id +
				", create_uid=" + create_uid +
				", update_uid=" + update_uid +
				", customFields='" + customFields + '\'' +
				", formRule='" + formRule + '\'' +
				", praise_count=" + praise_count +
				", comment_count=" + comment_count +
				", is_praise=" + is_praise +
				", form_name='" + form_name + '\'' +
				", icon_id=" + icon_id +
				", form_rule=" + form_rule +
				", custom_fields=" + custom_fields +
				'}';
	}

	public DBExecution(Long id) {
		this.id = id;
	}

	/**
	 * Accepts the JSON strings rather than parsed objects, so form_rule and custom_fields stay
	 * null until their getters parse them.
	 */
	public DBExecution(Long id, Long customer_id, Long form_id, Long insert_time, Long update_time, Long company_id, Long create_uid, Long update_uid, String customFields, String formRule, Integer praise_count, Integer comment_count, Boolean is_praise, String form_name, Long icon_id, Boolean is_importance) {
		this.id = id;
		this.customer_id = customer_id;
		this.form_id = form_id;
		this.insert_time = insert_time;
		this.update_time = update_time;
		this.company_id = company_id;
		this.create_uid = create_uid;
		this.update_uid = update_uid;
		this.customFields = customFields;
		this.formRule = formRule;
		this.praise_count = praise_count;
		this.comment_count = comment_count;
		this.is_praise = is_praise;
		this.form_name = form_name;
		this.icon_id = icon_id;
		this.is_importance = is_importance;
	}
}
