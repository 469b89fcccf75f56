/*
 * Holds one customer row for local storage as a greenDAO entity: plain fields mirror the columns,
 * and a DaoSession attached through __setDaoSession lets the object delete, update or refresh
 * itself and lazily load its sales records. The two DAO handles are transient, so an instance that
 * was deserialized or never attached must be attached before those calls. Until then, delete,
 * update, refresh and an uncached getRecords throw DaoException. getRecords caches its query
 * result in records until resetRecords clears it. toCustomer and toMap turn the row into a
 * Customer object and a key-value map, resolving member names through CrmUtils, the primary
 * contact through DBCRMContactModel and the custom_fields JSON through JsonUtils.
 */
package com.dalrinor.crm.db.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.db.dao.DBCRMServiceCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMServiceSalesRecordDao;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.utils.CrmUtils;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * CRM客户本地数据库操作对象
 */
public class DBCRMServiceCustomer implements Serializable {

    /**
     * Primitive key, so a fresh no-argument instance holds 0; getRecords passes it to the sales
     * record query and toCustomer narrows it to int.
     */
    private long id;
    private String name;
    private String short_name;
    private String company_phone;
    private String business_license;
    private Integer area_id;
    private String industry_category_id;
    private String web_site_url;
    private String enterprise_scale;
    private String email;
    private Integer importance;
    private String weibo;
    private Long establishe_date;
    private Integer source;
    private String postcode;
    private Integer is_delete;
    private Integer delete_uid;
    private Long delete_time;
    private Integer insert_uid;
    private Long insert_time;
    private Integer update_uid;
    private Long update_time;
    private String address;
    private String comment;
    private String register_amount;
    /**
     * toMap writes this value under the key pipeline_id rather than under its own name.
     */
    private Long serviceline_id;
    /**
     * Sales owner member id; getSaleOwner treats null, -1 and 0 as no owner and skips the name
     * lookup for them.
     */
    private Integer crm_uid;
    /**
     * toCustomer copies this only when it is non-null; a nonzero value combined with an empty
     * primary_contact_name makes toCustomer look the contact up locally.
     */
    private Integer primary_contact_id;
    private String primary_contact_name;
    private String primary_contact_mobile;
    private String primary_contact_qq;
    private String primary_contact_weixin;
    private String primary_contact_email;
    private String short_pinyin;
    private String pinyin;
    private Long last_active_time;
    private Integer last_active_uid;
    private Integer active_count;
    /**
     * Member id that getOwner turns into a display name through CrmUtils.
     */
    private Integer owner_uid;
    private Integer back_opensea_count;
    private String qq;
    private Integer change_owner_count;
    private Integer order_count;
    private Integer is_blacklist;
    private Integer opensea_id;
    private Integer todo_count;
    private String last_todo_content;
    private Long last_todo_time;
    private Integer customer_status;
    private String identity;
    /**
     * JSON text for a list of CustomFields; toMap parses it on every call instead of keeping a
     * parsed copy.
     */
    private String custom_fields;
    private Long activity_Identity_time;
    private Long praise_Identity_time;
    private Long comment_Identity_time;
    private Long order_Identity_time;

    /**
     * Leaves id at 0 and every other column null; a session still has to be attached before any
     * DAO-backed method works.
     */
    public DBCRMServiceCustomer() {
    }

    /**
     * Sets only the key; all other columns stay null and no session is attached.
     */
    public DBCRMServiceCustomer(long id) {
        this.id = id;
    }

