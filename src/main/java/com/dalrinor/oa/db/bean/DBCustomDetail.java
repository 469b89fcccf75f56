/*
 * Holds one field definition of a custom approval form, including input limits, display flags and
 * an order value. Its option list and subfield list are kept both as typed lists and as JSON text.
 * setToDB serializes options and subfields into optionsString and subfieldsString, and setToModel
 * parses them back. saveparent stores the owning record's key in parent_id, and each of the three
 * returns this so calls can be chained. As a Comparator it orders details by order, and the two
 * nested classes are the element types of the lists.
 */
package com.dalrinor.oa.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * 数据存储定制审批详情,实现比较器用于排序比较
 */
public class DBCustomDetail implements Serializable,Comparator<DBCustomDetail> {

    /**
     * Long rather than long, so a detail not yet stored can carry a null key.
     */
    private Long id;
    private String title;
    private String comment;
    private Integer is_must;
    private String input_tips;
    private String default_value;
    private String unit;
    private Integer is_readonly;
    private Integer input_size;
    private String field_type;
    private String field_name;
    private Integer is_unique;
    private String validate_format;
    private Integer is_system;
    private Integer max_length;
    private Integer is_display;
    /**
     * Sort key used by compare; it must be non-null on every element of a list being sorted.
     */
    private Integer order;
    private String display_format;
    private Integer max_value;
    private Integer min_value;
    /**
     * JSON form of options, written by setToDB and read by setToModel; the full constructor takes
     * it as given.
     */
    private String optionsString;
    /**
     * JSON form of subfields, handled the same way as optionsString.
     */
    private String subfieldsString;
    /**
     * Key of the owning record, filled through saveparent or setParent_id; many details may share
     * one value.
     */
    private Long parent_id;

    /**
     * Returns the parsed list held in options, not optionsString.
     */
    public List<ApprovalCustomViewOptions> getOptionsJsonList() {
        return options;
    }

    /**
     * Replaces options only; optionsString keeps its old text until setToDB runs.
     */
    public void setOptionsJsonList(List<ApprovalCustomViewOptions> optionsJsonList) {
        this.options = optionsJsonList;
    }

    /**
     * Not set by any constructor, so it stays null until setToModel or setOptionsJsonList fills
     * it.
     */
    private List<ApprovalCustomViewOptions> options;//泛型的集合类
    /**
     * Same life cycle as options: null until setToModel or setSubfields, and written out only by
     * setToDB.
     */
    private List<ApprovalCustomViewSubfields> subfields;

    public List<ApprovalCustomViewSubfields> getSubfields() {
        return subfields;
    }

    public void setSubfields(List<ApprovalCustomViewSubfields> subfields) {
        this.subfields = subfields;
    }

    @Override
    public int compare(DBCustomDetail lhs, DBCustomDetail rhs) {
        // Orders ascending by order, so a detail with order 1 sorts before one with 3. A null
        // order throws NullPointerException when unboxed. The instance this runs on plays no part,
        // so an empty DBCustomDetail can serve as the comparator.
        return Integer.compare(lhs.getOrder(), rhs.getOrder());
    }

    public DBCustomDetail() {
    }

    public DBCustomDetail(Long id) {
        this.id = id;
    }

