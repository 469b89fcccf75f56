/*
 * Describes one form field as received in data: labels, flags stored as ints or strings, limits,
 * options, nested subfields and hint lists. fieldToFormFieldModel converts it into the
 * FormFieldModel the form code works with, recursing into subfields and replacing zero values with
 * defaults. getField flattens it into a DBField row, with subfields serialized to JSON. The
 * boolean helpers read the int and string flags, so callers need not know how each flag is
 * encoded.
 */
package com.dalrinor.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.model.FormStarHintModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * It implements Serializable, but its nested lists hold Field, Options and FormStarHintModel, so
 * Java serialization of an instance fails unless each of those element types is serializable too.
 */
public class Field implements Serializable {
    private int id;
    private String title; // 名字
    private String comment; // 提示
    private int is_must; // 是否必填 1 必填 0 不必填
    private String input_tips; // 占位符
    private String default_value; // 默认值
    private String unit; // 单位
    private int is_readonly; // 是否只读 1 只读 0 不是
    private int input_size; // 大小 int
    private String field_type; // 选项 类型
    private String field_name; // 字段名称
    /**
     * parent_field_name, like table_name and action_type, is copied by neither conversion method.
     */
    private String parent_field_name; // 父字段名称
    private int form_id; // 表单ID
    private int is_system; // 是否为系统字段 1系统字段 0自定义
    private int update_uid; // 最后修改人ID
    private long update_time; // 最后修改时间
    private int create_uid; // 创建人ID
    private long insert_time; // 创建时间
    private int order; // 排序 sort 排序
    private int max_length; // 文本最大长度
    private String table_name; // 存数据值的表名称
    private int is_unique; // 是否唯一，1是唯一，0不是
    /**
     * Like is_unique and is_display, this value reaches only getField and never the form model.
     */
    private String validate_format; // 验证正则表达式
    private int is_display; // 是否必显
    private int action_type;
    /**
     * Unlike the other flags this one is a string; isUppercase treats only "1" as true, and
     * getField parses it as an integer.
     */
    private String is_uppercase; // 字母是否大写 1 大写 0 不大写
    /**
     * is_choose, is_search and action_time appear in neither fieldToFormFieldModel nor getField;
     * they are only carried and printed by toString.
     */
    private int is_choose; // 是否列表筛选
    private int is_search; // 是否全局搜索
    private int is_trim; // 是否去除左右两边空内容
    private int title_align; //标题对齐方式
    private int content_align; //内容对齐方式
    private int file_size; //附件大小 M为单位
    private int is_half;//0 整数 1 半星
    /**
     * A file_num of 0 is mapped to -1 in the form model rather than passed through.
     */
    private int file_num;
    /**
     * Child fields, converted recursively by fieldToFormFieldModel and stored as a JSON string by
     * getField; the first child's name becomes the end field name of the form model.
     */
    private ArrayList<Field> subfields;
    /**
     * Choices that fieldToFormFieldModel turns into radio items, each keeping its id as a string
     * and its title.
     */
    private ArrayList<Options> options;
    private int max_count;
    private String min_value;
    private String max_value;
    private String display_format;
    private long action_time;
    /**
     * Passed to the form model as the same list object, not a copy, so a change made through
     * either side shows in both.
     */
    private ArrayList<FormStarHintModel> staring_comment;

