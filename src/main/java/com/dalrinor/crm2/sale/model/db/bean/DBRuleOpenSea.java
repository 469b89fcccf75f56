/*
 * Holds a rule record whose fetch rule, recovery rule and user list are stored as JSON text
 * (fetchRuleString, recoveryRuleString, usersString) and also read as objects (fetch_rule,
 * recovery_rule, users). On the first call, each getter fills the missing form from the other
 * through JSONUtils and then keeps it. Text loaded by the full constructor or by the text setters
 * therefore becomes objects on demand. The class has setters only for the text forms, so within it
 * the object forms come from parsing.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.FetchRuleBean;
import com.dalrinor.crm2.sale.model.bean.RecoveryRuleBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 统一模型抽取设置Model
 *
 */
public class DBRuleOpenSea implements Serializable {


    protected Long id;
    //规则的名称
    protected String title;
    //是否正在使用
    protected Boolean is_using;
    //是否系统规则
    protected Boolean is_system;
    //描述信息
    protected String description;
    //抽取类型
    protected Integer fetch_type;
    //插入时间
    protected Long insert_time;
    //更新时间
    protected Long update_time;
    //创建人
    protected Long create_uid;
    //更新人
    protected Long update_uid;
    //所属公司
    protected Long company_id;

    /**
     * JSON text of the fetch rule; getFetch_rule parses it into fetch_rule.
     */
    protected String fetchRuleString;

    /**
     * JSON text of the recovery rule; getRecovery_rule parses it into recovery_rule.
     */
    protected String recoveryRuleString;

    /**
     * JSON array text of user ids; getUsers parses it into users.
     */
    protected String usersString;

    /**
     * Prints the raw fields without the lazy getters, so object forms not yet parsed show as null.
     */
    @Override
    public String toString() {
        return "DBRuleOpenSea{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", is_using=" + is_using +
                ", is_system=" + is_system +
                ", description='" + description + '\'' +
                ", fetch_type=" + fetch_type +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                ", fetchRuleString='" + fetchRuleString + '\'' +
                ", recoveryRuleString='" + recoveryRuleString + '\'' +
                ", usersString='" + usersString + '\'' +
                ", fetch_rule=" + fetch_rule +
                ", recovery_rule=" + recovery_rule +
                ", users=" + users +
                '}';
    }

    /**
     * Parsed fetch rule, cached after the first getFetch_rule call.
     */
    protected FetchRuleBean fetch_rule;

    /**
     * Parsed recovery rule, cached after the first getRecovery_rule call.
     */
    protected RecoveryRuleBean recovery_rule;

    /**
     * Parsed user ids, cached after the first getUsers call.
     */
    protected List<Long> users;

    public DBRuleOpenSea() {
    }

    public DBRuleOpenSea(Long id) {
        this.id = id;
    }

    /**
     * Takes the three rule values as JSON text only; the object forms stay null until their
     * getters parse them.
     */
    public DBRuleOpenSea(Long id, String title, Boolean is_using, Boolean is_system, String description, Integer fetch_type, Long insert_time, Long update_time, Long create_uid, Long update_uid, Long company_id, String fetchRuleString, String recoveryRuleString, String usersString) {
        this.id = id;
        this.title = title;
        this.is_using = is_using;
        this.is_system = is_system;
        this.description = description;
        this.fetch_type = fetch_type;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.company_id = company_id;
        this.fetchRuleString = fetchRuleString;
        this.recoveryRuleString = recoveryRuleString;
        this.usersString = usersString;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored text; if none is held on the first call, it serialises fetch_rule with
     * JSONUtils and keeps the result, so later changes to fetch_rule do not update that text.
     */
    public String getFetchRuleString() {
        if (fetchRuleString == null){
            fetchRuleString = JSONUtils.toJson(fetch_rule);
        }
        return fetchRuleString;
    }

    /**
     * Parses fetchRuleString once and caches the bean; a later setFetchRuleString leaves the
     * cached bean in place.
     */
    public FetchRuleBean getFetch_rule() {
        if (fetch_rule == null){
            fetch_rule = JSONUtils.fromJson(fetchRuleString,FetchRuleBean.class);
        }
        return fetch_rule;
    }

    public Integer getFetch_type() {
        return fetch_type;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Boolean getIs_system() {
        return is_system;
    }

    public Boolean getIs_using() {
        return is_using;
    }

    /**
     * Uses the same lazy serialisation as getFetchRuleString, applied to recovery_rule.
     */
    public String getRecoveryRuleString() {
        if (recoveryRuleString == null){
            recoveryRuleString = JSONUtils.toJson(recovery_rule);
        }
        return recoveryRuleString;
    }

    /**
     * Uses the same parse-once caching as getFetch_rule, reading recoveryRuleString.
     */
    public RecoveryRuleBean getRecovery_rule() {
        if (recovery_rule == null){
            recovery_rule = JSONUtils.fromJson(recoveryRuleString,RecoveryRuleBean.class);
        }
        return recovery_rule;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }

    /**
     * Parses usersString into a List<Long> on the first call; the TypeToken keeps the Long element
     * type, which a raw class literal cannot express.
     */
    public List<Long> getUsers() {
        if (users == null){
            Type type = new TypeToken<List<Long>>(){}.getType();
            users = JSONUtils.fromJson(usersString,type);
        }
        return users;
    }

    /**
     * Serialises users to text when none is held, then keeps that text.
     */
    public String getUsersString() {
        if (usersString == null){
            usersString = JSONUtils.toJson(users);
        }
        return usersString;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFetchRuleString(String fetchRuleString) {
        this.fetchRuleString = fetchRuleString;
    }

    public void setFetch_type(Integer fetch_type) {
        this.fetch_type = fetch_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    public void setIs_using(Boolean is_using) {
        this.is_using = is_using;
    }

    public void setRecoveryRuleString(String recoveryRuleString) {
        this.recoveryRuleString = recoveryRuleString;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    public void setUsersString(String usersString) {
        this.usersString = usersString;
    }
}
