/*
 * Maps one stored record onto greenDAO. A DaoSession passed to __setDaoSession lets delete,
 * refresh, update and the lazy stage_relation query reach the database; without one, or after
 * deserialization drops the transient session, those calls throw DaoException. Three values exist
 * twice, as a JSON string that the full constructor fills and as a parsed object: customFields and
 * custom_fields, formRule and form_rule, productStr and products. Each getter builds its half from
 * the other only while its own half is null and then caches it, so once both halves are set they
 * are not kept in step. toFormFieldModelMap merges the fixed fields with the parsed custom fields.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.db.dao.DBBizChanceDao;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed fields custom_fields, form_rule, products and stage_relation are not transient.
 * Serialization writes them along with the record, so whatever objects they hold must be
 * serializable too.
 */
public class DBBizChance implements Serializable {

    private Long id;
    private String name;
    private Long customer_id;
    private Long owner_uid;
    private Long flow_id;
    private Long stage_id;
    private Double expected_money;
    private Long expected_time;
    private String lose_reason;
    private Boolean is_recycle;
    private Long insert_time;
    private Long create_uid;
    private Long update_time;
    private Long update_uid;
    private Long action_time;
    private Integer action_type;
    private Long company_id;
    private Boolean is_delete;
    private Long last_active_time;
    private Long current_stage_time;
    private String cooperator_ids;
    private String product_ids;
    private Integer status;
    private String customFields;
    private String formRule;
    private String productStr;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBBizChanceDao myDao;

    public DBBizChance() {
    }

    /**
     * Stores the session and derives myDao from it in one step, so the two never disagree. Passing
     * null detaches both, after which delete, refresh, update and an unloaded getStage_relation
     * throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getDBBizChanceDao() : null;
    }

    /**
     * Works only on an attached entity. With myDao set it delegates and returns early; otherwise
     * it throws instead of silently doing nothing.
     */
    public void delete() {
        if (this.myDao != null) {
            this.myDao.delete(this);
            return;
        }
        throw new DaoException("Entity is detached from DAO context");
    }

    public Long getAction_time() {
        return this.action_time;
    }

    public Integer getAction_type() {
        return this.action_type;
    }

    /**
     * A primitive that neither constructor sets, so it is false until setAll_expired runs.
     */
    private boolean all_expired;

    public boolean getAll_expired() {
        return all_expired;
    }

    public Long getCompany_id() {
        return this.company_id;
    }

    public String getCooperator_ids() {
        return this.cooperator_ids;
    }

    public Long getCreate_uid() {
        return this.create_uid;
    }

    public Long getCurrent_stage_time() {
        return this.current_stage_time;
    }

    public String getCustomFields() {
        // Serializes custom_fields with a new Gson only while the string is still null, then
        // caches the result. If custom_fields is also null, Gson writes the text null, and that
        // text is cached as well. Once a string is cached, setCustom_fields no longer changes what
        // this returns unless setCustomFields(null) clears it first.
        if (customFields == null) {
            customFields = new Gson().toJson(custom_fields);
        }
        return customFields;
    }


    /**
     * Parsed form of customFields. Its keys become top-level entries in toFormFieldModelMap.
     */
    private Map<String, Object> custom_fields;

    /**
     * Parses customFields through JSONUtils only while this map is null. The anonymous TypeToken
     * subclass keeps the generic Map type that erasure would otherwise lose, and the cast is
     * unchecked. If parsing yields null, nothing is cached and the next call parses again.
     */
    public Map<String, Object> getCustom_fields() {
        if (custom_fields == null) {
            Type mapType = new TypeToken<Map<String, Object>>() {
            }.getType();
            custom_fields = (Map<String, Object>) JSONUtils.fromJson(customFields, mapType);
        }
        return custom_fields;
    }

    public Long getCustomer_id() {
        return this.customer_id;
    }

    public Double getExpected_money() {
        return this.expected_money;
    }

    public Long getExpected_time() {
        return this.expected_time;
    }

    public Long getFlow_id() {
        return this.flow_id;
    }

    /**
     * Same caching rule as getCustomFields, applied to form_rule.
     */
    public String getFormRule() {
        if (formRule == null) {
            formRule = new Gson().toJson(form_rule);
        }
        return formRule;
    }

    /**
     * 表单规则
     */
    private List<DBFormField> form_rule;