    /**
     * Copies values one by one into a new FormFieldModel, substituting defaults where zero means
     * unset. Subfields are converted by this same method, so nesting of any depth is copied.
     */
    public FormFieldModel fieldToFormFieldModel() {
        FormFieldModel formFieldModel = new FormFieldModel();
        formFieldModel.mId = this.id;
        formFieldModel.mIsImportant = this.isMust();
        formFieldModel.mIsReadOnly = this.isReadOnly();
        formFieldModel.mTitle = this.title;
        formFieldModel.mFieldName = this.field_name;
        formFieldModel.mFieldType = this.field_type;
        formFieldModel.mUnitString = this.unit;
        formFieldModel.mDateFormat = this.display_format;
        formFieldModel.mPlaceholder = this.input_tips;
        formFieldModel.mDefaultValue = this.default_value;
        formFieldModel.mComment = this.comment;
        formFieldModel.mIsUppercase = this.isUppercase();
        formFieldModel.mFileNum = this.file_num == 0 ? -1 : this.file_num;
        // Converts megabytes to bytes: 0 defaults to 500 MB, which is 524288000 bytes, and 10
        // gives 10485760; the product is computed in int arithmetic.
        formFieldModel.mFileSize = this.file_size == 0 ? 500 * 1024 * 1024 : this.file_size * 1024 *1024;
        // A zero alignment falls back to 1, for both title and content.
        formFieldModel.mTitleAlign = this.title_align == 0 ? 1 : this.title_align;
        formFieldModel.mContentAlign = this.content_align == 0 ? 1 : this.content_align;
        formFieldModel.mAllowHalfStar = isHalf();
        formFieldModel.mIsTrim = this.isTrim();
        // max_length and max_count pass through unchanged, zero included, unlike the file and
        // alignment values above.
        formFieldModel.mMaxLength = this.max_length;
        formFieldModel.mMaxCount = this.max_count;
        // With no subfields, the model's mEndFieldName and subFields are left untouched.
        if (subfields != null && subfields.size() > 0) {
            formFieldModel.mEndFieldName = subfields.get(0).getField_name();
            formFieldModel.subFields = new ArrayList<>();
            for (Field field : subfields) {
                // Each child is converted on its own, and that recursive call handles the child's
                // own subfields.
                FormFieldModel subField = field.fieldToFormFieldModel();
                formFieldModel.subFields.add(subField);
            }
        }
        // Empty or null bounds are skipped, leaving whatever default FormFieldModel holds.
        if (!TextUtils.isEmpty(max_value)) {
            formFieldModel.mMaxValue = max_value.toString();
        }
        if (!TextUtils.isEmpty(min_value)) {
            formFieldModel.mMinValue = min_value;
        }
        // Without options, mRadios stays as FormFieldModel initialised it; the radio list is built
        // only for a non-empty option list.
        if (options != null && options.size() > 0) {
            formFieldModel.mRadios = new ArrayList<>();
            for (Options option : options) {
                FormRadioFieldModel formRadioFieldModel = new FormRadioFieldModel();
                // Option ids become strings for the radio model, so 42 becomes "42".
                formRadioFieldModel.mItemId = String.valueOf(option.getId());
                formRadioFieldModel.mTitle = option.getTitle();
                formFieldModel.mRadios.add(formRadioFieldModel);
            }
        }
        // Assigned even when null, so the model's hint list is null when the field has none.
        formFieldModel.mStaringComment = staring_comment;
        return formFieldModel;
    }