    /**
     * Assigns every column in one call. business_license is the last parameter even though it is
     * declared fifth among the fields, so positional callers must pass it at the end. The DAO
     * handles and the records cache are not set here.
     */
    public DBCRMServiceCustomer(long id, String name, String short_name, String company_phone, Integer area_id, String industry_category_id, String web_site_url, String enterprise_scale, String email, Integer importance, String weibo, Long establishe_date, Integer source, String postcode, Integer is_delete, Integer delete_uid, Long delete_time, Integer insert_uid, Long insert_time, Integer update_uid, Long update_time, String address, String comment, String register_amount, Long serviceline_id, Integer crm_uid, Integer primary_contact_id, String primary_contact_name, String primary_contact_mobile, String primary_contact_qq, String primary_contact_weixin, String primary_contact_email, String short_pinyin, String pinyin, Long last_active_time, Integer last_active_uid, Integer active_count, Integer owner_uid, Integer back_opensea_count, String qq, Integer change_owner_count, Integer order_count, Integer is_blacklist, Integer opensea_id, Integer todo_count, String last_todo_content, Long last_todo_time, Integer customer_status, String identity, String custom_fields, Long activity_Identity_time, Long praise_Identity_time, Long comment_Identity_time, Long order_Identity_time, String business_license) {
        this.id = id;
        this.name = name;
        this.short_name = short_name;
        this.company_phone = company_phone;
        this.area_id = area_id;
        this.industry_category_id = industry_category_id;
        this.web_site_url = web_site_url;
        this.enterprise_scale = enterprise_scale;
        this.email = email;
        this.importance = importance;
        this.weibo = weibo;
        this.establishe_date = establishe_date;
        this.source = source;
        this.postcode = postcode;
        this.is_delete = is_delete;
        this.delete_uid = delete_uid;
        this.delete_time = delete_time;
        this.insert_uid = insert_uid;
        this.insert_time = insert_time;
        this.update_uid = update_uid;
        this.update_time = update_time;
        this.address = address;
        this.comment = comment;
        this.register_amount = register_amount;
        this.serviceline_id = serviceline_id;
        this.crm_uid = crm_uid;
        this.primary_contact_id = primary_contact_id;
        this.primary_contact_name = primary_contact_name;
        this.primary_contact_mobile = primary_contact_mobile;
        this.primary_contact_qq = primary_contact_qq;
        this.primary_contact_weixin = primary_contact_weixin;
        this.primary_contact_email = primary_contact_email;
        this.short_pinyin = short_pinyin;
        this.pinyin = pinyin;
        this.last_active_time = last_active_time;
        this.last_active_uid = last_active_uid;
        this.active_count = active_count;
        this.owner_uid = owner_uid;
        this.back_opensea_count = back_opensea_count;
        this.qq = qq;
        this.change_owner_count = change_owner_count;
        this.order_count = order_count;
        this.is_blacklist = is_blacklist;
        this.opensea_id = opensea_id;
        this.todo_count = todo_count;
        this.last_todo_content = last_todo_content;
        this.last_todo_time = last_todo_time;
        this.customer_status = customer_status;
        this.identity = identity;
        this.custom_fields = custom_fields;
        this.activity_Identity_time = activity_Identity_time;
        this.praise_Identity_time = praise_Identity_time;
        this.comment_Identity_time = comment_Identity_time;
        this.order_Identity_time = order_Identity_time;
        this.business_license = business_license;
    }


    public long getId() {
        return id;
    }