    /**
     * Mirrors getCustom_fields, reading formRule into a list of DBFormField.
     */
    public List<DBFormField> getForm_rule() {
        if (form_rule == null) {
            Type listType = new TypeToken<List<DBFormField>>() {
            }.getType();
            form_rule = (List<DBFormField>) JSONUtils.fromJson(formRule, listType);
        }
        return form_rule;
    }


    public Long getId() {
        return this.id;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    /**
     * 商机数据类型
     */
    private int intention_type;

    public int getIntention_type() {
        return intention_type;
    }

    public Boolean getIs_delete() {
        return this.is_delete;
    }

    public Boolean getIs_recycle() {
        return this.is_recycle;
    }

    public Long getLast_active_time() {
        return this.last_active_time;
    }

    public String getLose_reason() {
        return this.lose_reason;
    }

    public String getName() {
        return this.name;
    }

    public Long getOwner_uid() {
        return this.owner_uid;
    }

    /**
     * Same caching rule as getCustomFields, applied to products.
     */
    public String getProductStr() {
        if (productStr == null) {
            productStr = new Gson().toJson(products);
        }
        return productStr;
    }

    public String getProduct_ids() {
        return this.product_ids;
    }

    /**
     * 商机产品
     */
    private List<OrderProductModel> products;

    /**
     * Parses productStr lazily. toFormFieldModelMap calls this, so building that map triggers the
     * parse.
     */
    public List<OrderProductModel> getProducts() {
        if (products == null) {
            Type listType = new TypeToken<List<OrderProductModel>>() {
            }.getType();
            products = (List<OrderProductModel>) JSONUtils.fromJson(productStr, listType);
        }
        return products;
    }

    /**
     * Like all_expired, a primitive that neither constructor sets, so it starts at 0 and changes
     * only through setRemind_num.
     */
    private int remind_num;

    public int getRemind_num() {
        return remind_num;
    }

    public Long getStage_id() {
        return this.stage_id;
    }

    /**
     * Loads the related DBStageRelation rows for this id on first use and keeps them until
     * resetStage_relation. The query runs outside the lock, so two threads may both query; the
     * synchronized re-check stores only the first list, and both callers then return that stored
     * list. A detached entity throws only while nothing is cached, so a list loaded earlier is
     * still returned after detaching.
     */
    public List<DBStageRelation> getStage_relation() {
        if (stage_relation == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DBStageRelation> relations = this.daoSession.getDBStageRelationDao()._queryDBBizChance_Stage_relation(this.id);
            synchronized (this) {
                if (this.stage_relation == null) {
                    this.stage_relation = relations;
                }
            }
        }
        return this.stage_relation;
    }

    /**
     * Filled only by getStage_relation and cleared only by resetStage_relation. Because it is not
     * transient, a serialized copy keeps the loaded list while losing the session.
     */
    private List<DBStageRelation> stage_relation;

    public Integer getStatus() {
        return this.status;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public Long getUpdate_uid() {
        return this.update_uid;
    }

    /**
     * Same attach rule as delete, delegating to the DAO's refresh.
     */
    public void refresh() {
        if (this.myDao != null) {
            this.myDao.refresh(this);
            return;
        }
        throw new DaoException("Entity is detached from DAO context");
    }

    /**
     * Synchronized on this, like the store in getStage_relation, so a reset cannot fall between
     * that check and its assignment. The next get queries again and needs an attached session.
     */
    public synchronized void resetStage_relation() {
        this.stage_relation = null;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public void setAll_expired(boolean all_expired) {
        this.all_expired = all_expired;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setCooperator_ids(String cooperator_ids) {
        this.cooperator_ids = cooperator_ids;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCurrent_stage_time(Long current_stage_time) {
        this.current_stage_time = current_stage_time;
    }

    /**
     * Replaces only the JSON string; a cached custom_fields map is not reparsed. Also set the map
     * to null for getCustom_fields to reflect the new text.
     */
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    /**
     * Replaces only the map; see getCustomFields for when the string follows.
     */
    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setExpected_money(Double expected_money) {
        this.expected_money = expected_money;
    }

    public void setExpected_time(Long expected_time) {
        this.expected_time = expected_time;
    }

    public void setFlow_id(Long flow_id) {
        this.flow_id = flow_id;
    }

    /**
     * Replaces only the text; a cached form_rule list stays until it is set to null.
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

    public void setIntention_type(int intention_type) {
        this.intention_type = intention_type;
    }

    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_recycle(Boolean is_recycle) {
        this.is_recycle = is_recycle;
    }

    public void setLast_active_time(Long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public void setLose_reason(String lose_reason) {
        this.lose_reason = lose_reason;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    /**
     * Replaces only the text; a cached products list stays until it is set to null.
     */
    public void setProductStr(String productStr) {
        this.productStr = productStr;
    }

    /**
     * Although the parameter is named productStr, only product_ids is assigned; the productStr
     * field and products are untouched.
     */
    public void setProduct_ids(String productStr) {
        this.product_ids = productStr;
    }

    public void setProducts(List<OrderProductModel> productItemModels) {
        this.products = productItemModels;
    }

    public void setRemind_num(int remind_num) {
        this.remind_num = remind_num;
    }

    public void setStage_id(Long stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Puts seven fixed keys, from name through products, and then copies every custom field over
     * them with putAll, so a custom key equal to a fixed one wins: custom_fields {"name": "X"}
     * replaces the stored name in the map. The null check calls getCustom_fields so that its lazy
     * parse has run before custom_fields is read directly. Fixed keys are present even when their
     * values are null.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> modelMap = new HashMap<>();
        modelMap.put("name", this.name);
        modelMap.put("customer_id", this.customer_id);
        modelMap.put("flow_id", this.flow_id);
        modelMap.put("stage_id", this.stage_id);
        modelMap.put("expected_money", this.expected_money);
        modelMap.put("expected_time", this.expected_time);
        modelMap.put("products", this.getProducts());
        if (this.getCustom_fields() != null) {
            modelMap.putAll(custom_fields);
        }
        return modelMap;
    }

    /**
     * Reads every field directly, so it triggers no JSON conversion and no query. Halves not yet
     * built print as null, and daoSession and myDao are printed through their own toString.
     */
    @Override
    public String toString() {
        return "DBBizChance{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", owner_uid=" + owner_uid +
                ", flow_id=" + flow_id +
                ", stage_id=" + stage_id +
                ", expected_money=" + expected_money +
                ", expected_time=" + expected_time +
                ", lose_reason='" + lose_reason + '\'' +
                ", is_recycle=" + is_recycle +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", action_time=" + action_time +
                ", action_type=" + action_type +
                ", company_id=" + company_id +
                ", is_delete=" + is_delete +
                ", last_active_time=" + last_active_time +
                ", current_stage_time=" + current_stage_time +
                ", cooperator_ids='" + cooperator_ids + '\'' +
                ", product_ids='" + product_ids + '\'' +
                ", status=" + status +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", productStr='" + productStr + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", stage_relation=" + stage_relation +
                ", custom_fields=" + custom_fields +
                ", form_rule=" + form_rule +
                ", remind_num=" + remind_num +
                ", all_expired=" + all_expired +
                ", products=" + products +
                '}';
    }

    /**
     * Same attach rule as delete, delegating to the DAO's update.
     */
    public void update() {
        if (this.myDao != null) {
            this.myDao.update(this);
            return;
        }
        throw new DaoException("Entity is detached from DAO context");
    }

    /**
     * Sets only id; every other reference field stays null and the primitives stay at their
     * defaults.
     */
    public DBBizChance(Long id) {
        this.id = id;
    }


    /**
     * Takes the three JSON strings but none of the parsed forms, which the getters build on first
     * use. stage_relation, the session, all_expired, remind_num and intention_type keep their
     * defaults. Neighbouring Long parameters such as owner_uid, flow_id and stage_id can be
     * swapped without a compile error.
     */
    public DBBizChance(Long id, String name, Long customer_id, Long owner_uid, Long flow_id, Long stage_id, Double expected_money, Long expected_time, String lose_reason, Boolean is_recycle, Long insert_time, Long create_uid, Long update_time, Long update_uid, Long action_time, Integer action_type, Long company_id, Boolean is_delete, Long last_active_time, Long current_stage_time, String cooperator_ids, String product_ids, Integer status, String customFields, String formRule, String productStr) {
        this.id = id;
        this.name = name;
        this.customer_id = customer_id;
        this.owner_uid = owner_uid;
        this.flow_id = flow_id;
        this.stage_id = stage_id;
        this.expected_money = expected_money;
        this.expected_time = expected_time;
        this.lose_reason = lose_reason;
        this.is_recycle = is_recycle;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.action_time = action_time;
        this.action_type = action_type;
        this.company_id = company_id;
        this.is_delete = is_delete;
        this.last_active_time = last_active_time;
        this.current_stage_time = current_stage_time;
        this.cooperator_ids = cooperator_ids;
        this.product_ids = product_ids;
        this.status = status;
        this.customFields = customFields;
        this.formRule = formRule;
        this.productStr = productStr;
    }
}
