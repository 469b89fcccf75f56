/*
 * Holds one sales activity record as a greenDAO entity: the scalar columns, plus a to-one customer
 * and a to-many praise list that are loaded lazily through an attached DaoSession. The DAO layer
 * attaches that session with __setDaoSession. Until then, and after deserialization since the
 * session fields are transient, the relation getters and delete/update/refresh throw DaoException.
 * toRecord copies the columns into a SalesRecord and parses the images, voices and files JSON
 * columns into ActivityAttachment lists.
 */
package com.dalrinor.crm.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.dao.DBCRMCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMPraiseDao;
import com.dalrinor.crm.db.dao.DBCRMSalesRecordDao;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but daoSession and myDao are transient, so a deserialized copy is detached until a
 * session is set again; the cached customer and praises are plain fields and are not cleared by
 * serialization.
 */
public class DBCRMSalesRecord implements Serializable {
    /**
     * 主键id
     */
    private long id;
    /**
     * 创建者id
     */
    private Integer create_uid;
    /**
     * 活动形式
     */
    private Integer active_way;
    /**
     * 是否为原创
     */
    private Integer is_original;
    /**
     * 点赞数
     */
    private Integer praise_count;
    /**
     * 评论数
     */
    private Integer comment_count;
    /**
     * 是否可评论
     */
    private Integer can_comment;
    /**
     * 经度
     */
    private Double longitude;
    /**
     * 纬度
     */
    private Double latitude;
    /**
     * 是否删除
     */
    private Integer is_delete;
    /**
     * 活动类型
     */
    private Integer active_type;

    private Integer active_module;
    /**
     * 业务id
     */
    private String item_id;
    /**
     * 新负责人用户id
     */
    private Integer new_owner_id;
    /**
     * 原负责人用户id
     */
    private Integer old_owner_id;
    /**
     * 所属公司id
     */
    private Integer company_id;
    /**
     * 是否点赞
     */
    private Integer is_praise;
    /**
     * 拜访开始时间
     */
    private Long active_time;
    /**
     * 创建时间
     */
    private Long insert_time;
    /**
     * 地址
     */
    private String address;

    /**
     * Kept as an opaque string: toRecord passes it to SalesRecord as-is, unlike images, voices and
     * files, which it parses.
     */
    private String address_json;
    /**
     * 活动文字描述
     */
    private String content;
    /**
     * 图片
     */
    private String images;
    /**
     * 文件
     */
    private String files;
    /**
     * 语音
     */
    private String voices;

    /**
     * Foreign key that getDBCRMCustomer loads by; a primitive, so it can never be null, which is
     * why setDBCRMCustomer rejects null.
     */
    private long customer_id;

    /**
     * Cached customer, valid only while dBCRMCustomer__resolvedKey equals customer_id; it may hold
     * null if the load found no row.
     */
    private DBCRMCustomer dBCRMCustomer;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Lazy cache for getPraises: null means not yet queried, and resetPraises puts it back to
     * null.
     */
    private List<DBCRMPraise> praises;

    /** Used for active entity operations. */
    private transient DBCRMSalesRecordDao myDao;

    /**
     * Key the cached customer was loaded for; null means never resolved. Changing customer_id
     * through setCustomer_id makes the two differ, so the next getDBCRMCustomer reloads.
     */
    private Long dBCRMCustomer__resolvedKey;

    public DBCRMSalesRecord() {
    }

    public DBCRMSalesRecord(long id) {
        this.id = id;
    }

