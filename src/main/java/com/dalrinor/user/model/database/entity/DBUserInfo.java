package com.dalrinor.user.model.database.entity;

import android.text.TextUtils;

import com.dalrinor.utils.ModelUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Entity mapped to table "DBUSER_INFO".
 */
public class DBUserInfo implements Serializable, ModelUtils.SoreModelMethod {
    private Long id;
    private String username;
    private Long account_uid;
    private String title;
    private String avatar;
    private Integer sex;
    private String birthday;
    private String homeplace_province;
    private String homeplace_city;
    private String homeplace_county;
    private String education;
    private Long salary;
    private String hire_date;
    private String fire_date;
    private String fire_reason;
    private String work_date;
    private String probation_end_time;
    private String max;
    private String email_info_json;
    private String tel_json;
    private String guide_step;
    private String emergency_contact_person;
    private String emergency_contact_mobile;
    private Integer is_marry;
    private Integer children_num;
    private String push_info;
    private String description;
    private String first_letter;
    private String header_letters;
    private String pinyin;
    private String last_device_id;
    private String org_version;
    private String source;
    private String induction_nums;
    private String untreated_type;
    private Long position;
    private Integer boss_type;
    private Integer is_admin;
    private Integer is_leader;
    private Integer is_manager;
    private Integer dimission_step;
    private Integer is_delete;
    private Long update_time;
    private Long insert_time;
    private Long delete_time;
    private Integer blood_type;

    // KEEP FIELDS - put your custom fields here
    private ArrayList<String> email_info = new ArrayList<>();
    private ArrayList<String> tel = new ArrayList<>();
    private String emailForSearchCascade;
    // KEEP FIELDS END

    public DBUserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getAccount_uid() {
        return account_uid;
    }

    public void setAccount_uid(Long account_uid) {
        this.account_uid = account_uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHomeplace_province() {
        return homeplace_province;
    }

    public void setHomeplace_province(String homeplace_province) {
        this.homeplace_province = homeplace_province;
    }

    public String getHomeplace_city() {
        return homeplace_city;
    }

    public void setHomeplace_city(String homeplace_city) {
        this.homeplace_city = homeplace_city;
    }

    public String getHomeplace_county() {
        return homeplace_county;
    }

    public void setHomeplace_county(String homeplace_county) {
        this.homeplace_county = homeplace_county;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Long getSalary() {
        return salary;
    }

    public void setSalary(Long salary) {
        this.salary = salary;
    }

    public String getHire_date() {
        return hire_date;
    }

    public void setHire_date(String hire_date) {
        this.hire_date = hire_date;
    }

    public String getFire_date() {
        return fire_date;
    }

    public void setFire_date(String fire_date) {
        this.fire_date = fire_date;
    }

    public String getFire_reason() {
        return fire_reason;
    }

    public void setFire_reason(String fire_reason) {
        this.fire_reason = fire_reason;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getProbation_end_time() {
        return probation_end_time;
    }

    public void setProbation_end_time(String probation_end_time) {
        this.probation_end_time = probation_end_time;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getEmail_info_json() {
        return email_info_json;
    }

    public void setEmail_info_json(String email_info_json) {
        this.email_info_json = email_info_json;
    }

    public String getTel_json() {
        return tel_json;
    }

    public void setTel_json(String tel_json) {
        this.tel_json = tel_json;
    }

    public String getGuide_step() {
        return guide_step;
    }

    public void setGuide_step(String guide_step) {
        this.guide_step = guide_step;
    }

    public String getEmergency_contact_person() {
        return emergency_contact_person;
    }

    public void setEmergency_contact_person(String emergency_contact_person) {
        this.emergency_contact_person = emergency_contact_person;
    }

    public String getEmergency_contact_mobile() {
        return emergency_contact_mobile;
    }

    public void setEmergency_contact_mobile(String emergency_contact_mobile) {
        this.emergency_contact_mobile = emergency_contact_mobile;
    }

    public Integer getIs_marry() {
        return is_marry;
    }

    public void setIs_marry(Integer is_marry) {
        this.is_marry = is_marry;
    }

    public Integer getChildren_num() {
        return children_num;
    }

    public void setChildren_num(Integer children_num) {
        this.children_num = children_num;
    }

    public String getPush_info() {
        return push_info;
    }

    public void setPush_info(String push_info) {
        this.push_info = push_info;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getHeader_letters() {
        return header_letters;
    }

    public void setHeader_letters(String header_letters) {
        this.header_letters = header_letters;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLast_device_id() {
        return last_device_id;
    }

    public void setLast_device_id(String last_device_id) {
        this.last_device_id = last_device_id;
    }

    public String getOrg_version() {
        return org_version;
    }

    public void setOrg_version(String org_version) {
        this.org_version = org_version;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getInduction_nums() {
        return induction_nums;
    }

    public void setInduction_nums(String induction_nums) {
        this.induction_nums = induction_nums;
    }

    public String getUntreated_type() {
        return untreated_type;
    }

    public void setUntreated_type(String untreated_type) {
        this.untreated_type = untreated_type;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public Integer getBoss_type() {
        return boss_type;
    }

    public void setBoss_type(Integer boss_type) {
        this.boss_type = boss_type;
    }

    public Integer getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(Integer is_admin) {
        this.is_admin = is_admin;
    }

    public Integer getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(Integer is_leader) {
        this.is_leader = is_leader;
    }

    public Integer getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(Integer is_manager) {
        this.is_manager = is_manager;
    }

    public Integer getDimission_step() {
        return dimission_step;
    }

    public void setDimission_step(Integer dimission_step) {
        this.dimission_step = dimission_step;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Long delete_time) {
        this.delete_time = delete_time;
    }

    public Integer getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(Integer blood_type) {
        this.blood_type = blood_type;
    }

    // KEEP METHODS - put your custom methods here
    public ArrayList<String> getEmail_info() {
        return email_info;
    }

    public void setEmail_info(ArrayList<String> email_info) {
        this.email_info = email_info;
    }

    public ArrayList<String> getTel() {
        return tel;
    }

    public void setTel(ArrayList<String> tel) {
        this.tel = tel;
    }

    public String getEmailForSearchCascade() {
        return emailForSearchCascade;
    }

    public void setEmailForSearchCascade(String emailForSearchCascade) {
        this.emailForSearchCascade = emailForSearchCascade;
    }

    /** A user who left the company (is_delete 1) is not listed. */
    @Override
    public Boolean modelIsInvalid() {
        return is_delete != null && is_delete == 1;
    }

    /** The name's spelling, whose first letter files the user under its initial. */
    @Override
    public String modelSpell() {
        return pinyin;
    }

    /** Writes the email and phone lists into their JSON columns. */
    public void setToDB() {
        Gson gson = new Gson();
        setEmail_info_json(gson.toJson(getEmail_info()));
        setTel_json(gson.toJson(getTel()));
    }

    /** Reads the email and phone lists back from their JSON columns. */
    public void setToModel() {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(getEmail_info_json())) {
            setEmail_info(gson.<ArrayList<String>>fromJson(getEmail_info_json(), new TypeToken<ArrayList<String>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(getTel_json())) {
            setTel(gson.<ArrayList<String>>fromJson(getTel_json(), new TypeToken<ArrayList<String>>() {
            }.getType()));
        }
    }
    // KEEP METHODS END
}
