/*
 * Holds one sales-activity record and lazily resolves the customer it belongs to through a DAO
 * session. Once __setDaoSession attaches the entity, myDao backs delete, update and refresh, and
 * daoSession backs the customer lookup. Both are transient, so a deserialized copy comes back
 * detached. Then those calls throw DaoException, unless the cached customer still matches
 * customer_id. toRecord builds a SalesRecord from the stored columns and decodes the JSON text in
 * images, voices and files into attachment lists.
 */
package com.dalrinor.crm.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.dao.DBCRMServiceCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMServiceSalesRecordDao;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

public class DBCRMServiceSalesRecord implements Serializable {

    private long id;
    private Integer create_uid;
    private Integer active_way;
    private Integer is_original;
    private Integer praise_count;
    private Integer comment_count;
    private Integer can_comment;
    private Double longitude;
    private Double latitude;
    private Integer is_delete;
    private Integer active_type;
    private Integer active_module;
    private String item_id;
    private Integer new_owner_id;
    private Integer old_owner_id;
    private Integer company_id;
    private Integer is_praise;
    private Long active_time;
    private Long insert_time;
    private String address;
    private String address_json;
    private String content;
    private String images;
    private String files;
    private String voices;
    /**
     * A primitive long, so a record always has a customer key. The smallest possible value is 0,
     * never null, which fits the not-null rule in setDBCRMServiceCustomer.
     */
    private long customer_id;

    /**
     * transient keeps the session out of serialization. After a round trip it is null until
     * __setDaoSession runs again.
     */
    private transient DaoSession daoSession;
    private transient DBCRMServiceSalesRecordDao myDao;

    /**
     * The cached customer and the key it was loaded for. This pair is not transient, so it
     * survives serialization. It is reused only while the stored key still equals customer_id.
     */
    private DBCRMServiceCustomer dBCRMServiceCustomer;
    /**
     * Null means nothing has been resolved yet. A Long is used so that "never loaded" can be told
     * apart from key 0.
     */
    private Long dBCRMServiceCustomer__resolvedKey;

    /**
     * Leaves customer_id at 0 and the entity detached; no session is set.
     */
    public DBCRMServiceSalesRecord() {
    }

    public DBCRMServiceSalesRecord(long id) {
        this.id = id;
    }