    /**
     * Takes the JSON strings but not the lists, so call setToModel afterwards before reading
     * options or subfields.
     */
    public DBCustomDetail(Long id, String title, String comment, Integer is_must, String input_tips,
                          String default_value, String unit, Integer is_readonly, Integer input_size, String field_type,
                          String field_name, Integer is_unique, String validate_format, Integer is_system,
                          Integer max_length, Integer is_display, Integer order, String display_format,
                          Integer max_value, Integer min_value, String optionsString, String subfieldsString, Long parent_id) {
        this.id = id;
        this.title = title;
        this.comment = comment;
        this.is_must = is_must;
        this.input_tips = input_tips;
        this.default_value = default_value;
        this.unit = unit;
        this.is_readonly = is_readonly;
        this.input_size = input_size;
        this.field_type = field_type;
        this.field_name = field_name;
        this.is_unique = is_unique;
        this.validate_format = validate_format;
        this.is_system = is_system;
        this.max_length = max_length;
        this.is_display = is_display;
        this.order = order;
        this.display_format = display_format;
        this.max_value = max_value;
        this.min_value = min_value;
        this.optionsString = optionsString;
        this.subfieldsString = subfieldsString;
        this.parent_id = parent_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIs_must() {
        return is_must;
    }

    public void setIs_must(Integer is_must) {
        this.is_must = is_must;
    }

    public String getInput_tips() {
        return input_tips;
    }

    public void setInput_tips(String input_tips) {
        this.input_tips = input_tips;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getIs_readonly() {
        return is_readonly;
    }

    public void setIs_readonly(Integer is_readonly) {
        this.is_readonly = is_readonly;
    }

    public Integer getInput_size() {
        return input_size;
    }

    public void setInput_size(Integer input_size) {
        this.input_size = input_size;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public Integer getIs_unique() {
        return is_unique;
    }

    public void setIs_unique(Integer is_unique) {
        this.is_unique = is_unique;
    }

    public String getValidate_format() {
        return validate_format;
    }

    public void setValidate_format(String validate_format) {
        this.validate_format = validate_format;
    }

    public Integer getIs_system() {
        return is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public Integer getMax_length() {
        return max_length;
    }

    public void setMax_length(Integer max_length) {
        this.max_length = max_length;
    }

    public Integer getIs_display() {
        return is_display;
    }

    public void setIs_display(Integer is_display) {
        this.is_display = is_display;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDisplay_format() {
        return display_format;
    }

    public void setDisplay_format(String display_format) {
        this.display_format = display_format;
    }

    public Integer getMax_value() {
        return max_value;
    }

    public void setMax_value(Integer max_value) {
        this.max_value = max_value;
    }

    public Integer getMin_value() {
        return min_value;
    }

    public void setMin_value(Integer min_value) {
        this.min_value = min_value;
    }

    public String getOptionsString() {
        return optionsString;
    }

    public void setOptionsString(String optionsString) {
        this.optionsString = optionsString;
    }

    public String getSubfieldsString() {
        return subfieldsString;
    }

    public void setSubfieldsString(String subfieldsString) {
        this.subfieldsString = subfieldsString;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * 数据model层转换为DB层数据：将选项和子字段列表序列化为可存储的String
     */
    public DBCustomDetail setToDB(){
        // Each list is serialized on its own: a null list becomes the text "null" and an empty one
        // "[]".
        optionsString = new Gson().toJson(options);
        // Overwrites subfieldsString even when subfields is null.
        subfieldsString = new Gson().toJson(subfields);
        // Returns this so the call can be chained with saveparent before saving.
        return this;
    }


    /**
     * DB层数据转换为Model层数据：将存储的String反序列化为选项和子字段列表
     */
    public DBCustomDetail setToModel(){
        // The TypeToken keeps the element type at runtime, so Gson builds
        // ApprovalCustomViewOptions items instead of generic maps. A null optionsString gives a
        // null list.
        options = new Gson().fromJson(optionsString,
                new TypeToken<List<ApprovalCustomViewOptions>>() {
                }.getType());
        // Parsed after options, so if this text is malformed and Gson throws JsonSyntaxException,
        // options has already been replaced while subfields keeps its old value.
        subfields = new Gson().fromJson(subfieldsString,
                new TypeToken<List<ApprovalCustomViewSubfields>>() {
                }.getType());
        return  this;
    }

    /**
     * 保存父数据对象的主键id（多对一的关系绑定）
     */
    public DBCustomDetail saveparent(long parentid){
        // The primitive long argument is boxed, so saveparent(42) stores 42L. Clearing parent_id
        // needs setParent_id(null), since saveparent cannot pass null.
        this.setParent_id(parentid);
        return this;
    }

    /**  定制自定义审批 子表字段数据 */
    public class ApprovalCustomViewSubfields implements Serializable {
        private String field_type;
        private String field_name;
        private Integer is_readonly;
        private String title;

        public String getField_type() {
            return field_type;
        }

        public void setField_type(String field_type) {
            this.field_type = field_type;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public Integer getIs_readonly() {
            return is_readonly;
        }

        public void setIs_readonly(Integer is_readonly) {
            this.is_readonly = is_readonly;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**  定制自定义审批 选项数据 */
    public class ApprovalCustomViewOptions implements Serializable {
        private int order;
        private int field_id;
        private String field_name;
        private int is_system;
        private int id;
        private String title;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getField_id() {
            return field_id;
        }

        public void setField_id(int field_id) {
            this.field_id = field_id;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public int getIs_system() {
            return is_system;
        }

        public void setIs_system(int is_system) {
            this.is_system = is_system;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    @Override
    public String toString() {
        // Prints both the JSON strings and the parsed lists, so after setToModel the same data
        // appears twice. The list elements print through Object.toString, since the nested classes
        // do not declare their own.
        return "DBCustomDetail{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", comment='" + comment + '\'' +
                ", is_must=" + is_must +
                ", input_tips='" + input_tips + '\'' +
                ", default_value='" + default_value + '\'' +
                ", unit='" + unit + '\'' +
                ", is_readonly=" + is_readonly +
                ", input_size=" + input_size +
                ", field_type='" + field_type + '\'' +
                ", field_name='" + field_name + '\'' +
                ", is_unique=" + is_unique +
                ", validate_format='" + validate_format + '\'' +
                ", is_system=" + is_system +
                ", max_length=" + max_length +
                ", is_display=" + is_display +
                ", order=" + order +
                ", display_format='" + display_format + '\'' +
                ", max_value='" + max_value + '\'' +
                ", min_value='" + min_value + '\'' +
                ", optionsString='" + optionsString + '\'' +
                ", subfieldsString='" + subfieldsString + '\'' +
                ", parent_id=" + parent_id +
                ", options=" + options +
                ", subfields=" + subfields +
                '}';
    }
}