    /**
     * Assigns every column but attaches no session, so relation getters on an instance built this
     * way throw until __setDaoSession is called.
     */
    public DBCRMSalesRecord(long id, Integer create_uid, Integer active_way, Integer is_original,
                            Integer praise_count, Integer comment_count, Integer can_comment, Double longitude,
                            Double latitude, Integer is_delete, Integer active_type, Integer active_module, String item_id,
                            Integer new_owner_id, Integer old_owner_id, Integer company_id, Integer is_praise,
                            Long active_time, Long insert_time, String address, String address_json, String content,
                            String images, String files, String voices, long customer_id) {
        this.id = id;
        this.create_uid = create_uid;
        this.active_way = active_way;
        this.is_original = is_original;
        this.praise_count = praise_count;
        this.comment_count = comment_count;
        this.can_comment = can_comment;
        this.longitude = longitude;
        this.latitude = latitude;
        this.is_delete = is_delete;
        this.active_type = active_type;
        this.active_module = active_module;
        this.item_id = item_id;
        this.new_owner_id = new_owner_id;
        this.old_owner_id = old_owner_id;
        this.company_id = company_id;
        this.is_praise = is_praise;
        this.active_time = active_time;
        this.insert_time = insert_time;
        this.address = address;
        this.address_json = address_json;
        this.content = content;
        this.images = images;
        this.files = files;
        this.voices = voices;
        this.customer_id = customer_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields follow the given session, so passing null detaches the entity for the
        // relation getters and for delete/update/refresh.
        myDao = daoSession != null ? daoSession.getDBCRMSalesRecordDao() : null;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getCreate_uid() {
        return this.create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getActive_way() {
        return this.active_way;
    }

    public void setActive_way(Integer active_way) {
        this.active_way = active_way;
    }

    public Integer getIs_original() {
        return this.is_original;
    }

    public void setIs_original(Integer is_original) {
        this.is_original = is_original;
    }

    public Integer getPraise_count() {
        return this.praise_count;
    }

    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    public Integer getComment_count() {
        return this.comment_count;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    public Integer getCan_comment() {
        return this.can_comment;
    }

    public void setCan_comment(Integer can_comment) {
        this.can_comment = can_comment;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getActive_type() {
        return this.active_type;
    }

    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }

    public Integer getActive_module() {
        return this.active_module;
    }

    public void setActive_module(Integer active_module) {
        this.active_module = active_module;
    }

    public String getItem_id() {
        return this.item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public Integer getNew_owner_id() {
        return this.new_owner_id;
    }

    public void setNew_owner_id(Integer new_owner_id) {
        this.new_owner_id = new_owner_id;
    }

    public Integer getOld_owner_id() {
        return this.old_owner_id;
    }

    public void setOld_owner_id(Integer old_owner_id) {
        this.old_owner_id = old_owner_id;
    }

    public Integer getCompany_id() {
        return this.company_id;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public Integer getIs_praise() {
        return this.is_praise;
    }

    public void setIs_praise(Integer is_praise) {
        this.is_praise = is_praise;
    }

    public Long getActive_time() {
        return this.active_time;
    }

    public void setActive_time(Long active_time) {
        this.active_time = active_time;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_json() {
        return this.address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return this.images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getFiles() {
        return this.files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getVoices() {
        return this.voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public long getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    /** To-one relationship, resolved on first access. */
    public DBCRMCustomer getDBCRMCustomer() {
        // Snapshot of the key, so the comparison, the load and the cached key all use the same
        // value even if customer_id changes meanwhile.
        long __key = this.customer_id;
        // Reload when nothing was resolved yet or customer_id changed since, e.g. cached key 5
        // with customer_id now 7 forces a load of 7.
        if (dBCRMCustomer__resolvedKey == null
                || !dBCRMCustomer__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMCustomerDao targetDao = daoSession.getDBCRMCustomerDao();
            // If no customer row exists, greenDAO's load gives null; that null is cached with the
            // key, so repeat calls do not query again until customer_id changes.
            DBCRMCustomer dBCRMCustomerNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of cache fields is written together,
            // so readers never see a customer from one key beside a different key.
            synchronized (this) {
                dBCRMCustomer = dBCRMCustomerNew;
                dBCRMCustomer__resolvedKey = __key;
            }
        }
        return dBCRMCustomer;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDBCRMCustomer(DBCRMCustomer dBCRMCustomer) {
        // A null target cannot be stored because customer_id is a primitive long with no null
        // value.
        if (dBCRMCustomer == null) {
            throw new DaoException(
                    "To-one property 'customer_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMCustomer = dBCRMCustomer;
            // The key comes from the passed customer, and the cache is marked resolved for it, so
            // the next getDBCRMCustomer returns this object without a query.
            customer_id = dBCRMCustomer.getId();
            dBCRMCustomer__resolvedKey = customer_id;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DBCRMPraise> getPraises() {
        if (praises == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMPraiseDao targetDao = daoSession.getDBCRMPraiseDao();
            // Praises are found by this record's primary key, so id must be set before the first
            // call.
            List<DBCRMPraise> praisesNew = targetDao
                    ._queryDBCRMSalesRecord_Praises(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // is kept and this query's result is discarded.
                if (praises == null) {
                    praises = praisesNew;
                }
            }
        }
        return praises;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPraises() {
        // Dropping the cache makes the next getPraises run a fresh query, for example after praise
        // rows were added or deleted directly.
        praises = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null when no session was ever set or a null session was set.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        // Prints the cached customer and praise fields directly rather than through the getters,
        // so it never triggers a query or a DaoException on a detached entity.
        return "DBCRMSalesRecord{" +
                "id=" + id +
                ", create_uid=" + create_uid +
                ", active_way=" + active_way +
                ", is_original=" + is_original +
                ", praise_count=" + praise_count +
                ", comment_count=" + comment_count +
                ", can_comment=" + can_comment +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", is_delete=" + is_delete +
                ", active_type=" + active_type +
                ", active_module=" + active_module +
                ", item_id='" + item_id + '\'' +
                ", new_owner_id=" + new_owner_id +
                ", old_owner_id=" + old_owner_id +
                ", company_id=" + company_id +
                ", is_praise=" + is_praise +
                ", active_time=" + active_time +
                ", insert_time=" + insert_time +
                ", address='" + address + '\'' +
                ", address_json='" + address_json + '\'' +
                ", content='" + content + '\'' +
                ", images='" + images + '\'' +
                ", files='" + files + '\'' +
                ", voices='" + voices + '\'' +
                ", customer_id=" + customer_id +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", dBCRMCustomer=" + dBCRMCustomer +
                ", dBCRMCustomer__resolvedKey=" + dBCRMCustomer__resolvedKey +
                ", praises=" + praises +
                '}';
    }

    /**
     * Converts the row into a SalesRecord: scalar columns are copied, optional owner and company
     * ids only when present, and the JSON attachment columns are parsed into lists.
     */
    public SalesRecord toRecord() {
        SalesRecord salesRecord = new SalesRecord();
        // Both long keys are narrowed with an int cast; values above Integer.MAX_VALUE wrap, e.g.
        // 2147483648 becomes -2147483648.
        salesRecord.setId((int) id);
        salesRecord.setCustomer_id((int) customer_id);
        salesRecord.setActive_type(active_type);
        salesRecord.setActive_way(active_way);
        salesRecord.setContent(content);
        salesRecord.setAddress(address);
        salesRecord.setAddress_json(address_json);
        salesRecord.setActive_module(active_module);
        salesRecord.setActive_time(active_time);
        salesRecord.setCan_comment(can_comment);
        salesRecord.setCreate_uid(create_uid);
        salesRecord.setInsert_time(insert_time);
        salesRecord.setItem_id(item_id);
        salesRecord.setIs_praise(is_praise);
        salesRecord.setComment_count(comment_count);
        salesRecord.setIs_delete(is_delete);
        salesRecord.setIs_original(is_original);
        salesRecord.setPraise_count(praise_count);
        salesRecord.setLatitude(latitude);
        salesRecord.setLongitude(longitude);
        // The owner and company ids are set only when non-null; otherwise SalesRecord keeps
        // whatever default it has for them.
        if (new_owner_id != null) {
            salesRecord.setNewOwnerId(new_owner_id);
        }
        if (old_owner_id != null) {
            salesRecord.setOldOwnerId(old_owner_id);
        }
        if (company_id != null) {
            salesRecord.setCompanyId(company_id);
        }
        // The images column holds a JSON array of ActivityAttachment objects, e.g. an array of two
        // objects becomes a two-element list; a null column leaves the record's images unset.
        if (images != null) {
            // The anonymous TypeToken subclass captures the generic List<ActivityAttachment> type
            // so Gson knows the element class; the cast back is unchecked.
            List<ActivityAttachment> attachments = (List<ActivityAttachment>) JsonUtils.
                    deserialize(images, new TypeToken<List<ActivityAttachment>>() {
                    }.getType());
            salesRecord.setImages(attachments);
        }
        // Voices are parsed the same way as images, and a null column likewise leaves them unset.
        if (voices != null) {
            List<ActivityAttachment> attachments = (List<ActivityAttachment>) JsonUtils.
                    deserialize(voices, new TypeToken<List<ActivityAttachment>>() {
                    }.getType());
            salesRecord.setVoices(attachments);
        }
        // Files use the same JSON array format; an unparseable string fails inside
        // JsonUtils.deserialize, not here.
        if (files != null) {
            List<ActivityAttachment> attachments = (List<ActivityAttachment>) JsonUtils.
                    deserialize(files, new TypeToken<List<ActivityAttachment>>() {
                    }.getType());
            salesRecord.setFiles(attachments);
        }

        return salesRecord;
    }
}