    public long getAction_time() {
        return action_time;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getComment() {
        return comment;
    }

    public int getContent_align() {
        return content_align;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public String getDefault_value() {
        return default_value;
    }

    public String getDisplay_format() {
        return display_format;
    }

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public int getFile_num() {
        return file_num;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getForm_id() {
        return form_id;
    }

    public int getId() {
        return id;
    }

    public int getInput_size() {
        return input_size;
    }

    public String getInput_tips() {
        return input_tips;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getIs_choose() {
        return is_choose;
    }

    public int getIs_display() {
        return is_display;
    }

    public int getIs_half() {
        return is_half;
    }

    public int getIs_must() {
        return is_must;
    }

    public int getIs_readonly() {
        return is_readonly;
    }

    public int getIs_search() {
        return is_search;
    }

    public int getIs_system() {
        return is_system;
    }

    public int getIs_trim() {
        return is_trim;
    }

    public int getIs_unique() {
        return is_unique;
    }

    /**
     * Returns the raw string flag; isUppercase gives its boolean reading.
     */
    public String getIs_uppercase() {
        return is_uppercase;
    }

    public int getMax_count() {
        return max_count;
    }

    public int getMax_length() {
        return max_length;
    }

    public String getMax_value() {
        return max_value;
    }

    public String getMin_value() {
        return min_value;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }

    public int getOrder() {
        return order;
    }

    public String getParent_field_name() {
        return parent_field_name;
    }

    public ArrayList<FormStarHintModel> getStaring_comment() {
        return staring_comment;
    }

    /**
     * Returns the internal list itself, so a caller adding to it changes this field.
     */
    public ArrayList<Field> getSubfields() {
        return subfields;
    }

    public String getTable_name() {
        return table_name;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_align() {
        return title_align;
    }

    public String getUnit() {
        return unit;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public String getValidate_format() {
        return validate_format;
    }

    /**
     * True only for a non-null, non-empty option list, the same test fieldToFormFieldModel uses.
     */
    public boolean hasOptions() {
        return null != options && !options.isEmpty();
    }

    /**
     * Matches five fixed primary contact field names; field_name must be non-null, or equals
     * throws NullPointerException.
     */
    public boolean isContact() {
        return field_name.equals("primary_contact_name")
                || field_name.equals("primary_contact_mobile")
                || field_name.equals("primary_contact_qq")
                || field_name.equals("primary_contact_weixin")
                || field_name.equals("primary_contact_email");
    }

    /**
     * isCustom and isSystem test exactly 0 and 1, so any other is_system value counts as neither.
     */
    public boolean isCustom() {
        return is_system == 0;
    }

    /**
     * Only 1 allows half stars; 0 or any other value gives whole stars.
     */
    public boolean isHalf() {
        return is_half == 1;
    }

    /**
     * Any nonzero is_must counts as required; isNotNull applies the same test.
     */
    public boolean isMust() {
        return is_must != 0;
    }

    public boolean isNotNull() {
        return is_must != 0;
    }

    /**
     * Only exactly 1 counts as read-only, while isMust and isTrim accept any nonzero value.
     */
    public boolean isReadOnly() {
        return is_readonly == 1;
    }

    public boolean isSystem() {
        return is_system == 1;
    }

    /**
     * Any nonzero is_trim turns on trimming in the form model.
     */
    public boolean isTrim() {
        return is_trim != 0;
    }

    /**
     * Null or empty means false, so a missing flag reads as not uppercase.
     */
    public boolean isUppercase() {
        if (!TextUtils.isEmpty(is_uppercase)) {
            return is_uppercase.equals("1");
        }
        return false;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent_align(int content_align) {
        this.content_align = content_align;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public void setDisplay_format(String display_format) {
        this.display_format = display_format;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setFile_num(int file_num) {
        this.file_num = file_num;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInput_size(int input_size) {
        this.input_size = input_size;
    }

    public void setInput_tips(String input_tips) {
        this.input_tips = input_tips;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_choose(int is_choose) {
        this.is_choose = is_choose;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public void setIs_half(int is_half) {
        this.is_half = is_half;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public void setIs_readonly(int is_readonly) {
        this.is_readonly = is_readonly;
    }

    public void setIs_search(int is_search) {
        this.is_search = is_search;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public void setIs_trim(int is_trim) {
        this.is_trim = is_trim;
    }

    public void setIs_unique(int is_unique) {
        this.is_unique = is_unique;
    }

    public void setIs_uppercase(String is_uppercase) {
        this.is_uppercase = is_uppercase;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParent_field_name(String parent_field_name) {
        this.parent_field_name = parent_field_name;
    }

    public void setStaring_comment(ArrayList<FormStarHintModel> staring_comment) {
        this.staring_comment = staring_comment;
    }

    /**
     * Replaces the list reference; later fieldToFormFieldModel and getField calls read the new
     * list.
     */
    public void setSubfields(ArrayList<Field> subfields) {
        this.subfields = subfields;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_align(int title_align) {
        this.title_align = title_align;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public void setValidate_format(String validate_format) {
        this.validate_format = validate_format;
    }

    /**
     * Lists every scalar field plus subfields, options and staring_comment, with string values
     * quoted, for debugging output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Field{");
        sb.append("id=").append(id);
        sb.append(", title='").append(title).append('\'');
        sb.append(", comment='").append(comment).append('\'');
        sb.append(", is_must=").append(is_must);
        sb.append(", input_tips='").append(input_tips).append('\'');
        sb.append(", default_value='").append(default_value).append('\'');
        sb.append(", unit='").append(unit).append('\'');
        sb.append(", is_readonly=").append(is_readonly);
        sb.append(", input_size=").append(input_size);
        sb.append(", field_type='").append(field_type).append('\'');
        sb.append(", field_name='").append(field_name).append('\'');
        sb.append(", parent_field_name='").append(parent_field_name).append('\'');
        sb.append(", form_id=").append(form_id);
        sb.append(", is_unique=").append(is_unique);
        sb.append(", validate_format='").append(validate_format).append('\'');
        sb.append(", table_name='").append(table_name).append('\'');
        sb.append(", order=").append(order);
        sb.append(", is_system=").append(is_system);
        sb.append(", update_uid=").append(update_uid);
        sb.append(", update_time=").append(update_time);
        sb.append(", create_uid=").append(create_uid);
        sb.append(", insert_time=").append(insert_time);
        sb.append(", max_length=").append(max_length);
        sb.append(", is_display=").append(is_display);
        sb.append(", action_type=").append(action_type);
        sb.append(", is_uppercase='").append(is_uppercase).append('\'');
        sb.append(", is_choose=").append(is_choose);
        sb.append(", is_search=").append(is_search);
        sb.append(", is_trim=").append(is_trim);
        sb.append(", title_align=").append(title_align);
        sb.append(", content_align=").append(content_align);
        sb.append(", file_size=").append(file_size);
        sb.append(", is_half=").append(is_half);
        sb.append(", file_num=").append(file_num);
        sb.append(", max_count=").append(max_count);
        sb.append(", min_value='").append(min_value).append('\'');
        sb.append(", max_value='").append(max_value).append('\'');
        sb.append(", display_format='").append(display_format).append('\'');
        sb.append(", action_time=").append(action_time);
        sb.append(", subfields=").append(subfields);
        sb.append(", options=").append(options);
        sb.append(", staring_comment='").append(staring_comment).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /** The field as a row of the common database; its options are stored apart. */
    public DBField getField() {
        // Fills DBField by position, so the argument order must match its constructor.
        // is_uppercase goes through Integer.valueOf, which throws NumberFormatException for any
        // non-numeric non-empty value, and subfields are stored as Gson JSON, or null when absent.
        return new DBField(id, title, comment, is_must, input_tips, unit, null, is_readonly, input_size, field_type,
                field_name, form_id, is_unique, validate_format, default_value, order, is_system, 0,
                TextUtils.isEmpty(is_uppercase) ? null : Integer.valueOf(is_uppercase), update_uid, update_time,
                create_uid, insert_time, max_length, display_format, min_value, max_value, is_display, null,
                subfields == null ? null : new Gson().toJson(subfields));
    }
}
