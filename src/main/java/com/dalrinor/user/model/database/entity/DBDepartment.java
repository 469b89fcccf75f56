/*
 * Holds one department record as plain Serializable fields: ids, name, parent id, sort order,
 * managers as a single string, system type, insert time, member count and a deletion marker. Each
 * getter and setter reads or writes its field directly, with no checks. total starts at 0, while
 * every other field starts as null until set.
 */
package com.dalrinor.user.model.database.entity;

import java.io.Serializable;

/**
 * <h1>部门实体类.</h1>
 */
public class DBDepartment implements Serializable {

    private Long id;
    private Long company_id;
    private String dept_name;
    private Long main_id;
    private Integer dept_order;
    private String managers;
    private Integer system_type;
    private Long insert_time;
    /**
     * Starting at 0 means a new department reports zero members before any count is assigned.
     * setTotal(null) can still make it null, so callers must handle null.
     */
    private Integer total=0;
    /**
     * This deletion marker has no default, unlike total, so it stays null until setIs_delete is
     * called.
     */
    private Integer is_delete;

    // 部门的id
    public Long getId() {
        return id;
    }

    // 公司的id
    public Long getCompany_id() {
        return company_id;
    }

    // 部门名字
    public String getDept_name() {
        return dept_name;
    }

    // 父部门id
    public Long getMain_id() {
        return main_id;
    }

    // 部门排序
    public Integer getDept_order() {
        return dept_order;
    }

    // 部门主管
    public String getManagers() {
        return managers;
    }

    // 系统部门类型
    public Integer getSystem_type() {
        return system_type;
    }

    // 部门成员数量
    public Integer getTotal() {
        return total;
    }

    // 插入时间
    public Long getInsert_time() {
        return insert_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setMain_id(Long main_id) {
        this.main_id = main_id;
    }

    public void setDept_order(Integer dept_order) {
        this.dept_order = dept_order;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public void setSystem_type(Integer system_type) {
        this.system_type = system_type;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getIs_delete() {
        return is_delete;
    }
}
