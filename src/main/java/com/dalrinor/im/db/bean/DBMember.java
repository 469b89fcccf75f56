/*
 * Holds one contact-directory member as stored locally: the stored columns, a few view-only
 * fields, and the member's email and phone lists. The lists are kept twice, as ArrayLists for use
 * in code and as JSON array text in email_info_json and tel_json for storage. setToDB copies the
 * lists into the JSON fields and setToModel copies them back. So the JSON side is stale until
 * setToDB runs, and after a load from stored values the lists stay empty until setToModel runs.
 * getId, getName and isGroup fill the superclass's contract: getName gives username and isGroup is
 * always false.
 */
package com.dalrinor.im.db.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.im.tools.Gender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录信息表
 */
public class DBMember extends DBBaseMember implements Serializable{
    /**
     * Key returned by getId; it is the only field the one-argument constructor sets.
     */
    private String id;
    private String uid;//员工號
    private String email;//邮箱
    private String username;//员工姓名
    private String title;//职位
    private String avatar;//头像
    /**
     * Nullable wrapper; getGender passes it unchanged to Gender.valueOf, so it reaches that call
     * as null when it was never set.
     */
    private Integer sex;//性别

    /**
     * JSON array text of email_info; for example, a list holding "a" and "b" is stored as
     * ["a","b"]. Only setToDB writes it from the list, and only setToModel reads it back into the
     * list.
     */
    private String email_info_json;            //邮箱数组
    /**
     * Same pairing as email_info_json, but for the tel list.
     */
    private String tel_json;                   //电话数组

    /**
     * Selection flag; it is not among the full constructor's arguments, so every object built from
     * stored values starts unchecked.
     */
    private boolean isCheck;//标记是否选中 前端使用
    private String qq;                        //qq
    private String description;                //个性签名    description(String)
    private String first_letter;                //通讯录用拼音首字母    first_letter(String)
    private String header_letters;            //通讯录多音字首字母   header_letters(String)
    private String pinyin;                    //员工名字拼音    pinyin(String)
    /**
     * Double wrapper, null until set.
     */
    private Double org_version;                //部门版本    org_version(Double)
    private String SectionLetter;            //SectionLetter

    /**以下为MOD 多余的*/
    private String mobile;//手机号码
    private String birthday; // 生日
    private String homeplace_province;//所属省份
    private String homeplace_city;//所属城市
    private String hire_date; // 入职日期
    private String fire_date; // 離職日期
    private String fire_reason; // 离职原因
    private String work_date; // 工作日期
    private String education; // 學歷
    private String emergency_contact_person; // 紧急联系人
    private String emergency_contact_mobile; // 紧急联系号码
    private Integer is_marry; // 是否结婚 0 未婚 1结婚
    private Integer blood_type; // 血型 1A 2B 3O 4AB
    private Integer children_num; // 小孩数量
    private String untreated_type; //  员工未处理的工作报告 序列字符串，1-日报，2-周报，3-月报...
    private Integer is_admin; // 是否为管理员 1 系统管理员 2普通员工 3负责人
    private Integer boss_type; //2 公司负责人 3行政负责人 4其他负责人
    private Integer position;
    private Integer is_leader; //是否为组长
    private Integer is_manager; //是否为上级
    private Integer is_delete; //是否删除 0 否 1 是
    private Long insert_time; // 插入时间

    /**
     用来保存前端所需要的，不是后台提供的字段
     */
    private int underNumber = 0;
    /**
     * Starts empty rather than null, so getEmail_info can be used before setToModel runs;
     * setEmail_info can still replace it with any list.
     */
    private ArrayList<String> email_info = new ArrayList<>(); // 保存邮箱数据
    /**
     * Works like email_info; setToModel fills it from tel_json.
     */
    private ArrayList<String> tel = new ArrayList<>(); // 保存电话数据

    /**
     * These ids are Strings, so test them with equals, not ==.
     */
    public static final String BROADCAST_ID = "24"; // 用来标示为系统消息
    public static final String SECRETARY_ID = "1"; // 用来标示为小秘书
    public static final String TODO_ID = "2"; // 用来标示为小秘书待办提醒
    public static final String ADMIN_ID = "25"; //用来标示为管理员

    /**
     * Leaves every field null except the defaults: isCheck false, underNumber 0, and empty email
     * and phone lists.
     */
    public DBMember(){}

    /**
     * Sets only the key; all other columns stay null and the lists stay empty.
     */
    public DBMember(String id) {
        this.id = id;
    }

