/*
 * Holds the user configuration loaded for the user-config request. Its field names are spelled
 * exactly like the JSON keys in the block comment, so the GsonUtil conversion used by
 * UserConfigCache lines up by name. Most switches are ints where only 1 means on. The String
 * getters for face_id, login_img and last_login_email turn null into an empty string.
 */
package com.dalrinor.general.model.http.response;

import java.util.ArrayList;

public class UserConfigModel {

    /**
     * has_card : true
     * data_is_password : 1
     * is_admin : 1
     * need_face_rec : 0
     * face_id :
     * activity_water_mark : 1
     * timer_is_open : 1
     * timer_rate : 1
     * activity_visible : 1
     * contact_visible : 1
     * order_visible : 1
     * executive_visible : 1  执行力
     * login_img : http://f1.dingtalk.com/dingding/d_logo/logo_d.png
     * role : []
     * last_login_email: String
     */

    private int activity_water_mark;
    private int data_is_password;
    private boolean has_card;
    /**
     * isNeedFaceRec reads this as a flag and treats only 1 as true; getNeed_face_rec returns the
     * raw int.
     */
    private int need_face_rec;
    private int is_admin;  //是否是组织管理员
    private String face_id;
    /**
     * Only the value 1 makes isTimeOpen return true; getTimer_is_open exposes the raw value, and
     * timer_rate is not checked here.
     */
    private int timer_is_open;
    private int timer_rate;
    /**
     * The four *_visible ints all have getters, but only order_visible has a setter; the other
     * three keep whatever value the object was built with.
     */
    private int activity_visible;
    private int contact_visible;
    private int order_visible;
    private int executive_visible;
    private String login_img;
    private String last_login_email;
    /**
     * Stays null unless set or present in the parsed data. getRole returns this same list, so
     * changes made through it alter the model.
     */
    private ArrayList<Integer> role;
    /**
     * The five manager flags are booleans. They are read through getters named after the fields
     * and are never assigned in this class.
     */
    private boolean is_whitelist_manager;//白名单管理员
    private boolean is_opensea_manager;//公海管理员
    private boolean is_service_opensea_manager;//后续公海管理员
    private boolean is_recycle_manager;//是否是回收站管理员
    private boolean is_product_manager;//是否是产品管理员


    public int getActivity_visible() {
        return activity_visible;
    }
    public int getActivity_water_mark() {
        return activity_water_mark;
    }
    public int getContact_visible() {
        return contact_visible;
    }
    public int getData_is_password() {
        return data_is_password;
    }
    public int getExecutive_visible() {
        return executive_visible;
    }
    public String getFace_id() {
        // Example: a parsed object that lacked face_id leaves the field null, and this getter
        // returns "" instead.
        return face_id == null ? "" : face_id;
    }
    public int getIs_admin() {
        return is_admin;
    }
    public String getLogin_img() {
        return login_img == null ? "" : login_img;
    }
    public int getNeed_face_rec() {
        return need_face_rec;
    }
    public int getOrder_visible() {
        return order_visible;
    }
    public ArrayList<Integer> getRole() {
        return role;
    }
    public int getTimer_is_open() {
        return timer_is_open;
    }
    public int getTimer_rate() {
        return timer_rate;
    }
    public boolean isHas_card() {
        return has_card;
    }
    /**
     * Example: need_face_rec 1 gives true, while 0 or 2 give false. isNeedWaterMark and isTimeOpen
     * apply the same == 1 test to their own fields.
     */
    public boolean isNeedFaceRec() { return need_face_rec == 1; }
    public boolean isNeedWaterMark() {
        return activity_water_mark == 1;
    }
    public boolean isTimeOpen() {
        return timer_is_open == 1;
    }
    public boolean is_opensea_manager() {
        return is_opensea_manager;
    }
    public boolean is_product_manager() {
        return is_product_manager;
    }
    public boolean is_recycle_manager() {
        return is_recycle_manager;
    }
    public boolean is_service_opensea_manager() {
        return is_service_opensea_manager;
    }
    public boolean is_whitelist_manager() {
        return is_whitelist_manager;
    }
    public String getLast_login_email() {
        return last_login_email  == null ? "" : last_login_email;
    }


    public void setActivity_water_mark(int activity_water_mark) {
        this.activity_water_mark = activity_water_mark;
    }
    public void setData_is_password(int dataIsPassword) {
        this.data_is_password = dataIsPassword;
    }
    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }
    public void setHas_card(boolean has_card) {
        this.has_card = has_card;
    }
    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }
    public void setLast_login_email(String last_login_email) {
        this.last_login_email = last_login_email;
    }
    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }
    public void setNeed_face_rec(int need_face_rec) {
        this.need_face_rec = need_face_rec;
    }
    public void setOrder_visible(int order_visible) {
        this.order_visible = order_visible;
    }
    public void setRole(ArrayList<Integer> role) {
        this.role = role;
    }
    public void setTimer_is_open(int timer_is_open) {
        this.timer_is_open = timer_is_open;
    }
    public void setTimer_rate(int timer_rate) {
        this.timer_rate = timer_rate;
    }
}
