/*
 * Serializable bean describing one field of a form: its labels, input and validation limits,
 * layout and alignment, audit data, and flags stored as 0/1 Integers. Four pieces of structured
 * data each exist in two forms, a JSON string and a parsed object: options, staring_comment,
 * subfields and the setting map. The getters convert lazily between the two through JSONUtils,
 * filling the missing side from the other and caching the result in the field. getSubfields also
 * sorts child fields by order and uses oldFieldsJsonString to tell whether their JSON changed
 * since the last parse. The isXxx methods turn Integer flags into booleans through judgeParameter.
 */
package com.dalrinor.common.db.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.Options;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormStarHintModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DBFormField implements Serializable {
  /**主键id*/
  private long id;
  /**字段名称*/
  private String title;
  /**字段备注 展示时增加注释*/
  private String comment;
  /**是否必填字段 0-否 1-是*/
  private Integer is_must;
  /**输入提示*/
  private String input_tips;
  /**默认值*/
  private String default_value;
  /**单位*/
  private String unit;
  /**布局信息*/
  private String position;
  /**是否只读*/
  private Integer is_readonly;
  /**输入框大小*/
  private Integer input_size;
  /*单行字段配置项*/
  private String settingStr;
  /*字段类型*/
  private String field_type;
  /**数据库字段名*/
  private String field_name;
  /**表单id*/
  private Long form_id;
  /**是否唯一值 整型 0-否 1-是*/
  private Integer is_unique;
  /**校验格式*/
  private String validate_format;
  /**数据库表名*/
  private String table_name;
  /**是否逻辑删除 0-否 1-已删除*/
  private Integer is_delete;
  /**排序字段*/
  private Integer order;
  /**是否系统字段 0-自定义字段 1-系统字段*/
  private Integer is_system;
  /**是否选填*/
  private Integer is_choose;
  /**逻辑删除时间*/
  private Long delete_time;
  /**是否筛选  0-否 1-是*/
  private Integer is_search;
  /**是否去除两端空格 0-否 1-是*/
  private Integer is_trim;
  /**表头文字对齐方向*/
  private Integer title_align;
  /**内容文字对齐方向*/
  private Integer content_align;
  /**单个文件大小*/
  private Integer file_size;
  /**半选  0-否 1-是*/
  private Integer is_half;
  /**转大写  0-否 1-是*/
  private Integer is_uppercase;
  /**更新人*/
  private Integer update_uid;
  /**更新时间*/
  private Long update_time;
  /**创建人*/
  private Integer create_uid;
  /**插入时间*/
  private Long insert_time;
  /**最大输入长度*/
  private Integer max_length;
  /**显示格式*/
  private String display_format;
  /**最小值*/
  private String min_value;
  /**最大值*/
  private String max_value;
  /**仅自己可见  0-否  1-是*/
  private Integer is_display;
  /**修改类型*/
  private Integer action_type;
  /**修改时间*/
  private Long action_time;
  /**是否可以导入 0, 1*/
  private Integer can_import;
  /**父字段id*/
  private Long parent_field_id;
  /**逻辑删除人*/
  private Long delete_uid;
  /**
   * Owning company id, held as a boxed Long and never derived from other fields.
   */
  private Long company_id;
  /*文件个数*/
  private Integer file_num;
  /*最大选择*/
  private Integer max_count;
  /* 选项配置参数 */
  private List<Options> options;
  /**
   * JSON text of options; getOptionString and getOptions keep it and the list in step lazily,
   * whichever side was filled first.
   */
  private String optionString;
  /**
   * JSON text of subfields, which getSubfields parses on demand and compares against
   * oldFieldsJsonString.
   */
  private String subfieldString;
  /**
   * JSON text paired with staring_comment, converted in either direction by its two getters.
   */
  private String staringCommentString;
  /**
   * Holds the last subfield JSON that getSubfields parsed or produced. Starting it as a non-null
   * empty string lets equals be called on it directly and lets a directly set list be sorted and
   * serialised before any JSON has been seen.
   */
  private String oldFieldsJsonString = "";
  /**
   * Child fields of this same type, so a field can nest others; the list is filled from
   * subfieldString or set directly.
   */
  private List<DBFormField> subfields;
  /**
   * Parsed list paired with staringCommentString.
   */
  private List<FormStarHintModel> staring_comment;

  public Long getAction_time() {
    return action_time;
  }

  public Integer getAction_type() {
    return action_type;
  }

  public Integer getCan_import() {
    return can_import;
  }

  public String getComment() {
    return comment;
  }

  public Long getCompany_id() {
    return company_id;
  }

  public Integer getContent_align() {
    return content_align;
  }

  public Integer getCreate_uid() {
    return create_uid;
  }

  public String getDefault_value() {
    return default_value;
  }

  public Long getDelete_time() {
    return delete_time;
  }

  public Long getDelete_uid() {
    return delete_uid;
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

  public Integer getFile_num() {
    return file_num;
  }

  public Integer getFile_size() {
    return file_size;
  }

  public Long getForm_id() {
    return form_id;
  }

  /**
   * Primitive long, so an instance whose id was never set reports 0 rather than null.
   */
  public long getId() {
    return id;
  }

  public Integer getInput_size() {
    return input_size;
  }

  public String getInput_tips() {
    return input_tips;
  }

  public Long getInsert_time() {
    return insert_time;
  }

  public Integer getIs_choose() {
    return is_choose;
  }

  public Integer getIs_delete() {
    return is_delete;
  }

  public Integer getIs_display() {
    return is_display;
  }

  public Integer getIs_half() {
    return is_half;
  }

  public Integer getIs_must() {
    return is_must;
  }

  public Integer getIs_readonly() {
    return is_readonly;
  }

  public Integer getIs_search() {
    return is_search;
  }

  public Integer getIs_system() {
    return is_system;
  }

  public Integer getIs_trim() {
    return is_trim;
  }

  public Integer getIs_unique() {
    return is_unique;
  }

  public Integer getIs_uppercase() {
    return is_uppercase;
  }

  public Integer getMax_count() {
    return max_count;
  }

  public Integer getMax_length() {
    return max_length;
  }

  public String getMax_value() {
    return max_value;
  }

  public String getMin_value() {
    return min_value;
  }

  public String getOptionString() {
    // Serialises options only when the string is null or empty and the list has entries, then
    // keeps that text. Once optionString holds text, it is returned as is even if the options list
    // changes later.
    if (TextUtils.isEmpty(optionString) && !ListUtils.isEmpty(options)) {
      optionString = JSONUtils.toJson(options);
    }
    return optionString;
  }

  public List<Options> getOptions() {
    // Parses only when the list is null or empty and the string has text. A list that already has
    // entries is returned without consulting optionString, so a later setOptionString does not
    // reach it.
    if (ListUtils.isEmpty(options)
            && !TextUtils.isEmpty(optionString)
            ) {
      //如果options信息为空但是optionString不为空,则对optionString进行解析
      Type type = new TypeToken<List<Options>>() {
      }.getType();
      // The parsed list replaces the field, so later calls return this same cached instance
      // without parsing again.
      options = JSONUtils.fromJson(optionString, type);
    }
    return options;
  }

  public Integer getOrder() {
    return order;
  }

  public Long getParent_field_id() {
    return parent_field_id;
  }

  public String getPosition() {
    return position;
  }

    /*
    {
        "rule":["ip","mail","mobile","other"],
        "part": ["first", "middle", "last"],
        "size": [4,4,4]
    }
     */

    protected Map<String, Object> setting;

  /**
   * Parses settingStr on the first call and caches the map. If parsing gives null, setting stays
   * null and the next call parses again.
   */
  public Map<String, Object> getSetting() {
    if (setting == null) {
      Type type = new TypeToken<Map<String, Object>>() {
      }.getType();
      setting = JSONUtils.fromJson(settingStr, type);
    }
    return setting;
  }

  public String getSettingStr() {
    // Checks only for null, unlike the other string getters, so an empty settingStr is returned as
    // is rather than being rebuilt from setting.
    if (settingStr == null) {
      settingStr = JSONUtils.toJson(setting);
    }
    return settingStr;
  }

  public String getStaringCommentString() {
    // Same rule as getOptionString: the string is built from the list only while the string is
    // empty and the list has entries.
    if (TextUtils.isEmpty(staringCommentString) && !ListUtils.isEmpty(staring_comment)) {
      staringCommentString = JSONUtils.toJson(staring_comment);
    }
    return staringCommentString;
  }

  public List<FormStarHintModel> getStaring_comment() {
    // Same rule as getOptions: the string is parsed only while the list is null or empty.
    if (ListUtils.isEmpty(staring_comment)
            && !TextUtils.isEmpty(staringCommentString)
            ) {
      //如果staring_comment信息为空但是staringCommentString不为空,则对staringCommentString进行解析
      Type type = new TypeToken<List<FormStarHintModel>>() {
      }.getType();
      staring_comment = JSONUtils.fromJson(staringCommentString, type);
    }
    return staring_comment;
  }

  public String getSubfieldString() {
    if (TextUtils.isEmpty(subfieldString) && !ListUtils.isEmpty(subfields)) {
      subfieldString = JSONUtils.toJson(subfields);
    }
    return subfieldString;
  }

  public List<DBFormField> getSubfields() {
    // First case: the JSON has text that differs from the last parsed text, so it is parsed afresh
    // and the new list replaces any existing one, even a list set directly.
    if (!TextUtils.isEmpty(subfieldString)
            && !oldFieldsJsonString.equals(subfieldString)) {
      //subfieldString有变化时重新解析并按order排序
      Type type = new TypeToken<List<DBFormField>>() {
      }.getType();
      List<DBFormField> loadFields = JSONUtils.fromJson(subfieldString, type);
      // Sorts by order ascending, with entries whose order is null placed last. For example,
      // orders [3, null, 1] become [1, 3, null]. Collections.sort is stable, so entries with equal
      // order, or with null order, keep their relative positions.
      Collections.sort(loadFields, new Comparator<DBFormField>() {
        @Override
        public int compare(DBFormField lhs, DBFormField rhs) {
          // Subfields without an order are placed after those that have one.
          Integer l = lhs.getOrder(), r = rhs.getOrder();
          if (l == null || r == null) {
            // At least one side is null here, so l == r is true only when both are null, which
            // gives a tie. Otherwise the null side is treated as greater, so it sorts after the
            // other.
            return l == r ? 0 : (l == null ? 1 : -1);
          }
          return l.compareTo(r);
        }
      });
      // Records the parsed text, so a later call with an unchanged subfieldString skips both
      // branches and returns the cached list.
      oldFieldsJsonString = subfieldString;
      this.subfields = loadFields;
    } else if (subfields != null && subfields.size() > 0
            && TextUtils.isEmpty(subfieldString) && TextUtils.isEmpty(oldFieldsJsonString)) {
      // Second case: a list was set directly and no JSON has been seen yet. The list is sorted in
      // place, so the caller's own list passed to setSubfields is reordered.
      Collections.sort(subfields, new Comparator<DBFormField>() {
        @Override
        public int compare(DBFormField lhs, DBFormField rhs) {
          // Subfields without an order are placed after those that have one.
          Integer l = lhs.getOrder(), r = rhs.getOrder();
          if (l == null || r == null) {
            return l == r ? 0 : (l == null ? 1 : -1);
          }
          return l.compareTo(r);
        }
      });
      // Serialises the sorted list and marks that text as seen. Both strings are now non-empty, so
      // neither branch runs again until setSubfieldString supplies different text.
      subfieldString = JSONUtils.toJson(subfields);
      oldFieldsJsonString = subfieldString;
    }
    // Returns null when neither the list nor the JSON was ever supplied.
    return subfields;
  }

  public String getTable_name() {
    return table_name;
  }

  public String getTitle() {
    return title;
  }

  public Integer getTitle_align() {
    return title_align;
  }

  public String getUnit() {
    return unit;
  }

  public Long getUpdate_time() {
    return update_time;
  }

  public Integer getUpdate_uid() {
    return update_uid;
  }

  public String getValidate_format() {
    return validate_format;
  }

  /**
   * These six boolean views all delegate to judgeParameter, so a flag that was never set reads as
   * false.
   */
  public boolean isHalf() {
    return judgeParameter(is_half);
  }

  public boolean isMust() {
    return judgeParameter(is_must);
  }

  public boolean isReadOnly() {
    return judgeParameter(is_readonly);
  }

  public boolean isSystem() {
    return judgeParameter(is_system);
  }

  public boolean isTrim() {
    return judgeParameter(is_trim);
  }

  public boolean isUppercase() {
    return judgeParameter(is_uppercase);
  }

  /**
   * Treats null as false and any non-zero value as true; for example, null and 0 give false, while
   * 1, 2 and -1 give true.
   */
  public boolean judgeParameter(Integer isT) {
    if (isT == null) {
      return false;
    } else {
      return isT != 0;
    }
  }

  public void setAction_time(Long action_time) {
    this.action_time = action_time;
  }

  public void setAction_type(Integer action_type) {
    this.action_type = action_type;
  }

  public void setCan_import(Integer can_import) {
    this.can_import = can_import;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCompany_id(Long company_id) {
    this.company_id = company_id;
  }

  public void setContent_align(Integer content_align) {
    this.content_align = content_align;
  }

  public void setCreate_uid(Integer create_uid) {
    this.create_uid = create_uid;
  }

  public void setDefault_value(String default_value) {
    this.default_value = default_value;
  }

  public void setDelete_time(Long delete_time) {
    this.delete_time = delete_time;
  }

  public void setDelete_uid(Long delete_uid) {
    this.delete_uid = delete_uid;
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

  public void setFile_num(Integer file_num) {
    this.file_num = file_num;
  }

  public void setFile_size(Integer file_size) {
    this.file_size = file_size;
  }

  public void setForm_id(Long form_id) {
    this.form_id = form_id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setInput_size(Integer input_size) {
    this.input_size = input_size;
  }

  public void setInput_tips(String input_tips) {
    this.input_tips = input_tips;
  }

  public void setInsert_time(Long insert_time) {
    this.insert_time = insert_time;
  }

  public void setIs_choose(Integer is_choose) {
    this.is_choose = is_choose;
  }

  public void setIs_delete(Integer is_delete) {
    this.is_delete = is_delete;
  }

  public void setIs_display(Integer is_display) {
    this.is_display = is_display;
  }

  public void setIs_half(Integer is_half) {
    this.is_half = is_half;
  }

  public void setIs_must(Integer is_must) {
    this.is_must = is_must;
  }

  public void setIs_readonly(Integer is_readonly) {
    this.is_readonly = is_readonly;
  }

  public void setIs_search(Integer is_search) {
    this.is_search = is_search;
  }

  public void setIs_system(Integer is_system) {
    this.is_system = is_system;
  }

  public void setIs_trim(Integer is_trim) {
    this.is_trim = is_trim;
  }

  public void setIs_unique(Integer is_unique) {
    this.is_unique = is_unique;
  }

  public void setIs_uppercase(Integer is_uppercase) {
    this.is_uppercase = is_uppercase;
  }

  public void setMax_count(Integer max_count) {
    this.max_count = max_count;
  }

  public void setMax_length(Integer max_length) {
    this.max_length = max_length;
  }

  public void setMax_value(String max_value) {
    this.max_value = max_value;
  }

  public void setMin_value(String min_value) {
    this.min_value = min_value;
  }

  /**
   * Does not clear options, so getOptions parses this text only if the list is still null or
   * empty.
   */
  public void setOptionString(String optionString) {
    this.optionString = optionString;
  }

  /**
   * Does not clear optionString, so getOptionString keeps returning the earlier text whenever that
   * text is non-empty.
   */
  public void setOptions(List<Options> options) {
    this.options = options;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  public void setParent_field_id(Long parent_field_id) {
    this.parent_field_id = parent_field_id;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  /**
   * Leaves settingStr untouched, and getSettingStr rebuilds the string only when settingStr is
   * null.
   */
  public void setSetting(Map<String, Object> setting) {
    this.setting = setting;
  }

  /**
   * Leaves setting untouched, and getSetting parses only when setting is null, so new text is
   * ignored once the map has been loaded.
   */
  public void setSettingStr(String settingStr) {
    this.settingStr = settingStr;
  }

  public void setStaringCommentString(String staringCommentString) {
    this.staringCommentString = staringCommentString;
  }

  public void setStaring_comment(List<FormStarHintModel> staring_comment) {
    this.staring_comment = staring_comment;
  }

  /**
   * New text that differs from the last parsed text makes the next getSubfields call re-parse it
   * and replace the list.
   */
  public void setSubfieldString(String subfieldString) {
    this.subfieldString = subfieldString;
  }

  /**
   * Once subfieldString has text, getSubfields returns a list set here unsorted and does not
   * reserialise it. The exception is when subfieldString differs from the last parsed text, in
   * which case the parsed list replaces this one.
   */
  public void setSubfields(List<DBFormField> subfields) {
    this.subfields = subfields;
  }

  public void setTable_name(String table_name) {
    this.table_name = table_name;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitle_align(Integer title_align) {
    this.title_align = title_align;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUpdate_time(Long update_time) {
    this.update_time = update_time;
  }

  public void setUpdate_uid(Integer update_uid) {
    this.update_uid = update_uid;
  }

  public void setValidate_format(String validate_format) {
    this.validate_format = validate_format;
  }

  @Override
  public String toString() {
    // Prints the setting map rather than settingStr, and each nested subfield through its own
    // toString. All raw fields are read directly, so nothing is parsed or serialised here.
    return "DBFormField{" +
            "id=" + id +
            ", title='" + title + '\'' +
            ", comment='" + comment + '\'' +
            ", is_must=" + is_must +
            ", input_tips='" + input_tips + '\'' +
            ", default_value='" + default_value + '\'' +
            ", unit='" + unit + '\'' +
            ", position='" + position + '\'' +
            ", is_readonly=" + is_readonly +
            ", input_size=" + input_size +
            ", setting='" + setting + '\'' +
            ", field_type='" + field_type + '\'' +
            ", field_name='" + field_name + '\'' +
            ", form_id=" + form_id +
            ", is_unique=" + is_unique +
            ", validate_format='" + validate_format + '\'' +
            ", table_name='" + table_name + '\'' +
            ", is_delete=" + is_delete +
            ", order=" + order +
            ", is_system=" + is_system +
            ", is_choose=" + is_choose +
            ", delete_time=" + delete_time +
            ", is_search=" + is_search +
            ", is_trim=" + is_trim +
            ", title_align=" + title_align +
            ", content_align=" + content_align +
            ", file_size=" + file_size +
            ", is_half=" + is_half +
            ", is_uppercase=" + is_uppercase +
            ", update_uid=" + update_uid +
            ", update_time=" + update_time +
            ", create_uid=" + create_uid +
            ", insert_time=" + insert_time +
            ", max_length=" + max_length +
            ", display_format='" + display_format + '\'' +
            ", min_value='" + min_value + '\'' +
            ", max_value='" + max_value + '\'' +
            ", is_display=" + is_display +
            ", action_type=" + action_type +
            ", action_time=" + action_time +
            ", can_import=" + can_import +
            ", parent_field_id=" + parent_field_id +
            ", delete_uid=" + delete_uid +
            ", company_id=" + company_id +
            ", file_num=" + file_num +
            ", max_count=" + max_count +
            ", optionString='" + optionString + '\'' +
            ", subfieldString='" + subfieldString + '\'' +
            ", staringCommentString='" + staringCommentString + '\'' +
            ", subfields=" + subfields +
            ", options=" + options +
            ", staring_comment=" + staring_comment +
            '}';
  }

  /**
   * Leaves id at 0 and every reference field null, except oldFieldsJsonString, which starts empty.
   */
  public DBFormField() {
  }

  /**
   * Sets only the key; all parsed lists and the setting map stay unset until their getters derive
   * them.
   */
  public DBFormField(long id) {
    this.id = id;
  }

  /**
   * Takes only the JSON string forms of settings, options, subfields and staring comments. The
   * matching map and lists are built on the first getter call, and the empty oldFieldsJsonString
   * ensures that the first getSubfields call parses subfieldString.
   */
  public DBFormField(long id, String title, String comment, Integer is_must, String input_tips, String default_value, String unit, String position, Integer is_readonly, Integer input_size, String settingStr, String field_type, String field_name, Long form_id, Integer is_unique, String validate_format, String table_name, Integer is_delete, Integer order, Integer is_system, Integer is_choose, Long delete_time, Integer is_search, Integer is_trim, Integer title_align, Integer content_align, Integer file_size, Integer is_half, Integer is_uppercase, Integer update_uid, Long update_time, Integer create_uid, Long insert_time, Integer max_length, String display_format, String min_value, String max_value, Integer is_display, Integer action_type, Long action_time, Integer can_import, Long parent_field_id, Long delete_uid, Long company_id, Integer file_num, Integer max_count, String optionString, String subfieldString, String staringCommentString) {
    this.id = id;
    this.title = title;
    this.comment = comment;
    this.is_must = is_must;
    this.input_tips = input_tips;
    this.default_value = default_value;
    this.unit = unit;
    this.position = position;
    this.is_readonly = is_readonly;
    this.input_size = input_size;
    this.settingStr = settingStr;
    this.field_type = field_type;
    this.field_name = field_name;
    this.form_id = form_id;
    this.is_unique = is_unique;
    this.validate_format = validate_format;
    this.table_name = table_name;
    this.is_delete = is_delete;
    this.order = order;
    this.is_system = is_system;
    this.is_choose = is_choose;
    this.delete_time = delete_time;
    this.is_search = is_search;
    this.is_trim = is_trim;
    this.title_align = title_align;
    this.content_align = content_align;
    this.file_size = file_size;
    this.is_half = is_half;
    this.is_uppercase = is_uppercase;
    this.update_uid = update_uid;
    this.update_time = update_time;
    this.create_uid = create_uid;
    this.insert_time = insert_time;
    this.max_length = max_length;
    this.display_format = display_format;
    this.min_value = min_value;
    this.max_value = max_value;
    this.is_display = is_display;
    this.action_type = action_type;
    this.action_time = action_time;
    this.can_import = can_import;
    this.parent_field_id = parent_field_id;
    this.delete_uid = delete_uid;
    this.company_id = company_id;
    this.file_num = file_num;
    this.max_count = max_count;
    this.optionString = optionString;
    this.subfieldString = subfieldString;
    this.staringCommentString = staringCommentString;
  }
}