    /**
     * Takes every stored column in declaration order and skips isCheck, underNumber and the two
     * lists, which keep their defaults. Call setToModel afterwards to turn email_info_json and
     * tel_json into usable lists.
     */
    public DBMember(String id, String uid, String email, String username, String title, String avatar, Integer sex, String email_info_json, String tel_json, String qq, String description, String first_letter, String header_letters, String pinyin, Double org_version, String SectionLetter, String mobile, String birthday, String homeplace_province, String homeplace_city, String hire_date, String fire_date, String fire_reason, String work_date, String education, String emergency_contact_person, String emergency_contact_mobile, Integer is_marry, Integer blood_type, Integer children_num, String untreated_type, Integer is_admin, Integer boss_type, Integer position, Integer is_leader, Integer is_manager, Integer is_delete, Long insert_time) {
        this.id = id;
        this.uid = uid;
        this.email = email;
        this.username = username;
        this.title = title;
        this.avatar = avatar;
        this.sex = sex;
        this.email_info_json = email_info_json;
        this.tel_json = tel_json;
        this.qq = qq;
        this.description = description;
        this.first_letter = first_letter;
        this.header_letters = header_letters;
        this.pinyin = pinyin;
        this.org_version = org_version;
        this.SectionLetter = SectionLetter;
        this.mobile = mobile;
        this.birthday = birthday;
        this.homeplace_province = homeplace_province;
        this.homeplace_city = homeplace_city;
        this.hire_date = hire_date;
        this.fire_date = fire_date;
        this.fire_reason = fire_reason;
        this.work_date = work_date;
        this.education = education;
        this.emergency_contact_person = emergency_contact_person;
        this.emergency_contact_mobile = emergency_contact_mobile;
        this.is_marry = is_marry;
        this.blood_type = blood_type;
        this.children_num = children_num;
        this.untreated_type = untreated_type;
        this.is_admin = is_admin;
        this.boss_type = boss_type;
        this.position = position;
        this.is_leader = is_leader;
        this.is_manager = is_manager;
        this.is_delete = is_delete;
        this.insert_time = insert_time;
    }

    /**
     * Returns the raw id for the superclass contract; it is null when built with the no-argument
     * constructor.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    public Double getOrg_version() {
        return org_version;
    }

    public void setOrg_version(Double org_version) {
        this.org_version = org_version;
    }

    public String getSectionLetter() {
        return SectionLetter;
    }

    public void setSectionLetter(String SectionLetter) {
        this.SectionLetter = SectionLetter;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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

    public Integer getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(Integer blood_type) {
        this.blood_type = blood_type;
    }

    public Integer getChildren_num() {
        return children_num;
    }

    public void setChildren_num(Integer children_num) {
        this.children_num = children_num;
    }

    public String getUntreated_type() {
        return untreated_type;
    }

    public void setUntreated_type(String untreated_type) {
        this.untreated_type = untreated_type;
    }

    public Integer getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(Integer is_admin) {
        this.is_admin = is_admin;
    }

    public Integer getBoss_type() {
        return boss_type;
    }

    public void setBoss_type(Integer boss_type) {
        this.boss_type = boss_type;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The display name for the superclass contract is the employee name in username; it is null
     * when never set.
     */
    @Override
    public String getName() {
        return username;
    }

    /**
     * A member never counts as a group, whatever its fields hold.
     */
    @Override
    public boolean isGroup() {
        return false;
    }

    /**
     * Leaves the mapping from the stored code to Gender.valueOf; sex is passed as it is.
     */
    public Gender getGender(){
        return Gender.valueOf(sex);
    }

    public int getUnderNumber() {
        return underNumber;
    }

    public void setUnderNumber(int underNumber) {
        this.underNumber = underNumber;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are picked up by the next
     * setToDB.
     */
    public ArrayList<String> getEmail_info() {
        return email_info;
    }

    /**
     * Replacing the list does not touch email_info_json; call setToDB to bring the stored form
     * back in step.
     */
    public void setEmail_info(ArrayList<String> email_info) {
        this.email_info = email_info;
    }

    /**
     * Returns the live list, as getEmail_info does, so edits reach the next setToDB.
     */
    public ArrayList<String> getTel() {
        return tel;
    }

    public void setTel(ArrayList<String> tel) {
        this.tel = tel;
    }

    /**
     *   将model数据转换为需要储存的数据
     */
    public void setToDB(){
        // Must run before saving. Gson serializes each list into its JSON field: an empty list
        // becomes [], a list of "a" and "b" becomes ["a","b"], and a null list becomes the text
        // null.
        Gson gson = new Gson();
        setEmail_info_json(gson.toJson(getEmail_info()));
        setTel_json(gson.toJson(getTel()));
    }

    /**
     *   将DB数据转换为model
     */
    public void setToModel(){
        // Empty or null JSON text leaves the matching list as it is, so a row with an empty
        // tel_json keeps the empty default list. Any parse error is caught and dropped. If email
        // parsing fails, neither list changes; if only tel parsing fails, the new email list has
        // already been set.
        try {
            Gson gson = new Gson();
            if(!TextUtils.isEmpty(getEmail_info_json())){
                // For a List type token Gson builds an ArrayList, and that is the value
                // setEmail_info's ArrayList parameter receives.
                setEmail_info(gson.fromJson(getEmail_info_json(),new TypeToken<List<String>>(){}.getType()));
            }
            // Parses tel_json the same way as the email text and replaces tel only when the text
            // is non-empty.
            if(!TextUtils.isEmpty(getTel_json())){
                setTel(gson.fromJson(getTel_json(),new TypeToken<List<String>>(){}.getType()));
            }
        }catch (Exception e){

        }
    }

    @Override
    public String toString() {
        // Debug text only. It leaves out id, the JSON fields and the MOD columns, prints the lists
        // through ArrayList.toString, and takes isVisible from the superclass.
        return "DBMember{" +
                "uid='" + uid + '\'' +
                ", email='" + email + '\'' +
                ", username='" + username + '\'' +
                ", title='" + title + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", email_info='" + email_info + '\'' +
                ", tel='" + tel + '\'' +
                ", qq='" + qq + '\'' +
                ", description='" + description + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", header_letters='" + header_letters + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", org_version=" + org_version +
                ", SectionLetter='" + SectionLetter + '\'' +
                ", isVisible='" + isVisible() + '\'' +
                '}';
    }
}
