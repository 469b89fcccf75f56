/*
 * Holds one customer row for greenDAO, with the customer's own columns, a link to its stage and
 * four child lists of contacts, sales records, comments and praises. A DaoSession handed in
 * through __setDaoSession attaches the entity, and the stage getter, the four list getters,
 * delete, update and refresh all need that session before they can query; without it they throw
 * DaoException. The stage is loaded lazily by stage_id and cached together with the key it was
 * loaded for, while each child list is loaded once by id and kept until its reset method clears
 * it. The rest turns the row into a Customer, into a map of chosen fields, or into display names
 * looked up through CrmUtils.
 */
package com.dalrinor.crm.db.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.db.dao.DBCRMCommentDao;
import com.dalrinor.crm.db.dao.DBCRMContactDao;
import com.dalrinor.crm.db.dao.DBCRMCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMPraiseDao;
import com.dalrinor.crm.db.dao.DBCRMSalesRecordDao;
import com.dalrinor.crm.db.dao.DBCRMStageDao;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.utils.CrmUtils;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * It is Serializable, but daoSession and myDao are transient, so a deserialized copy comes back
 * detached. Any getter that must query, and delete, update and refresh, then throw until
 * __setDaoSession is called again; already cached relations are still returned.
 */
public class DBCRMCustomer implements Serializable {
    /**
     * A primitive, so it is 0 after the no-argument constructor. It is the foreign key passed to
     * every to-many query, and toCustomer narrows it to int.
     */
    private long id;//主键
    
    private String name;//!<名称
    private String short_name;//!<简称
    private String company_phone;//!<公司电话
    private Integer area_id;//!<地区id
    private String industry_category_id;//!<行业id
    private String web_site_url;//!<网址
    private String enterprise_scale;//!<企业规模
    private String email;//!<邮箱
    private Integer importance;//!<重要程度
    private String weibo;//!<微博
    private Long establishe_date;//!<成立时间
    private Integer source;//!<客户来源
    private String postcode;//!<邮编
    private Integer is_delete;//!<是否删除
    private Integer delete_uid;//!<删除人id
    private Long delete_time;//!<删除时间
    private Integer insert_uid;//!<创建id
    private Long insert_time;//!<创建时间
    private Integer update_uid;//!<更改人Id
    private Long update_time;//!<更改时间
    private String address;//!<地址
    private String comment;//!<备注
    private String register_amount;//!<注册资金
    private Long pipeline_id;//!<客户所在流程
    private Integer crm_uid;//!<客服Id
    private Integer primary_contact_id;//!<首要联系人Id
    private String primary_contact_name;//!<首要联系人姓名
    private String primary_contact_mobile;//!<首要联系人手机
    private String primary_contact_qq;//!<首要联系人QQ
    private String primary_contact_weixin;//!<首要联系人微信
    private String primary_contact_email;//!<首要联系人邮箱
    private String short_pinyin;//!<简拼
    private String pinyin;//!<全拼
    private Long last_active_time;//!<最后联系时间
    private Integer last_active_uid;//!<最后联系人id
    private Integer active_count;//!<联系次数
    private Integer owner_uid;//!<客户所属人
    private Integer back_opensea_count;
    private String qq;
    private Integer change_owner_count;
    private Integer order_count;
    private Integer is_blacklist;//!<是否加入黑名单
    private Integer opensea_id;//!<公海Id
    private Integer customer_status;//!<客户状态
    private String identity; //用户身份
    /**
     * Kept as raw JSON text; toMap deserializes it into a List of CustomFields only when the map
     * is built.
     */
    private String custom_fields;//自定义字段
    private Long activity_Identity_time;//最后一条活动业务发生时间
    private Long praise_Identity_time;
    private Long comment_Identity_time;
    private Long order_Identity_time;
    private String business_license;//营业执照
    
    /**
     * A primitive, so the stage link can never be null here; setDBCRMStage rejects null for the
     * same reason. getDBCRMStage, isDealStage and isPrepareDeal all read their stage by this key.
     */
    private long stage_id;//!<客户所属阶段id


    /**
     * Null until __setDaoSession runs; every getter that has to query checks it first.
     */
    private transient DaoSession daoSession;

    /**
     * Taken from daoSession in __setDaoSession and cleared with it; only delete, update and
     * refresh use it.
     */
    private transient DBCRMCustomerDao myDao;

