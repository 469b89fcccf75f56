/*
 * Holds one stage of a pipeline and lazily resolves its parent pipeline and its customers through
 * a DAO session. __setDaoSession sets both daoSession, used by the relation getters, and myDao,
 * used by delete, update and refresh. The pipeline is cached against the key it was loaded for and
 * reloads when pipeline_id changes. The customer list is loaded once and kept until resetCustomers
 * clears it. toStage copies only the scalar columns into a Stage, and isPreOrDealStage marks the
 * stages whose order is -2 or -3.
 */
package com.dalrinor.crm.db.bean;

import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.dao.DBCRMCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMPipelineDao;
import com.dalrinor.crm.db.dao.DBCRMStageDao;
import com.dalrinor.crm.db.dao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

public class DBCRMStage implements Serializable{

    private long id;
    private String stage_name;
    private Integer create_uid;
    private Integer update_uid;
    private Long insert_time;
    private Long update_time;
    /**
     * A position value that isPreOrDealStage also uses: -2 and -3 mark the pre and deal stages.
     */
    private Integer order;
  
    /**
     * A primitive long, so a stage always carries a pipeline key. That is why setDBCRMPipeline
     * refuses null.
     */
    private long pipeline_id;

    private transient DaoSession daoSession;
    private transient DBCRMStageDao myDao;

    /**
     * The cached pipeline and the key it was loaded for. A mismatch between the key and
     * pipeline_id forces a reload.
     */
    private DBCRMPipeline dBCRMPipeline;
    private Long dBCRMPipeline__resolvedKey;

   
    /**
     * Null means not loaded yet. getCustomers fills it on first use, and resetCustomers sets it
     * back to null.
     */
    private List<DBCRMCustomer> customers;

    public DBCRMStage() {
    }

    public DBCRMStage(long id) {
        this.id = id;
    }

    public DBCRMStage(long id, String stage_name, Integer create_uid, Integer update_uid, Long insert_time, Long update_time, Integer order, long pipeline_id) {
        this.id = id;
        this.stage_name = stage_name;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.order = order;
        this.pipeline_id = pipeline_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Attaching sets myDao from the session, and detaching with null clears both fields.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBCRMStageDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public Integer getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(Integer update_uid) {
        this.update_uid = update_uid;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public long getPipeline_id() {
        return pipeline_id;
    }

    /**
     * Changing the key leaves the cached pipeline in place. The next getDBCRMPipeline compares
     * keys and reloads when they differ.
     */
    public void setPipeline_id(long pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    /** To-one relationship, resolved on first access and whenever pipeline_id changes. */
    public DBCRMPipeline getDBCRMPipeline() {
        // The key is read once, so the comparison, the load and the cached key all agree. For
        // example, resolved key 3 with pipeline_id 5 loads 5, while 3 and 3 returns the cache.
        long __key = this.pipeline_id;
        if (dBCRMPipeline__resolvedKey == null || !dBCRMPipeline__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMPipelineDao targetDao = daoSession.getDBCRMPipelineDao();
            // The load happens outside the lock. Whatever it returns, null included, is cached
            // under this key together with the object.
            DBCRMPipeline dBCRMPipelineNew = targetDao.load(__key);
            synchronized (this) {
                dBCRMPipeline = dBCRMPipelineNew;
            	dBCRMPipeline__resolvedKey = __key;
            }
        }
        return dBCRMPipeline;
    }

    public void setDBCRMPipeline(DBCRMPipeline dBCRMPipeline) {
        if (dBCRMPipeline == null) {
            throw new DaoException("To-one property 'pipeline_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMPipeline = dBCRMPipeline;
            // Takes the key from the given pipeline and marks it as resolved, so the next get
            // returns this object without a query.
            pipeline_id = dBCRMPipeline.getId();
            dBCRMPipeline__resolvedKey = pipeline_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Call resetCustomers to resolve again. */
    public List<DBCRMCustomer> getCustomers() {
        // Only a null list triggers a query, so an empty list that has been loaded stays cached.
        // Edits to the stage's customers made elsewhere are not seen until resetCustomers.
        if (customers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMCustomerDao targetDao = daoSession.getDBCRMCustomerDao();
            // Queries by this stage's own id, so the id must be set before the first call.
            List<DBCRMCustomer> customersNew = targetDao._queryDBCRMStage_Customers(id);
            synchronized (this) {
                // Checked again under the lock. If another thread stored a list first, that list
                // is kept and this query result is dropped, so all callers share one list.
                if(customers == null) {
                    customers = customersNew;
                }
            }
        }
        return customers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCustomers() {
        // Only the reference is cleared; a list already handed to a caller keeps its contents.
        customers = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
     * Copies the scalar columns only. Neither the pipeline nor the customer list is loaded, so
     * this works on a detached stage.
     */
    public Stage toStage(){
        Stage stage = new Stage();
        stage.setCreate_uid(create_uid);
        stage.setOrder(order);
        stage.setInsertTime(insert_time);
        stage.setUpdateTime(update_time);
        stage.setPipelineId((int) pipeline_id);
        stage.setUpdateUid(update_uid);
        stage.setStage_name(stage_name);
        // The long ids are narrowed to the int ids Stage takes, for example 12L becomes 12.
        // pipeline_id is narrowed in the same way above.
        stage.setId((int) id);
        return stage;
    }

    public boolean isPreOrDealStage() {
        // order is unboxed and compared with -2 and -3. Order -2 or -3 gives true, and order 1
        // gives false.
        return order == -2 || order == -3;
    }

    @Override
    public String toString() {
        return "DBCRMStage{" +
                "id=" + id +
                ", stage_name='" + stage_name + '\'' +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", order=" + order +
                ", pipeline_id=" + pipeline_id +
                '}';
    }

}