    /**
     * Changing the key does not clear a records list that is already cached, so call resetRecords
     * if the next getRecords should query under the new id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public Integer getArea_id() {
        return area_id;
    }

    public void setArea_id(Integer area_id) {
        this.area_id = area_id;
    }

    public String getIndustry_category_id() {
        return industry_category_id;
    }

    public void setIndustry_category_id(String industry_category_id) {
        this.industry_category_id = industry_category_id;
    }

    public String getWeb_site_url() {
        return web_site_url;
    }

    public void setWeb_site_url(String web_site_url) {
        this.web_site_url = web_site_url;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getImportance() {
        return importance;
    }

    public void setImportance(Integer importance) {
        this.importance = importance;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public Long getEstablishe_date() {
        return establishe_date;
    }

    public void setEstablishe_date(Long establishe_date) {
        this.establishe_date = establishe_date;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getDelete_uid() {
        return delete_uid;
    }

    public void setDelete_uid(Integer delete_uid) {
        this.delete_uid = delete_uid;
    }

    public Long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Long delete_time) {
        this.delete_time = delete_time;
    }

    public Integer getInsert_uid() {
        return insert_uid;
    }

    public void setInsert_uid(Integer insert_uid) {
        this.insert_uid = insert_uid;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(Integer update_uid) {
        this.update_uid = update_uid;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRegister_amount() {
        return register_amount;
    }

    public void setRegister_amount(String register_amount) {
        this.register_amount = register_amount;
    }

    public Long getServiceline_id() {
        return serviceline_id;
    }

    public void setServiceline_id(Long serviceline_id) {
        this.serviceline_id = serviceline_id;
    }

    public Integer getCrm_uid() {
        return crm_uid;
    }

    public void setCrm_uid(Integer crm_uid) {
        this.crm_uid = crm_uid;
    }

    public Integer getPrimary_contact_id() {
        return primary_contact_id;
    }

    public void setPrimary_contact_id(Integer primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    public String getPrimary_contact_name() {
        return primary_contact_name;
    }

    public void setPrimary_contact_name(String primary_contact_name) {
        this.primary_contact_name = primary_contact_name;
    }

    public String getPrimary_contact_mobile() {
        return primary_contact_mobile;
    }

    public void setPrimary_contact_mobile(String primary_contact_mobile) {
        this.primary_contact_mobile = primary_contact_mobile;
    }

    public String getPrimary_contact_qq() {
        return primary_contact_qq;
    }

    public void setPrimary_contact_qq(String primary_contact_qq) {
        this.primary_contact_qq = primary_contact_qq;
    }

    public String getPrimary_contact_weixin() {
        return primary_contact_weixin;
    }

    public void setPrimary_contact_weixin(String primary_contact_weixin) {
        this.primary_contact_weixin = primary_contact_weixin;
    }

    public String getPrimary_contact_email() {
        return primary_contact_email;
    }

    public void setPrimary_contact_email(String primary_contact_email) {
        this.primary_contact_email = primary_contact_email;
    }

    public String getShort_pinyin() {
        return short_pinyin;
    }

    public void setShort_pinyin(String short_pinyin) {
        this.short_pinyin = short_pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Long getLast_active_time() {
        return last_active_time;
    }

    public void setLast_active_time(Long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public Integer getLast_active_uid() {
        return last_active_uid;
    }

    public void setLast_active_uid(Integer last_active_uid) {
        this.last_active_uid = last_active_uid;
    }

    public Integer getActive_count() {
        return active_count;
    }

    public void setActive_count(Integer active_count) {
        this.active_count = active_count;
    }

    public Integer getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(Integer owner_uid) {
        this.owner_uid = owner_uid;
    }

    public Integer getBack_opensea_count() {
        return back_opensea_count;
    }

    public void setBack_opensea_count(Integer back_opensea_count) {
        this.back_opensea_count = back_opensea_count;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public Integer getChange_owner_count() {
        return change_owner_count;
    }

    public void setChange_owner_count(Integer change_owner_count) {
        this.change_owner_count = change_owner_count;
    }

    public Integer getOrder_count() {
        return order_count;
    }

    public void setOrder_count(Integer order_count) {
        this.order_count = order_count;
    }

    public Integer getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(Integer is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public Integer getOpensea_id() {
        return opensea_id;
    }

    public void setOpensea_id(Integer opensea_id) {
        this.opensea_id = opensea_id;
    }

    public Integer getTodo_count() {
        return todo_count;
    }

    public void setTodo_count(Integer todo_count) {
        this.todo_count = todo_count;
    }

    public String getLast_todo_content() {
        return last_todo_content;
    }

    public void setLast_todo_content(String last_todo_content) {
        this.last_todo_content = last_todo_content;
    }

    public Long getLast_todo_time() {
        return last_todo_time;
    }

    public void setLast_todo_time(Long last_todo_time) {
        this.last_todo_time = last_todo_time;
    }

    public Integer getCustomer_status() {
        return customer_status;
    }

    public void setCustomer_status(Integer customer_status) {
        this.customer_status = customer_status;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public Long getActivity_Identity_time() {
        return activity_Identity_time;
    }

    public void setActivity_Identity_time(Long activity_Identity_time) {
        this.activity_Identity_time = activity_Identity_time;
    }

    public Long getPraise_Identity_time() {
        return praise_Identity_time;
    }

    public void setPraise_Identity_time(Long praise_Identity_time) {
        this.praise_Identity_time = praise_Identity_time;
    }

    public Long getComment_Identity_time() {
        return comment_Identity_time;
    }

    public void setComment_Identity_time(Long comment_Identity_time) {
        this.comment_Identity_time = comment_Identity_time;
    }

    public Long getOrder_Identity_time() {
        return order_Identity_time;
    }

    public void setOrder_Identity_time(Long order_Identity_time) {
        this.order_Identity_time = order_Identity_time;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCRMServiceSalesRecord> getRecords() {
        // A cached list, even an empty one, is returned without touching the session; only a null
        // cache needs an attached session.
        if (records == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads that both see a null cache may each
            // run it.
            DBCRMServiceSalesRecordDao targetDao = daoSession.getDBCRMServiceSalesRecordDao();
            List<DBCRMServiceSalesRecord> recordsNew = targetDao._queryDBCRMServiceCustomer_Records(id);
            // Rechecking inside the lock keeps whichever list was stored first; a later thread's
            // query result is dropped.
            synchronized (this) {
                if (records == null) {
                    records = recordsNew;
                }
            }
        }
        // The thread that lost the race returns the list already cached, so callers after the
        // first store share one list instance.
        return records;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRecords() {
        // Only drops the cache; the next getRecords needs an attached session to reload it.
        records = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is transient and set only by __setDaoSession, so deserialized or never-attached
        // instances fail here before reaching the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment check as delete before this object is handed to the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment check; the DAO then reloads this object's fields from the stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public String getOwner() {
        // owner_uid is passed on as it is, including null; a null or empty name from the lookup
        // becomes an empty string, so callers never receive null.
        String name = CrmUtils.getMemberName(this.owner_uid);
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        return name;
    }

    public String getSaleOwner() {
        String name;
        // The null check comes first so the comparisons with -1 and 0 unbox only a non-null value;
        // for example crm_uid 0 returns an empty string without any lookup.
        if(this.crm_uid == null || this.crm_uid == -1 || this.crm_uid == 0){
            name = "";
        }else {
            // As in getOwner, a null or empty lookup result is turned into an empty string.
            name = CrmUtils.getMemberName(this.crm_uid);
            if(TextUtils.isEmpty(name)){
                name = "";
            }
        }
        return name;
    }

    public Customer toCustomer(){
        // Only a subset of columns is copied; the rest of the Customer keeps whatever its own
        // constructor sets.
        Customer customer = new Customer();
        // The cast keeps only the low 32 bits of the long key.
        customer.setId((int)this.id);
        customer.setName(this.name);
        customer.setOwner_uid(this.owner_uid);
        // Skipping null leaves the Customer's own default primary contact id in place.
        if (this.primary_contact_id != null) {
            customer.setPrimary_contact_id(this.primary_contact_id);
        }
        // Null mobile and name become empty strings, so the Customer never receives null for these
        // two; the check below reads the entity field, where TextUtils.isEmpty covers both null
        // and empty.
        customer.setPrimary_contact_mobile(primary_contact_mobile != null ? primary_contact_mobile : "");
        customer.setPrimary_contact_name(primary_contact_name != null ? primary_contact_name : "");
        customer.setInsert_time(this.insert_time);
        customer.setUpdate_time(this.update_time);
        customer.setLast_active_time(this.last_active_time);

        // Fallback for rows with a contact id but no stored name: for example, primary_contact_id
        // 12 with an empty name loads contact 12 from the local contact model. When nothing is
        // found, the values set above stay.
        if(customer.getPrimary_contact_id() != 0 && TextUtils.isEmpty(primary_contact_name)){
            DBCRMContact contact = DBCRMContactModel.getInstance().loadByKey(customer.getPrimary_contact_id());
            if (contact != null) {
                Contact ct = contact.toContact();
                // The null test is made on the converted Contact, but the name copied comes from
                // the stored contact row's getName.
                if(ct.getName() != null){
                    customer.setPrimary_contact_name(contact.getName());
                }
                // Only the first mobile number in the contact's list is used, and only when that
                // list is non-null and non-empty; otherwise the stored mobile or empty string
                // remains.
                if(ct.getMobile() != null && !ct.getMobile().isEmpty()){
                    customer.setPrimary_contact_mobile(ct.getMobile().get(0));
                }
            }
        }
        // getOwner runs the member lookup twice here, once to test and once to set; an empty name
        // leaves the Customer's owner name untouched.
        if (!TextUtils.isEmpty(getOwner())) {
            customer.setOwnerName(getOwner());
        }
        return customer;
    }

    public HashMap<String, Object> toMap(){
        // Values may be null because HashMap accepts null values; id goes in boxed as a Long.
        // Columns such as is_delete, the insert, update and delete audit fields, crm_uid, the
        // primary contact fields, pinyin and the counters other than active_count are left out.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id",this.id);
        // serviceline_id is exported under the key pipeline_id, so this map's keys do not all
        // match the field names.
        map.put("pipeline_id",this.serviceline_id);
        map.put("name",this.name);
        map.put("short_name",this.short_name);
        map.put("industry_category_id",this.industry_category_id);
        map.put("company_phone",this.company_phone);
        map.put("area_id",this.area_id);
        map.put("web_site_url",this.web_site_url);
        map.put("email",this.email);
        map.put("weibo",this.weibo);
        map.put("establishe_date",this.establishe_date);
        map.put("enterprise_scale",this.enterprise_scale);
        map.put("importance",this.importance);
        map.put("source",this.source);
        map.put("address",this.address);
        map.put("comment",this.comment);
        map.put("register_amount",this.register_amount);
        map.put("last_active_time",this.last_active_time);
        // 负责人
        map.put("owner_uid",this.owner_uid);
        // 活动次数
        map.put("active_count",this.active_count);
        map.put("postcode",this.postcode);
        // The JSON text is parsed through a Gson TypeToken so that the generic element type
        // survives erasure; the map then holds the parsed list, not the raw string.
        List<CustomFields> custom_fieldList = (List<CustomFields>) JsonUtils.deserialize(this.custom_fields,
                new TypeToken<List<CustomFields>>() {}.getType());
        map.put("custom_fields", custom_fieldList);
        map.put("business_license",this.business_license);
        return map;
    }

    // KEEP METHODS - put your custom methods here

    @Override
    public String toString() {
        // Reads the records field directly, so printing never triggers the lazy query; it shows
        // null until getRecords has loaded the list, and afterwards prints every cached record.
        // custom_fields appears as its raw JSON text.
        return "DBCRMServiceCustomer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", short_name='" + short_name + '\'' +
                ", company_phone='" + company_phone + '\'' +
                ", business_license='" + business_license + '\'' +
                ", area_id=" + area_id +
                ", industry_category_id='" + industry_category_id + '\'' +
                ", web_site_url='" + web_site_url + '\'' +
                ", enterprise_scale='" + enterprise_scale + '\'' +
                ", email='" + email + '\'' +
                ", importance=" + importance +
                ", weibo='" + weibo + '\'' +
                ", establishe_date=" + establishe_date +
                ", source=" + source +
                ", postcode='" + postcode + '\'' +
                ", is_delete=" + is_delete +
                ", delete_uid=" + delete_uid +
                ", delete_time=" + delete_time +
                ", insert_uid=" + insert_uid +
                ", insert_time=" + insert_time +
                ", update_uid=" + update_uid +
                ", update_time=" + update_time +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", register_amount='" + register_amount + '\'' +
                ", serviceline_id=" + serviceline_id +
                ", crm_uid=" + crm_uid +
                ", primary_contact_id=" + primary_contact_id +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", primary_contact_qq='" + primary_contact_qq + '\'' +
                ", primary_contact_weixin='" + primary_contact_weixin + '\'' +
                ", primary_contact_email='" + primary_contact_email + '\'' +
                ", short_pinyin='" + short_pinyin + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", last_active_time=" + last_active_time +
                ", last_active_uid=" + last_active_uid +
                ", active_count=" + active_count +
                ", owner_uid=" + owner_uid +
                ", back_opensea_count=" + back_opensea_count +
                ", qq='" + qq + '\'' +
                ", change_owner_count=" + change_owner_count +
                ", order_count=" + order_count +
                ", is_blacklist=" + is_blacklist +
                ", opensea_id=" + opensea_id +
                ", todo_count=" + todo_count +
                ", last_todo_content='" + last_todo_content + '\'' +
                ", last_todo_time=" + last_todo_time +
                ", customer_status=" + customer_status +
                ", identity='" + identity + '\'' +
                ", custom_fields='" + custom_fields + '\'' +
                ", activity_Identity_time=" + activity_Identity_time +
                ", praise_Identity_time=" + praise_Identity_time +
                ", comment_Identity_time=" + comment_Identity_time +
                ", order_Identity_time=" + order_Identity_time +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", records=" + records +
                '}';
    }

    // KEEP METHODS END

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both handles become null, after which delete, update,
        // refresh and an uncached getRecords throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBCRMServiceCustomerDao() : null;
    }

    /**
     * Transient, so Java serialization leaves it out and a deserialized copy starts detached.
     */
    private transient DaoSession daoSession;
    /**
     * Set only together with daoSession in __setDaoSession; the delete, update and refresh methods
     * check it before every call.
     */
    private transient DBCRMServiceCustomerDao myDao;
    /**
     * Lazy cache for getRecords; null means not loaded yet or reset. Unlike the two handles above,
     * it is not marked transient.
     */
    private List<DBCRMServiceSalesRecord> records;
}
