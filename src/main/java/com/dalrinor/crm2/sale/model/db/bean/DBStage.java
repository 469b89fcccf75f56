/*
 * Represents one stage record as a greenDAO entity that can also fetch the DBSaleProcess it
 * belongs to. Column values sit in plain fields with plain accessors. A DaoSession handed in
 * through __setDaoSession enables both the lazy to-one lookup by process_id and the delete,
 * refresh and update shortcuts, which throw DaoException while no session is attached. The related
 * process is cached together with the key it was loaded for, so changing process_id makes the next
 * lookup load again.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.dalrinor.crm2.sale.model.db.dao.DBSaleProcessDao;
import com.dalrinor.crm2.sale.model.db.dao.DBStageDao;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

public class DBStage {

    private Long id;

    private String name;
    private Integer order;
    private Integer status;
    private Integer percent;
    private Long form_id;
    private Boolean is_auto;
    private Boolean is_remind;
    private Integer remind_day;
    /**
     * This is the key getDBSaleProcess loads by. Setting it through setProcess_id leaves the
     * cached process in place, but the next getDBSaleProcess sees it differs from the resolved key
     * and reloads.
     */
    private Long process_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBStageDao myDao;

    /**
     * The cached related process, valid only while dBSaleProcess__resolvedKey equals process_id.
     */
    private DBSaleProcess dBSaleProcess;

    /**
     * The key the cached process was loaded or set for. Null means nothing is resolved, which is
     * also the state after resolving a null process_id.
     */
    private Long dBSaleProcess__resolvedKey;

    public DBStage(Long id, String name, Integer order, Integer status,
            Integer percent, Long form_id, Boolean is_auto, Boolean is_remind,
            Integer remind_day, Long process_id) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.status = status;
        this.percent = percent;
        this.form_id = form_id;
        this.is_auto = is_auto;
        this.is_remind = is_remind;
        this.remind_day = remind_day;
        this.process_id = process_id;
    }

    public DBStage() {
    }

    public DBStage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Long getForm_id() {
        return form_id;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public Boolean getIs_auto() {
        return is_auto;
    }

    public void setIs_auto(Boolean is_auto) {
        this.is_auto = is_auto;
    }

    public Boolean getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(Boolean is_remind) {
        this.is_remind = is_remind;
    }

    public Integer getRemind_day() {
        return remind_day;
    }

    public void setRemind_day(Integer remind_day) {
        this.remind_day = remind_day;
    }

    public Long getProcess_id() {
        return process_id;
    }

    public void setProcess_id(Long process_id) {
        this.process_id = process_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null too, so delete, refresh and update
        // throw afterwards, and getDBSaleProcess throws whenever it needs to load.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBStageDao() : null;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DBSaleProcess getDBSaleProcess() {
        // The key is read once, so the load and the cache record use the same value. With
        // process_id 5 and nothing resolved, key 5 is loaded and cached against 5, and a second
        // call returns the cache. If process_id then becomes 7, the keys differ and key 7 is
        // loaded. A null process_id leaves the resolved key null, so every call goes back to the
        // DAO.
        Long __key = this.process_id;
        if (dBSaleProcess__resolvedKey == null
                || !dBSaleProcess__resolvedKey.equals(__key)) {
            // Copied to a local so the null check and the later DAO lookup see the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBSaleProcessDao targetDao = daoSession.getDBSaleProcessDao();
            // The load runs outside the lock, and only the two assignments are synchronized, so
            // the process and its key are written together.
            DBSaleProcess dBSaleProcessNew = targetDao.load(__key);
            synchronized (this) {
                dBSaleProcess = dBSaleProcessNew;
                dBSaleProcess__resolvedKey = __key;
            }
        }
        return dBSaleProcess;
    }

    public void setDBSaleProcess(DBSaleProcess dBSaleProcess) {
        // Keeps the cache consistent without a load: process_id becomes the given process's id, or
        // null for null, and is marked resolved. The next getDBSaleProcess returns this object
        // while process_id still matches. For null the resolved key is null too, so the next get
        // loads again.
        synchronized (this) {
            this.dBSaleProcess = dBSaleProcess;
            process_id = dBSaleProcess == null ? null : dBSaleProcess.getId();
            dBSaleProcess__resolvedKey = process_id;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This checks myDao, not daoSession, so the entity must have been attached through
        // __setDaoSession with a non-null session. refresh and update below apply the same check.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String toString() {
        // Prints only the cached process and never triggers a load. It also includes the session
        // and DAO objects through their own toString.
        return "DBStage{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", status=" + status +
                ", percent=" + percent +
                ", form_id=" + form_id +
                ", is_auto=" + is_auto +
                ", is_remind=" + is_remind +
                ", remind_day=" + remind_day +
                ", process_id=" + process_id +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", dBSaleProcess=" + dBSaleProcess +
                ", dBSaleProcess__resolvedKey=" + dBSaleProcess__resolvedKey +
                '}';
    }
}
