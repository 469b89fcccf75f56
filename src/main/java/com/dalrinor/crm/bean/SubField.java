/*
 * Plain holder for one sub-field definition: an id, a parent field id, a title, a field name, a
 * read-only flag, a type string and input tips. It has only getters, setters and a toString.
 * Nothing validates or interprets the values, so is_readonly and field_type mean whatever the code
 * that fills them decides.
 */
package com.dalrinor.crm.bean;

public class SubField {

    private int id;
    private int parent_field_id;
    private String title;
    private String field_name;
    private int is_readonly;
    private String field_type;
    private String input_tips;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_field_id() {
        return parent_field_id;
    }

    public void setParent_field_id(int parent_field_id) {
        this.parent_field_id = parent_field_id;
    }

    public String getInput_tips() {
        return input_tips;
    }

    public void setInput_tips(String input_tips) {
        this.input_tips = input_tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public int getIs_readonly() {
        return is_readonly;
    }

    public void setIs_readonly(int is_readonly) {
        this.is_readonly = is_readonly;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    /**
     * Prints all seven fields for logging and quotes the string ones; a null string shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "SubField{" +
                "id=" + id +
                ", parent_field_id=" + parent_field_id +
                ", title='" + title + '\'' +
                ", field_name='" + field_name + '\'' +
                ", is_readonly=" + is_readonly +
                ", field_type='" + field_type + '\'' +
                ", input_tips='" + input_tips + '\'' +
                '}';
    }
}
