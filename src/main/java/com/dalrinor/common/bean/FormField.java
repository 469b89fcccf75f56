/*
 * Plain data holder for one field of a form definition: its label, input rules, display layout,
 * audit stamps and, through subfields and options, nested child fields and choice lists. Flags
 * stored as int codes are read through the boolean helpers, which all route through judgeParameter
 * so that only the value 1 counts as set. toString prints every field and recurses into subfields,
 * so a whole field tree shows up in one log line.
 */
package com.dalrinor.common.bean;

import com.dalrinor.form.model.FormStarHintModel;

import java.util.List;

public class FormField {

    public long id;
    public String title;                //字段名称
    public String comment;              //备注
    public int is_must;                 //是否必填 1必选、0非必选
    public String input_tips;           //输入提示
    public String default_value;        //默认值
    public String unit;                 //单位
    public String position;             //控件位置
    /**
     * Only 1 makes isReadOnly true; the value 2 (read and/or write) reads as not read-only.
     */
    public int is_readonly;             //是否只读、0只写、1唯读、2读和或写
    public int input_size;              //输入大小
    public String setting;
    public String field_type;           //字段类型 text部门、employee人员... qr_code、two二维码下拉多选、file 文件。。。。。
    public String field_name;           //字段名称
    public long form_id;
    public int is_unique;               //是否唯一
    public String validate_format;      // 校验规则 int 整数、date 日期、float浮点数、char字符、email邮箱、tel固定电话、mobile移动电话
    public String table_name;
    public int is_delete;               //1删除, 是否删除此表单 1 是 0否
    public int order;                   //排序
    public int is_system;
    public int is_choose;
    /**
     * Boxed, unlike the other timestamps, so it can be null and then prints as null in toString.
     */
    public Long delete_time;
    public int is_search; // 是否搜索控件
    public int is_trim; // 是否去除两端空格
    public int title_align; //字段名对齐方式
    public int content_align;   //字段值对齐方式
    public int file_size;   //上传文文件大小限制。 (单位M)
    public int is_half;
    public int is_uppercase;
    public int update_uid;
    public long update_time;
    public int create_uid;
    public long insert_time;
    public int max_length;      // 字段长度
    public String display_format;
    public String min_value;
    public String max_value;
    public int is_display;
    public int action_type;
    public long action_time;
    public int can_import;
    public long parent_field_id;
    public long delete_uid; // 删除用户id
    public long company_id; // 单位id
    public int file_num; // 文件数量限制
    public int max_count; // 图片数量限制
    /**
     * Children of this same type, so a field can hold a tree of fields; toString prints each child
     * through the same method.
     */
    public List<FormField> subfields;
    public List<Options> options;

    public List<FormStarHintModel> staring_comment;

    /**
     * Each is* helper below maps its int flag to a boolean; for example is_half 1 gives true while
     * 0 or 2 give false.
     */
    public boolean isHalf() {
        return judgeParameter(is_half);
    }

    public boolean isSystem() {
        return judgeParameter(is_system);
    }

    public boolean isMust() {
        return judgeParameter(is_must);
    }

    public boolean isTrim() {
        return judgeParameter(is_trim);
    }

    public boolean isUppercase() {
        return judgeParameter(is_uppercase);
    }


    public boolean isReadOnly() {
        return judgeParameter(is_readonly);
    }

    /**
     * The int flags are boxed on the call, so null never arrives from the helpers above; the null
     * check only matters for a caller passing a null Integer. Otherwise the value is unboxed and
     * tested for exactly 1.
     */
    public boolean judgeParameter(Integer num){
        return num != null && num == 1;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not; list fields use List.toString,
        // so each nested FormField in subfields is printed by this same method.
        return "FormField{" +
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
                ", subfields=" + subfields +
                ", options=" + options +
                ", staring_comment=" + staring_comment +
                '}';
    }
}
