/*
 * Plain Serializable data holder for one form definition: its title, backing table name,
 * description, enable and system flags, two-level classification, icon, cloud flag, sort order,
 * invalidation and deletion permissions, company, approval-flow text, and insert, update and
 * delete times, each with a user id. Every field has a reference type, so any of them can be null,
 * and the class does no validation, defaulting or conversion. Getters return exactly what the
 * setters or a constructor stored. Three constructors cover an empty instance, an id-only instance
 * and a fully populated one.
 */
package com.dalrinor.common.db.bean;

import java.io.Serializable;

public class DBForm implements Serializable{
  /**主键id*/
  private Long id;
  /**表单标题*/
  private String title;
  /**数据库中表名*/
  private String table_name;
  /**表单描述信息*/
  private String comment;
  /**是否启用 0-禁用 1-启用*/
  private Integer is_using;
  /**记录插入时间*/
  private Long insert_time;
  /**用户id*/
  private Long create_uid;
  /**记录更新时间*/
  private Long update_time;
  /**用户id*/
  private Long update_uid;
  /**记录删除时间*/
  private Long delete_time;
  /**操作人id*/
  private Long delete_uid;
  /**是否是系统表 0-否  1-是*/
  private Integer is_system;
  /**顶层分类*/
  private Integer form_class_id;
  /**二级分类*/
  private Integer form_class_second_id;
  /**拓展信息*/
  private String extend_info;
  /**公司id*/
  private Long company_id;
  /**审批流程说明*/
  private String flow_explain;
  /**
   * The only field without a descriptive note; it is read and written only through getIcon_id,
   * setIcon_id and the full constructor.
   */
  private Integer icon_id;
  /* 是否是 云端的 */
  private Integer is_cloud;
  /*排序的字段*/
  private Integer order;
  /*是否可以被无效化的字段*/
  private Integer can_invalid;
  /*是否可以被删除的字段*/
  private Integer can_delete;

  public Integer getCan_delete() {
    return can_delete;
  }

  public Integer getCan_invalid() {
    return can_invalid;
  }

  public String getComment() {
    return comment;
  }

  public Long getCompany_id() {
    return company_id;
  }

  public Long getCreate_uid() {
    return create_uid;
  }

  public Long getDelete_time() {
    return delete_time;
  }

  public Long getDelete_uid() {
    return delete_uid;
  }

  public String getExtend_info() {
    return extend_info;
  }

  public String getFlow_explain() {
    return flow_explain;
  }

  public Integer getForm_class_id() {
    return form_class_id;
  }

  public Integer getForm_class_second_id() {
    return form_class_second_id;
  }

  public Integer getIcon_id() {
    return icon_id;
  }

  /**
   * The key is a boxed Long here, so a form that was never given an id returns null rather than 0.
   */
  public Long getId() {
    return id;
  }

  public Long getInsert_time() {
    return insert_time;
  }

  public Integer getIs_cloud() {
    return is_cloud;
  }

  public Integer getIs_system() {
    return is_system;
  }

  /**
   * Returns the stored code unchanged (0 disabled, 1 enabled per the field note) or null if it was
   * never set. There is no boolean helper in this class, so unboxing a null result into an int
   * throws NullPointerException.
   */
  public Integer getIs_using() {
    return is_using;
  }

  /**
   * Sort key as stored, with no default, so a form built with the no-argument constructor returns
   * null here.
   */
  public Integer getOrder() {
    return order;
  }

  public String getTable_name() {
    return table_name;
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

  public void setCan_delete(Integer can_delete) {
    this.can_delete = can_delete;
  }

  public void setCan_invalid(Integer can_invalid) {
    this.can_invalid = can_invalid;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCompany_id(Long company_id) {
    this.company_id = company_id;
  }

  public void setCreate_uid(Long create_uid) {
    this.create_uid = create_uid;
  }

  public void setDelete_time(Long delete_time) {
    this.delete_time = delete_time;
  }

  public void setDelete_uid(Long delete_uid) {
    this.delete_uid = delete_uid;
  }

  public void setExtend_info(String extend_info) {
    this.extend_info = extend_info;
  }

  public void setFlow_explain(String flow_explain) {
    this.flow_explain = flow_explain;
  }

  public void setForm_class_id(Integer form_class_id) {
    this.form_class_id = form_class_id;
  }

  public void setForm_class_second_id(Integer form_class_second_id) {
    this.form_class_second_id = form_class_second_id;
  }

  public void setIcon_id(Integer icon_id) {
    this.icon_id = icon_id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInsert_time(Long insert_time) {
    this.insert_time = insert_time;
  }

  public void setIs_cloud(Integer is_cloud) {
    this.is_cloud = is_cloud;
  }

  public void setIs_system(Integer is_system) {
    this.is_system = is_system;
  }

  public void setIs_using(Integer is_using) {
    this.is_using = is_using;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  public void setTable_name(String table_name) {
    this.table_name = table_name;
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

  @Override
  public String toString() {
    // Builds single-line debug text in which string fields are wrapped in single quotes and
    // numeric ones are printed bare. Any null value appears as the word null through string
    // concatenation.
    return "DBForm{" +
            "id=" + id +
            ", title='" + title + '\'' +
            ", table_name='" + table_name + '\'' +
            ", comment='" + comment + '\'' +
            ", is_using=" + is_using +
            ", insert_time=" + insert_time +
            ", create_uid=" + create_uid +
            ", update_time=" + update_time +
            ", update_uid=" + update_uid +
            ", delete_time=" + delete_time +
            ", delete_uid=" + delete_uid +
            ", is_system=" + is_system +
            ", form_class_id=" + form_class_id +
            ", form_class_second_id=" + form_class_second_id +
            ", extend_info='" + extend_info + '\'' +
            ", company_id=" + company_id +
            ", flow_explain='" + flow_explain + '\'' +
            ", icon_id=" + icon_id +
            ", is_cloud=" + is_cloud +
            '}';
  }

  /**
   * Leaves every field null until the setters fill them.
   */
  public DBForm() {
  }

  /**
   * Sets only the key and leaves every other field null; for example, new DBForm(5L) gives getId()
   * == 5 and getTitle() == null.
   */
  public DBForm(Long id) {
    this.id = id;
  }

  /**
   * Assigns each of the twenty-two arguments to the field of the same name, in field declaration
   * order. Null is accepted for any of them because every parameter is a String or a boxed number.
   */
  public DBForm(Long id, String title, String table_name, String comment, Integer is_using, Long insert_time, Long create_uid, Long update_time, Long update_uid, Long delete_time, Long delete_uid, Integer is_system, Integer form_class_id, Integer form_class_second_id, String extend_info, Long company_id, String flow_explain, Integer icon_id, Integer is_cloud, Integer order, Integer can_invalid, Integer can_delete) {
    this.id = id;
    this.title = title;
    this.table_name = table_name;
    this.comment = comment;
    this.is_using = is_using;
    this.insert_time = insert_time;
    this.create_uid = create_uid;
    this.update_time = update_time;
    this.update_uid = update_uid;
    this.delete_time = delete_time;
    this.delete_uid = delete_uid;
    this.is_system = is_system;
    this.form_class_id = form_class_id;
    this.form_class_second_id = form_class_second_id;
    this.extend_info = extend_info;
    this.company_id = company_id;
    this.flow_explain = flow_explain;
    this.icon_id = icon_id;
    this.is_cloud = is_cloud;
    this.order = order;
    this.can_invalid = can_invalid;
    this.can_delete = can_delete;
  }
}
