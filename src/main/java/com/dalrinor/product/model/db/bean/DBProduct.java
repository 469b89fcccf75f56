/*
 * Holds one product's data for storage and transfer. The form rule and the custom fields each
 * exist twice, as a JSON string and as a parsed value. Each getter fills a missing side from the
 * other on first call and then keeps it. toFormFieldModelMap flattens the product into the
 * key-value map a form fills from, with the custom fields laid over the fixed keys.
 */
package com.dalrinor.product.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBProduct implements Serializable {
    private Long id;
    private Long category_id;
    private Long form_id;
    private String name;
    private Long company_id;
    private Integer version;
    private Integer source;
    private Long insert_time;
    private Long update_time;
    private Long create_uid;
    private Long update_uid;
    private Double cost_price;
    private Double price;
    private String unit;
    private String remark;
    private String product_images;
    /**
     * The no-argument and id-only constructors keep these two defaults. The full constructor
     * overwrites both with its arguments, null included.
     */
    private Integer crm_visible = 400;
    private Integer wechat_visible = 402;
    /**
     * JSON text of form_rule, kept in step lazily by getFormRuleString and getForm_rule.
     */
    private String formRuleString;
    /**
     * JSON text of custom_fields, paired the same way.
     */
    private String customFieldsString;
    private Map<String, Object> custom_fields;
    private List<DBFormField> form_rule;
    private Double promotion_price;
    private String crm_show;
    private String intro_info;
    private Long card_form_id;

    /**
     * Every field is null except the two visibility defaults.
     */
    public DBProduct() {
    }


    public Long getCard_form_id() {
        return card_form_id;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public Double getCost_price() {
        return cost_price;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public String getCrm_show() {
        return crm_show;
    }

    public Integer getCrm_visible() {
        return crm_visible;
    }

    /**
     * Serializes the map with Gson only when no string is held yet, then keeps the result. Later
     * edits to the map returned by getCustom_fields do not reach this string. If the map is null
     * too, Gson gives the text "null".
     */
    public String getCustomFieldsString() {
        if (customFieldsString == null) {
            customFieldsString = new Gson().toJson(custom_fields);
        }
        return customFieldsString;
    }

    /**
     * Parses the string on first call and keeps the map. A later setCustomFieldsString does not
     * clear it, so this goes on returning the earlier map.
     */
    public Map<String, Object> getCustom_fields() {
        if (custom_fields == null) {
            custom_fields = JSONUtils.fromJson(customFieldsString, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        return custom_fields;
    }

    /**
     * Same caching as getCustomFieldsString: once built, the string is not rebuilt when form_rule
     * changes.
     */
    public String getFormRuleString() {
        if (formRuleString == null) {
            formRuleString = new Gson().toJson(form_rule);
        }
        return formRuleString;
    }

    public Long getForm_id() {
        return form_id;
    }

    /**
     * Parsed once from formRuleString. Setting a new string later does not replace the list
     * already parsed.
     */
    public List<DBFormField> getForm_rule() {
        if (form_rule == null) {
            form_rule = JSONUtils.fromJson(formRuleString, new TypeToken<List<DBFormField>>() {
            }.getType());
        }
        return form_rule;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public String getIntro_info() {
        return intro_info;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getProduct_images() {
        return product_images;
    }

    public Double getPromotion_price() {
        return promotion_price;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSource() {
        return source;
    }

    public String getUnit() {
        return unit;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getWechat_visible() {
        return wechat_visible;
    }

    public void setCard_form_id(Long card_form_id) {
        this.card_form_id = card_form_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setCost_price(Double cost_price) {
        this.cost_price = cost_price;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCrm_show(String crm_show) {
        this.crm_show = crm_show;
    }

    public void setCrm_visible(Integer crm_visible) {
        this.crm_visible = crm_visible;
    }

    public void setCustomFieldsString(String customFieldsString) {
        this.customFieldsString = customFieldsString;
    }

    public void setFormRuleString(String formRuleString) {
        this.formRuleString = formRuleString;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIntro_info(String intro_info) {
        this.intro_info = intro_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProduct_images(String product_images) {
        this.product_images = product_images;
    }

    public void setPromotion_price(Double promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setWechat_visible(Integer wechat_visible) {
        this.wechat_visible = wechat_visible;
    }

    /**
     * Builds the map a product form reads its values from. The three prices are turned into
     * strings by concatenation, so 12.5 becomes "12.5" and a null price becomes "null"; the other
     * values go in unchanged. Custom fields are added last, so a custom key such as name replaces
     * the fixed value.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap map = new HashMap();
        map.put("category_id", this.category_id);
        map.put("name", this.name);
        map.put("cost_price", cost_price + "");
        map.put("price", price + "");
        map.put("unit", unit);
        map.put("remark", remark);
        map.put("product_images", this.product_images);
        map.put("crm_show", this.crm_show);
        map.put("promotion_price", "" + promotion_price);
        map.put("crm_visible", crm_visible);
        map.put("wechat_visible", wechat_visible);
        map.put("intro_info", intro_info);
        map.put("card_form_id", card_form_id);
        // Called for its side effect of parsing the JSON first; the field itself is then read
        // directly.
        if (getCustom_fields() != null) {
            map.putAll(custom_fields);
        }
        return map;
    }

    /**
     * Sets only the id; the visibility defaults still apply.
     */
    public DBProduct(Long id) {
        this.id = id;
    }

    /**
     * Takes both JSON strings rather than parsed values. form_rule and custom_fields stay null
     * until their getters parse them.
     */
    public DBProduct(Long id, Long category_id, Long form_id, String name, Long company_id, Integer version, Integer source, Long insert_time, Long update_time, Long create_uid, Long update_uid, Double cost_price, Double price, String unit, String remark, String product_images, Integer crm_visible, Integer wechat_visible, String formRuleString, String customFieldsString, Double promotion_price, String crm_show, String intro_info, Long card_form_id) {
        this.id = id;
        this.category_id = category_id;
        this.form_id = form_id;
        this.name = name;
        this.company_id = company_id;
        this.version = version;
        this.source = source;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.cost_price = cost_price;
        this.price = price;
        this.unit = unit;
        this.remark = remark;
        this.product_images = product_images;
        this.crm_visible = crm_visible;
        this.wechat_visible = wechat_visible;
        this.formRuleString = formRuleString;
        this.customFieldsString = customFieldsString;
        this.promotion_price = promotion_price;
        this.crm_show = crm_show;
        this.intro_info = intro_info;
        this.card_form_id = card_form_id;
    }

}