    /**
     * Takes every column in field order but no session. The entity stays detached until
     * __setDaoSession is called.
     */
    public DBCRMServiceSalesRecord(long id, Integer create_uid, Integer active_way, Integer is_original, Integer praise_count, Integer comment_count, Integer can_comment, Double longitude, Double latitude, Integer is_delete, Integer active_type, Integer active_module, String item_id, Integer new_owner_id, Integer old_owner_id, Integer company_id, Integer is_praise, Long active_time, Long insert_time, String address, String address_json, String content, String images, String files, String voices, long customer_id) {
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
        // Passing null detaches the entity. Afterwards myDao is null too, and delete, update and
        // refresh throw.
        this.daoSession = daoSession;
        // The record's own DAO is fetched once here, so the three convenience methods do not have
        // to look it up on each call.
        myDao = daoSession != null ? daoSession.getDBCRMServiceSalesRecordDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getActive_way() {
        return active_way;
    }

    public void setActive_way(Integer active_way) {
        this.active_way = active_way;
    }

    public Integer getIs_original() {
        return is_original;
    }

    public void setIs_original(Integer is_original) {
        this.is_original = is_original;
    }

    public Integer getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    public Integer getComment_count() {
        return comment_count;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    public Integer getCan_comment() {
        return can_comment;
    }

    public void setCan_comment(Integer can_comment) {
        this.can_comment = can_comment;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getActive_type() {
        return active_type;
    }

    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }

    public Integer getActive_module() {
        return active_module;
    }

    public void setActive_module(Integer active_module) {
        this.active_module = active_module;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public Integer getNew_owner_id() {
        return new_owner_id;
    }

    public void setNew_owner_id(Integer new_owner_id) {
        this.new_owner_id = new_owner_id;
    }

    public Integer getOld_owner_id() {
        return old_owner_id;
    }

    public void setOld_owner_id(Integer old_owner_id) {
        this.old_owner_id = old_owner_id;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public Integer getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(Integer is_praise) {
        this.is_praise = is_praise;
    }

    public Long getActive_time() {
        return active_time;
    }

    public void setActive_time(Long active_time) {
        this.active_time = active_time;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    /**
     * Changing the key does not clear the cached customer. The next getDBCRMServiceCustomer sees
     * that the key differs from the resolved key and loads the customer again.
     */
    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    /** To-one relationship, resolved on first access. */
    public DBCRMServiceCustomer getDBCRMServiceCustomer() {
        // Reads the key once, so the check, the load and the cached key all use the same value
        // even if customer_id changes in the meantime.
        long __key = this.customer_id;
        // Reloads when nothing has been resolved or when the key moved. For example, resolved key
        // 7 with customer_id 9 leads to a load of 9, while 7 and 7 returns the cached object
        // without touching the session.
        if (dBCRMServiceCustomer__resolvedKey == null || !dBCRMServiceCustomer__resolvedKey.equals(__key)) {
            // The session is checked only when a load is needed. A detached entity whose cache
            // still matches its key returns the customer without throwing.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMServiceCustomerDao targetDao = daoSession.getDBCRMServiceCustomerDao();
            // Whatever load gives back is cached under this key, null included. A missing customer
            // therefore counts as resolved, and the lookup is not repeated until the key changes.
            DBCRMServiceCustomer dBCRMServiceCustomerNew = targetDao.load(__key);
            // The load runs outside the lock. Only the paired writes of object and key are
            // synchronized, so a reader holding the lock never sees the two out of step.
            synchronized (this) {
                dBCRMServiceCustomer = dBCRMServiceCustomerNew;
            	dBCRMServiceCustomer__resolvedKey = __key;
            }
        }
        return dBCRMServiceCustomer;
    }

    public void setDBCRMServiceCustomer(DBCRMServiceCustomer dBCRMServiceCustomer) {
        // Null is rejected because customer_id is a primitive and cannot show that there is no
        // customer.
        if (dBCRMServiceCustomer == null) {
            throw new DaoException("To-one property 'customer_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMServiceCustomer = dBCRMServiceCustomer;
            // Copies the customer's id into the foreign key and marks it as resolved. The next get
            // then returns this object and does not reload, even on a detached entity.
            customer_id = dBCRMServiceCustomer.getId();
            dBCRMServiceCustomer__resolvedKey = customer_id;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Each of the three DAO methods checks myDao rather than daoSession. Both are set together
        // in __setDaoSession.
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

    /**
     * Builds a new SalesRecord from the current fields only. It never reads the DAO session or the
     * cached customer, so it also works on a detached entity.
     */
    public SalesRecord toRecord(){
        SalesRecord salesRecord = new SalesRecord();
        // The long ids are narrowed to the int ids SalesRecord takes, for example 42L becomes 42.
        // customer_id is narrowed in the same way on the next line.
        salesRecord.setId((int) id);
        salesRecord.setCustomer_id((int)customer_id);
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
        // The three owner and company ids are copied only when present. When a column is null,
        // SalesRecord keeps its own starting value instead of receiving null.
        if (new_owner_id != null)
            salesRecord.setNewOwnerId(new_owner_id);
        if (old_owner_id != null)
            salesRecord.setOldOwnerId(old_owner_id);
        if (company_id != null)
            salesRecord.setCompanyId(company_id);

        // A null column skips decoding and leaves the SalesRecord's image list as it started. A
        // non-null string is read as a JSON array of attachments.
        if (images != null) {
            // The anonymous TypeToken subclass keeps the full List<ActivityAttachment> type at
            // runtime, which erasure would otherwise lose. This lets the decoder build attachment
            // objects rather than untyped maps.
            List<ActivityAttachment> imagesList = JsonUtils.deserialize(images, new TypeToken<List<ActivityAttachment>>() {
            }.getType());
            salesRecord.setImages(imagesList);
        }

        // Voices follow the same rule as images: null means no decode, and otherwise the JSON
        // array becomes a list of attachments.
        if (voices != null){
            List<ActivityAttachment> voicesList = JsonUtils.deserialize(voices, new TypeToken<List<ActivityAttachment>>() {
            }.getType());
            salesRecord.setVoices(voicesList);
        }
        // Files are decoded in the same way, and the three lists are set independently. A null
        // images column does not stop voices or files from being filled.
        if (files != null) {
            List<ActivityAttachment> filesList = JsonUtils.deserialize(files, new TypeToken<List<ActivityAttachment>>() {
            }.getType());
            salesRecord.setFiles(filesList);
        }
        return salesRecord;
    }

    @Override
    public String
    toString() {
        // Prints the session, the DAO and the cached customer along with the columns. Printing the
        // customer calls its own toString.
        return "DBCRMServiceSalesRecord{" +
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
                ", dBCRMServiceCustomer=" + dBCRMServiceCustomer +
                ", dBCRMServiceCustomer__resolvedKey=" + dBCRMServiceCustomer__resolvedKey +
                '}';
    }
}
