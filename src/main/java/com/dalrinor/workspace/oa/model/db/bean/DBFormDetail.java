/*
 * Holds one form field's definition as a flat bean that DBFormDetailDao maps column by column to
 * the DBFORM_DETAIL table. The options and subfields lists are not columns. setToDB turns them
 * into the JSON strings optionsString and subfieldsString, and setToModel parses those strings
 * back, so a caller runs setToDB before writing and setToModel after reading. saveparent stamps
 * the parent row id in a chainable style, and compare orders fields by their order value. The two
 * inner classes are the element types those JSON strings carry.
 */
package com.dalrinor.workspace.oa.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class DBFormDetail implements Serializable, Comparator<DBFormDetail> {
    private Long id;
    private String title;
    private String comment;
    private Integer is_must;
    private String  input_tips;
    private String  default_value;
    private String  unit;
    private Integer is_readonly;
    private Integer input_size;
    private String  field_type;
    private String  field_name;
    private Integer is_unique;
    private String  validate_format;
    private Integer is_system;
    private Integer max_length;
    private Integer is_display;
    private Integer order;
    private String display_format;
    private Integer max_value;
    private Integer min_value;
    private String optionsString;   //选项字符串(数据库使用)
    private String subfieldsString;  //子属性字符串(数据库使用)
    private Long parent_id; //父表ID

    /**
     * Not a table column; it reaches storage only through optionsString via setToDB, and after a
     * load it stays null until setToModel runs.
     */
    private List<ApprovalCustomViewOptions> options; //选项数组
    /**
     * Same arrangement as options, paired with subfieldsString.
     */
    private List<ApprovalCustomViewSubfields> subfields;

    /**
     * The accessor name differs from its field; it returns the live list, not a copy, so edits
     * change what the next setToDB stores.
     */
    public List<ApprovalCustomViewOptions> getOptionsJsonList() {
        return options;
    }

    public void setOptionsJsonList(List<ApprovalCustomViewOptions> optionsJsonList) {
        this.options = optionsJsonList;
    }

    public List<ApprovalCustomViewSubfields> getSubfields() {
        return subfields;
    }

    public void setSubfields(List<ApprovalCustomViewSubfields> subfields) {
        this.subfields = subfields;
    }

    /**
     * Orders by the order field ascending and ignores the receiver's own fields, so any instance
     * can act as the comparator. Example: orders 3 and 1 give a positive result, which puts the
     * order-1 field first. Both orders must be non-null, because unboxing a null Integer throws
     * NullPointerException.
     */
    @Override
    public int compare(DBFormDetail lhs, DBFormDetail rhs) {
        return Integer.compare(lhs.getOrder(), rhs.getOrder());
    }



    /**
     * The no-argument constructor leaves every field null; the DAO's readEntity creates entities
     * through it before filling them.
     */
    public DBFormDetail() {
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIs_must() {
        return this.is_must;
    }

    public void setIs_must(Integer is_must) {
        this.is_must = is_must;
    }

    public String getInput_tips() {
        return this.input_tips;
    }

    public void setInput_tips(String input_tips) {
        this.input_tips = input_tips;
    }

    public String getDefault_value() {
        return this.default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getIs_readonly() {
        return this.is_readonly;
    }

    public void setIs_readonly(Integer is_readonly) {
        this.is_readonly = is_readonly;
    }

    public Integer getInput_size() {
        return this.input_size;
    }

    public void setInput_size(Integer input_size) {
        this.input_size = input_size;
    }

    public String getField_type() {
        return this.field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getField_name() {
        return this.field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public Integer getIs_unique() {
        return this.is_unique;
    }

    public void setIs_unique(Integer is_unique) {
        this.is_unique = is_unique;
    }

    public String getValidate_format() {
        return this.validate_format;
    }

    public void setValidate_format(String validate_format) {
        this.validate_format = validate_format;
    }

    public Integer getIs_system() {
        return this.is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public Integer getMax_length() {
        return this.max_length;
    }

    public void setMax_length(Integer max_length) {
        this.max_length = max_length;
    }

    public Integer getIs_display() {
        return this.is_display;
    }

    public void setIs_display(Integer is_display) {
        this.is_display = is_display;
    }

    /**
     * This is the key used by compare; it may be null here, but compare needs it set.
     */
    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDisplay_format() {
        return this.display_format;
    }

    public void setDisplay_format(String display_format) {
        this.display_format = display_format;
    }

    public Integer getMax_value() {
        return this.max_value;
    }

    public void setMax_value(Integer max_value) {
        this.max_value = max_value;
    }

    public Integer getMin_value() {
        return this.min_value;
    }

    public void setMin_value(Integer min_value) {
        this.min_value = min_value;
    }

    /**
     * Raw JSON column value; setting it does not update options until setToModel is called.
     */
    public String getOptionsString() {
        return this.optionsString;
    }

    public void setOptionsString(String optionsString) {
        this.optionsString = optionsString;
    }

    public String getSubfieldsString() {
        return this.subfieldsString;
    }

    public void setSubfieldsString(String subfieldsString) {
        this.subfieldsString = subfieldsString;
    }

    public Long getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }


    //选项/子属性列表 ---> 数据库字符串
    public DBFormDetail setToDB(){
        // Gson writes a null list as the text null, so an unset list is stored as that string
        // rather than SQL NULL, and setToModel reads it back as null. Returns this so the call can
        // chain into saveparent or an insert.
        optionsString = new Gson().toJson(options);
        subfieldsString = new Gson().toJson(subfields);
        return this;
    }
    //数据库字符串 ---> 选项/子属性列表
    public DBFormDetail setToModel(){
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds
            // ApprovalCustomViewOptions elements instead of generic maps. A null optionsString
            // yields a null list. Malformed JSON makes Gson throw JsonSyntaxException, which
            // leaves both lists unchanged.
            options = new Gson().fromJson(optionsString,new TypeToken<List<ApprovalCustomViewOptions>>(){}.getType());
            // Same decoding for subfieldsString; it runs only if the line above did not throw.
            subfields = new Gson().fromJson(subfieldsString,new TypeToken<List<ApprovalCustomViewSubfields>>(){}.getType());
        return this;
    }
    /**
     * Sets parent_id and returns this for chaining; because the argument is a primitive, parent_id
     * is never null after this call.
     */
    public DBFormDetail saveparent(long parentid){
        this.setParent_id(parentid);
        return this;
    }

    @Override
    public String toString() {
        // Prints both the JSON string forms and the list forms, so a mismatch between them after
        // edits is visible here.
        return "DBFormDetail{" +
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


    /**
     * Element type of options. As a non-static inner class, code that creates one with new needs
     * an enclosing DBFormDetail instance.
     */
    public class ApprovalCustomViewOptions implements Serializable {

        /**
         * Ordering key for the entry itself, separate from the Integer order that
         * DBFormDetail.compare uses.
         */
        private int order;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }


        /**
         * Ids inside an entry are int, not Long like DBFormDetail.id.
         */
        private int field_id;
        private String field_name;
        private int is_system;
        private int id;
        private String title;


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

    /**
     * Element type of subfields, serialized into subfieldsString by setToDB. Unlike the options
     * entries it uses a boxed Integer for is_readonly, so an absent value stays null.
     */
    public class ApprovalCustomViewSubfields implements Serializable {
        private Integer is_readonly;
        private String field_name;
        private String title;
        private String field_type;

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
}