    /**
     * Cached result of getDBCRMStage. It is valid only while dBCRMStage__resolvedKey equals
     * stage_id.
     */
    private DBCRMStage dBCRMStage;

    /**
     * The stage_id the cached stage was loaded for, or null if it was never loaded. Comparing it
     * with stage_id is how a changed stage_id forces a reload.
     */
    private Long dBCRMStage__resolvedKey;

    /**
     * Lazily filled child lists. Null means not loaded yet, and the reset methods set them back to
     * null so the next get queries again.
     */
    private List<DBCRMContact> contacts;
    private List<DBCRMSalesRecord> records;
    private List<DBCRMComment> comments;
    private List<DBCRMPraise> praises;

    /**
     * Leaves id and stage_id at 0 and every boxed field null until setters or a DAO fill them.
     */
    public DBCRMCustomer() {
    }

    /**
     * Only id is set, so stage_id stays 0 and the stage lookups use key 0.
     */
    public DBCRMCustomer(long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Boxed arguments
     * may be null and are stored as given, while id and stage_id are primitives and cannot be.
     */
    public DBCRMCustomer(long id, String name, String short_name, String company_phone, Integer area_id, String industry_category_id, String web_site_url, String enterprise_scale, String email, Integer importance, String weibo, Long establishe_date, Integer source, String postcode, Integer is_delete, Integer delete_uid, Long delete_time, Integer insert_uid, Long insert_time, Integer update_uid, Long update_time, String address, String comment, String register_amount, Long pipeline_id, Integer crm_uid, Integer primary_contact_id, String primary_contact_name, String primary_contact_mobile, String primary_contact_qq, String primary_contact_weixin, String primary_contact_email, String short_pinyin, String pinyin, Long last_active_time, Integer last_active_uid, Integer active_count, Integer owner_uid, Integer back_opensea_count, String qq, Integer change_owner_count, Integer order_count, Integer is_blacklist, Integer opensea_id, Integer customer_status, String identity, String custom_fields, Long activity_Identity_time, Long praise_Identity_time, Long comment_Identity_time, Long order_Identity_time, String business_license, long stage_id) {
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
        this.pipeline_id = pipeline_id;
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
        this.customer_status = customer_status;
        this.identity = identity;
        this.custom_fields = custom_fields;
        this.activity_Identity_time = activity_Identity_time;
        this.praise_Identity_time = praise_Identity_time;
        this.comment_Identity_time = comment_Identity_time;
        this.order_Identity_time = order_Identity_time;
        this.business_license = business_license;
        this.stage_id = stage_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, because myDao is cleared too and delete, update and
        // refresh then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBCRMCustomerDao() : null;
    }

    public long getId() {
        return id;
    }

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

    public Long getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(Long pipeline_id) {
        this.pipeline_id = pipeline_id;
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

    public long getStage_id() {
        return stage_id;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    /** To-one relationship, resolved on first access. */
    public DBCRMStage getDBCRMStage() {
        // The getter reloads whenever stage_id differs from the key of the last load. For example,
        // after a load with stage_id 5, setStage_id(7) makes the next call load key 7. A load that
        // finds no row caches null under that key, so later calls return null without querying
        // again.
        long __key = this.stage_id;
        // __key is autoboxed to Long, so equals compares the values, not the object identity.
        if (dBCRMStage__resolvedKey == null || !dBCRMStage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMStageDao targetDao = daoSession.getDBCRMStageDao();
            // The query runs outside the lock; only the pair of assignments below is synchronized,
            // so that the cached stage and its key are always written together.
            DBCRMStage dBCRMStageNew = targetDao.load(__key);
            synchronized (this) {
                dBCRMStage = dBCRMStageNew;
            	dBCRMStage__resolvedKey = __key;
            }
        }
        return dBCRMStage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDBCRMStage(DBCRMStage dBCRMStage) {
        // stage_id is a primitive with a not-null constraint, so a null stage cannot be
        // represented and is refused rather than stored.
        if (dBCRMStage == null) {
            throw new DaoException("To-one property 'stage_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMStage = dBCRMStage;
            // stage_id and the resolved key are taken from the given stage, so the next
            // getDBCRMStage returns it without a query.
            stage_id = dBCRMStage.getId();
            dBCRMStage__resolvedKey = stage_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCRMContact> getContacts() {
        // Returns the cached list if there is one. Otherwise it queries contacts whose foreign key
        // is this id, so a default-constructed entity with id 0 looks up key 0.
        if (contacts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMContactDao targetDao = daoSession.getDBCRMContactDao();
            // The query runs outside the lock, so two threads may both query at the same time.
            List<DBCRMContact> contactsNew = targetDao._queryDBCRMCustomer_Contacts(id);
            synchronized (this) {
                // The second null check inside the lock keeps the first list assigned; a thread
                // that lost the race drops its own result and returns the shared one.
                if(contacts == null) {
                    contacts = contactsNew;
                }
            }
        }
        return contacts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContacts() {
        // Only clears the cache. The next getContacts queries again, and a list already handed to
        // callers is not affected.
        contacts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCRMSalesRecord> getRecords() {
        // Works like getContacts: it throws if detached, queries sales records by id once, and
        // keeps the first list to be assigned if threads race.
        if (records == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMSalesRecordDao targetDao = daoSession.getDBCRMSalesRecordDao();
            List<DBCRMSalesRecord> recordsNew = targetDao._queryDBCRMCustomer_Records(id);
            synchronized (this) {
                if(records == null) {
                    records = recordsNew;
                }
            }
        }
        return records;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRecords() {
        // Clears the cached records so that the next getRecords queries again.
        records = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCRMComment> getComments() {
        // Works like getContacts: it throws if detached, queries comments by id once, and keeps
        // the first list to be assigned if threads race.
        if (comments == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMCommentDao targetDao = daoSession.getDBCRMCommentDao();
            List<DBCRMComment> commentsNew = targetDao._queryDBCRMCustomer_Comments(id);
            synchronized (this) {
                if(comments == null) {
                    comments = commentsNew;
                }
            }
        }
        return comments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComments() {
        // Clears the cached comments so that the next getComments queries again.
        comments = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCRMPraise> getPraises() {
        // Works like getContacts: it throws if detached, queries praises by id once, and keeps the
        // first list to be assigned if threads race.
        if (praises == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMPraiseDao targetDao = daoSession.getDBCRMPraiseDao();
            List<DBCRMPraise> praisesNew = targetDao._queryDBCRMCustomer_Praises(id);
            synchronized (this) {
                if(praises == null) {
                    praises = praisesNew;
                }
            }
        }
        return praises;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPraises() {
        // Clears the cached praises so that the next getPraises queries again.
        praises = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check is on myDao, not daoSession, but __setDaoSession sets and clears both
        // together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values back to the row keyed by id; it throws when detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Overwrites this object's fields with the stored row; the cached stage and lists are left
        // as they are.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        // Reads the fields directly, so printing never triggers a query. Relations that are not
        // loaded yet print as null, and loaded lists are printed in full.
        return "DBCRMCustomer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", short_name='" + short_name + '\'' +
                ", business_license='" + business_license + '\'' +
                ", company_phone='" + company_phone + '\'' +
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
                ", pipeline_id=" + pipeline_id +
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
                ", customer_status=" + customer_status +
                ", identity='" + identity + '\'' +
                ", custom_fields='" + custom_fields + '\'' +
                ", activity_Identity_time=" + activity_Identity_time +
                ", praise_Identity_time=" + praise_Identity_time +
                ", comment_Identity_time=" + comment_Identity_time +
                ", order_Identity_time=" + order_Identity_time +
                ", stage_id=" + stage_id +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", dBCRMStage=" + dBCRMStage +
                ", dBCRMStage__resolvedKey=" + dBCRMStage__resolvedKey +
                ", contacts=" + contacts +
                ", records=" + records +
                ", comments=" + comments +
                ", praises=" + praises +
                '}';
    }

    public boolean isDealStage() {
        // Looks the stage up through the DBCRMStageModel singleton instead of daoSession, so it
        // also works on a detached entity. It returns true only when the stage exists, its order
        // is not null, and that order equals -2.
        DBCRMStage stage = DBCRMStageModel.getInstance().loadByKey(stage_id);
        return stage != null && stage.getOrder() != null && stage.getOrder() == -2;
    }

    public boolean isPrepareDeal(){
        DBCRMStage stage = DBCRMStageModel.getInstance().loadByKey(stage_id);
        // Same lookup as isDealStage, but it matches an order of -3. A missing stage or a null
        // order gives false.
        return stage != null && stage.getOrder() != null && stage.getOrder() == -3;
    }
    public Customer toCustomer(){
        Customer customer = new Customer();
        // The id is narrowed from long to int.
        customer.setId((int)this.id);
        customer.setName(this.name);
        customer.setOwner_uid(this.owner_uid);
        // When primary_contact_id is null it is not copied, so Customer keeps its own default; the
        // check further down compares that value with 0.
        if (this.primary_contact_id != null) {
            customer.setPrimary_contact_id(this.primary_contact_id);
        }
        // Null mobile and name become empty strings, so the empty-name test below also catches a
        // name that was null here.
        customer.setPrimary_contact_mobile(this.primary_contact_mobile != null ? this.primary_contact_mobile : "");
        customer.setPrimary_contact_name(this.primary_contact_name != null ? this.primary_contact_name : "");

        customer.setInsert_time(this.insert_time);
        customer.setUpdate_time(this.update_time);
        customer.setLast_active_time(this.last_active_time);

        // Fill in the primary contact from the local contact table when only its id is known
        if(customer.getPrimary_contact_id()!=0 && TextUtils.isEmpty(this.primary_contact_name)){
            // The contact is looked up in the local table by the primary contact id. If no row is
            // found, the empty name and mobile set above stay as they are.
            DBCRMContact dbContact = DBCRMContactModel.getInstance().loadByKey(customer.getPrimary_contact_id());
            if(dbContact != null){
                Contact contact = dbContact.toContact();
                if(contact.getName()!=null){
                    customer.setPrimary_contact_name(dbContact.getName());
                }

                // Only the first mobile of the contact is used; for example, with mobiles
                // ["a","b"] the customer gets "a". A null or empty mobile list leaves the earlier
                // value.
                if(contact.getMobile()!=null && !contact.getMobile().isEmpty()){
                    customer.setPrimary_contact_mobile(contact.getMobile().get(0));
                }
            }
        }

        // getOwner returns "" when the owner is unknown, so ownerName is set only when a member
        // name was found.
        if(!TextUtils.isEmpty(this.getOwner())) {
            customer.setOwnerName(this.getOwner());
        }

        return customer;
    }

    /**
     * Builds a map keyed by column names from a subset of the fields. Values can be null, and the
     * primitives id and stage_id are boxed to Long.
     */
    public HashMap<String,Object> toMap() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("pipeline_id",pipeline_id);
        map.put("name",name);
        map.put("short_name",short_name);
        map.put("industry_category_id",industry_category_id);
        map.put("company_phone",company_phone);
        map.put("area_id",area_id);
        map.put("web_site_url",web_site_url);
        map.put("email",email);
        map.put("weibo",weibo);
        map.put("establishe_date",establishe_date);
        map.put("enterprise_scale",enterprise_scale);
        map.put("importance",importance);
        map.put("source",source);
        map.put("address",address);
        map.put("comment",comment);
        map.put("register_amount",register_amount);
        map.put("stage_id",stage_id);
        map.put("last_active_time",last_active_time);
        map.put("owner_uid",owner_uid);
        map.put("active_count",active_count);
        map.put("postcode",postcode);
        // The JSON text in custom_fields is turned into a List of CustomFields through a Gson
        // TypeToken, so the map holds objects instead of the raw string.
        List<CustomFields> custom_fieldList = (List<CustomFields>) JsonUtils.deserialize(custom_fields, new TypeToken<List<CustomFields>>(){}.getType());
        map.put("custom_fields", custom_fieldList);
        map.put("business_license",business_license);
        return map;
    }

    /**
     * Returns the member name for owner_uid from CrmUtils, or "" when owner_uid is null or no name
     * comes back; it never returns null.
     */
    public String getOwner(){
        if(owner_uid != null){
            String name = CrmUtils.getMemberName(owner_uid);
            if(!TextUtils.isEmpty(name)) return name;
        }
        return "";
    }

    /**
     * A crm_uid that is null, -1 or 0 is not looked up at all and gives "". A lookup that returns
     * null or an empty string is also normalized to "".
     */
    public String getServiceOwner(){
        String name = "";
        if(crm_uid != null && crm_uid != -1 && crm_uid != 0) {
            name = CrmUtils.getMemberName(crm_uid);
            if (TextUtils.isEmpty(name)) name = "";
        }
        return name;
    }

}
