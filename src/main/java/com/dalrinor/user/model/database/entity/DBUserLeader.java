/*
 * Mirrors one DBUSER_LEADER row field for field and is read and written by DBUserLeaderDao. On a
 * new object, id, company_id, uid, leader_uid and type start as null, while the flags, times,
 * total and level start at 0 or 0L. When the DAO loads a row, readEntity overwrites every field,
 * setting NULL columns to null, so these defaults apply only to objects built in code. Every
 * setter accepts null.
 */
package com.dalrinor.user.model.database.entity;

/**
 * Entity mapped to table "DBUSER_LEADER".
 */
public class DBUserLeader {

    /**
     * A new object has a null id, so inserting it lets SQLite assign the key, which the DAO then
     * stores back through setId.
     */
    private Long id; /* 关系id */
    private Long company_id; /* 公司id */
    private Long uid; /* 自己UID */
    private Long leader_uid; /* 关系 leader_uid */
    private Integer type; /* 关系类型 */
    /**
     * Since these defaults are not null, bindValues writes 0 for them rather than NULL when an
     * object is saved without setting them.
     */
    private Integer is_system = 0;
    private Integer is_del = 0;
    private Integer is_delete = 0; /* 是否删除 */
    private Long insert_time = 0L;
    private Long update_time = 0L;
    private Long detele_time = 0L;
    private Integer total = 0; /*总共下级数量*/
    private Integer level = 0; /*关系级数*/

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Long companyId) {
        this.company_id = companyId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLeader_uid() {
        return leader_uid;
    }

    public void setLeader_uid(Long leaderUid) {
        this.leader_uid = leaderUid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIs_system() {
        return is_system;
    }

    public void setIs_system(Integer isSystem) {
        this.is_system = isSystem;
    }

    public Integer getIs_del() {
        return is_del;
    }

    public void setIs_del(Integer isDel) {
        this.is_del = isDel;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer isDelete) {
        this.is_delete = isDelete;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insertTime) {
        this.insert_time = insertTime;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long updateTime) {
        this.update_time = updateTime;
    }

    public Long getDetele_time() {
        return detele_time;
    }

    public void setDetele_time(Long deteleTime) {
        this.detele_time = deteleTime;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * DBUserLeaderDao.readEntity(Cursor, int) calls this constructor to get a blank instance, then
     * fills every field from the cursor.
     */
    public DBUserLeader() {
    }
}
