/*
 * Holds one organization node, a company or a department, as stored locally. Server data arrives
 * in id, main_id and dept_name, while the local tree reads orgId, parentId and orgName. toDB
 * copies the server fields into the local ones and resets total, so it has to run after the server
 * fields are filled and before the object is stored.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * 公司信息表
 */
public class DBOrgInfo implements Serializable {
    /**
     * After toDB this value is also held in orgId.
     */
    private String id;                                              //id(String)
    private String orgName;                                         //部门名称或者公司名称    (String)    org_name
    private String orgId;                                           //公司id    org_id(String)
    private String parentId;                                        //父节点id    parentId(String)
    /**
     * Parent link as sent by the server; toDB copies it into parentId.
     */
    private String main_id;                                         //上级id    main_id(String)
    /**
     * Member count; toDB resets it to 0, so any value sent by the server is dropped.
     */
    private Integer total;                                          //部门人数    total(Integer)
    private Integer system_type;                                    //system_type(Integer)
    private Integer dept_order;                                     // dept_order  部门排序
    private String company_id;                                      //公司id  company_id
    private String managers;                                        //部门负责人  managers
    private String dept_name;                                       //部门名称  dept_name
    private Integer action_type;                                    //0 修改 1删除      action_type(Integer)
    private Long action_time;                                       //本地插入时间    action_time(Long)
    private Integer is_delete;                                       //是否删除  is_delete(Integer)

    /**
     * These are not final, so they are not compile-time constants: they cannot be case labels in a
     * switch, and assigning one changes the value for every reader.
     */
    public static int SYSTEM_TYPE_COMPANY = 2;
    public static int SYSTEM_TYPE_UNFINE = 3;
    public static int SYSTEM_TYPE_OFFLINE = 4;

    /**
     * Leaves every field null.
     */
    public DBOrgInfo() {
    }

    public DBOrgInfo(String id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field order: orgId comes before orgName here, so positional
     * callers must follow this list.
     */
    public DBOrgInfo(String id, String orgId, String orgName, String parentId, String main_id, Integer total, Integer system_type, Integer dept_order, String company_id, String managers, String dept_name, Integer action_type, Long action_time, Integer is_delete) {
        this.id = id;
        this.orgId = orgId;
        this.orgName = orgName;
        this.parentId = parentId;
        this.main_id = main_id;
        this.total = total;
        this.system_type = system_type;
        this.dept_order = dept_order;
        this.company_id = company_id;
        this.managers = managers;
        this.dept_name = dept_name;
        this.action_type = action_type;
        this.action_time = action_time;
        this.is_delete = is_delete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSystem_type() {
        return system_type;
    }

    public void setSystem_type(Integer system_type) {
        this.system_type = system_type;
    }

    public Integer getDept_order() {
        return dept_order;
    }

    public void setDept_order(Integer dept_order) {
        this.dept_order = dept_order;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public Long getAction_time() {
        return action_time;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    /**
     *   server接口的数据转换为该DB 数据
     */
    public void toDB(){
         // Trace: a server record with id "10", main_id "3" and dept_name "Sales" ends with orgId
         // "10", parentId "3", orgName "Sales" and total 0. Each step overwrites the local field
         // unconditionally, so a null server field clears the local one, and running toDB twice
         // gives the same result.
         setParentId(getMain_id());
         setOrgId(getId());
         setOrgName(getDept_name());
         setTotal(0);
    }

}
