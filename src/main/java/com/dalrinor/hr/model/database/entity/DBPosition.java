/*
 * Caches a position record, keeping structured values both as parsed objects and as JSON string
 * columns. Getters for custom fields, form rules, interview process and option title parse their
 * string lazily and keep any non-null result. The custom-field and form-rule string getters can
 * also serialize the object when no string is held. setToDB pushes interview_process and
 * option_title back into their strings, and toFormFieldModelMap flattens the plain values and
 * custom fields into one map.
 */
package com.dalrinor.hr.model.database.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位缓存
 */
public class DBPosition implements Serializable {
    private String category_id;
    /**
     * JSON text paired with custom_fields; each getter fills its own side from the other when its
     * own side is null.
     */
    private String custom_fields_str;
    private Long department_id;
    private String description;
    private List<DBFormField> form_rule;
    private String form_rule_str;
    private Long id;
    private List<Long> interview_process;
    /**
     * Only setToDB or setInterview_process_str update this; its getter never derives it from
     * interview_process.
     */
    private String interview_process_str;
    private Integer is_delete;
    private String name;
    /**
     * Source text for option_title; setToDB overwrites it from option_title.
     */
    private String option_title_str;
    private Integer publish_status;
    private Long publish_time;
    private Integer recruit_num;
    private Integer salary_range;
    private String share_url;
    private Integer template_id;
    /**
     * Null in any parsed field means not yet parsed, and the getters treat that as the cue to
     * parse.
     */
    private Map<String, Object> custom_fields;
    private OptionTitle option_title;

    public String getCategory_id() {
        return category_id;
    }

    public Map<String, Object> getCustom_fields() {
        // Parsed once: while custom_fields is non-null, a later setCustom_fields_str does not
        // change what this returns.
        if (custom_fields == null) {
            custom_fields = JSONUtils.fromJson(custom_fields_str, new TypeToken<Map<String, Object>>(){}.getType());
        }
        return custom_fields;
    }

    public String getCustom_fields_str() {
        // Serialized only when no string is held, so after setCustom_fields the old text stays
        // until the string is set to null.
        if (custom_fields_str == null) {
            Gson gson = new Gson();
            custom_fields_str = gson.toJson(custom_fields);
        }
        return custom_fields_str;
    }

    public Long getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public List<DBFormField> getForm_rule() {
        // Same lazy parse as custom fields, using the list element type so each entry becomes a
        // DBFormField.
        if (form_rule == null) {
            form_rule = JSONUtils.fromJson(form_rule_str, new TypeToken<List<DBFormField>>(){}.getType());

        }
        return form_rule;
    }

    public String getForm_rule_str() {
        if (form_rule_str == null) {
            form_rule_str = JSONUtils.toJson(form_rule);

        }
        return form_rule_str;
    }

    public Long getId() {
        return id;
    }

    public List<Long> getInterview_process() {
        if (interview_process == null) {
            interview_process = JSONUtils.fromJson(interview_process_str, new TypeToken<List<Long>>(){}.getType());
        }
        return interview_process;
    }

    public String getInterview_process_str() {
        return interview_process_str;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public String getName() {
        return name;
    }

    public OptionTitle getOption_title() {
        if (option_title == null) {
            // Reads through getOption_title_str; a null result is not kept, so the parse repeats
            // on later calls until the text yields an object.
            option_title = new Gson().fromJson(getOption_title_str(), OptionTitle.class);
        }
        return option_title;
    }

    public String getOption_title_str() {
        return option_title_str;
    }

    public Integer getPublish_status() {
        return publish_status;
    }

    public Long getPublish_time() {
        return publish_time;
    }

    public Integer getRecruit_num() {
        return recruit_num;
    }

    public Integer getSalary_range() {
        return salary_range;
    }

    public String getShare_url() {
        return share_url;
    }

    public Integer getTemplate_id() {
        return template_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setCustom_fields_str(String custom_fields_str) {
        this.custom_fields_str = custom_fields_str;
    }

    public void setDepartment_id(Long department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setForm_rule_str(String form_rule_str) {
        this.form_rule_str = form_rule_str;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInterview_process(List<Long> interview_process) {
        this.interview_process = interview_process;
    }

    public void setInterview_process_str(String interview_process_str) {
        this.interview_process_str = interview_process_str;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption_title(OptionTitle option_title) {
        this.option_title = option_title;
    }

    public void setOption_title_str(String option_title_str) {
        this.option_title_str = option_title_str;
    }

    public void setPublish_status(Integer publish_status) {
        this.publish_status = publish_status;
    }

    public void setPublish_time(Long publish_time) {
        this.publish_time = publish_time;
    }

    public void setRecruit_num(Integer recruit_num) {
        this.recruit_num = recruit_num;
    }

    public void setSalary_range(Integer salary_range) {
        this.salary_range = salary_range;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTemplate_id(Integer template_id) {
        this.template_id = template_id;
    }

    /**
     * Call after changing interview_process or option_title so their string columns match the
     * objects.
     */
    public void setToDB() {
        // When interview_process serializes to the text null, the column gets [] instead, so it
        // always holds array text.
        setInterview_process_str(JsonUtils.serialize(interview_process).equals("null") ? "[]" : JsonUtils.serialize(interview_process));
        // Writes whatever option_title holds, even if it was never parsed; call getOption_title
        // first to keep the stored text.
        setOption_title_str(new Gson().toJson(option_title));
    }

    /**
     * Plain fields go in first and custom fields last, so a custom key with the same name as a
     * standard one, such as id or name, replaces that entry.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("name",name);
        map.put("category_id",category_id);
        map.put("department_id",department_id);
        map.put("recruit_num",recruit_num);
        map.put("salary_range",salary_range);
        map.put("template_id",template_id);
        map.put("description",description);
        map.put("interview_process",interview_process);
        map.put("publish_time",publish_time);
        map.put("publish_status", publish_status);
        // getCustom_fields runs for its lazy parse, which fills custom_fields before putAll reads
        // the field directly.
        if(getCustom_fields()!=null) map.putAll(custom_fields);
        return map;
    }

    /**
     * Parsed from option_title_str; its recruit_num is text, separate from the outer Integer
     * recruit_num.
     */
    public class OptionTitle implements Serializable{
        private String recruit_num;

        public String getRecruit_num() {
            return recruit_num;
        }

        public void setRecruit_num(String recruit_num) {
            this.recruit_num = recruit_num;
        }
    }
}
