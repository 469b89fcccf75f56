/*
 * Serializable holder for one form icon record: id, title, classification id, background colour
 * text, icon string and insert time, with plain getters, setters and three constructors. Its one
 * derived value is getColorParseString, which normalises the stored colour text into a
 * '#'-prefixed string with no spaces.
 */
package com.dalrinor.common.db.bean;

import java.io.Serializable;

public class DBFormIcon implements Serializable{

  private Long id;
  private String title;
  private Integer form_class_id;
  private String background_color;
  private String icon;
  private Long insert_time;

  public DBFormIcon() {
  }

  public String getBackground_color() {
    return background_color;
  }

  /**
   * Trims the stored colour, adds '#' when it is missing, then removes every remaining space. For
   * example, " FF 00 00 " becomes "FF 00 00", then "#FF 00 00", then "#FF0000", while "#abc" is
   * returned unchanged. background_color must be set before this is called, because trim is called
   * on it directly.
   */
  public String getColorParseString(){
      String color = getBackground_color().trim();
      if (!color.startsWith("#")){
        color = "#" + color;
      }
      return color.replaceAll(" ","");
  }

  public Integer getForm_class_id() {
    return form_class_id;
  }

  public String getIcon() {
    return icon;
  }

  public Long getId() {
    return id;
  }

  public Long getInsert_time() {
    return insert_time;
  }

  public String getTitle() {
    return title;
  }

  public void setBackground_color(String background_color) {
    this.background_color = background_color;
  }

  public void setForm_class_id(Integer form_class_id) {
    this.form_class_id = form_class_id;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInsert_time(Long insert_time) {
    this.insert_time = insert_time;
  }

  public void setTitle(String title) {
    this.title = title;
  }

    @Override
    public String toString() {
        // Builds single-line debug text in which string fields are wrapped in single quotes and
        // null values print as null.
        return "DBFormIcon{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", form_class_id=" + form_class_id +
                ", background_color='" + background_color + '\'' +
                ", insert_time=" + insert_time +
                '}';
    }

    public DBFormIcon(Long id) {
    this.id = id;
  }

  public DBFormIcon(Long id, String title, Integer form_class_id, String background_color, String icon, Long insert_time) {
    this.id = id;
    this.title = title;
    this.form_class_id = form_class_id;
    this.background_color = background_color;
    this.icon = icon;
    this.insert_time = insert_time;
  }
}
