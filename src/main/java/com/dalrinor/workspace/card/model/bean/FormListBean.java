/*
 * Holds one row of a form list (name, number, id, insert time, product title, status, avatar and
 * name). Two lookup methods turn the numeric status into display text and a color, and they agree
 * on the same three codes.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class FormListBean implements Serializable {



    private String  avatar;
    private String  form_name;
    private String  form_no;
    private Long    id;
    private Long    insert_time;
    private String  product_title;
    private Integer      status;
    private String  wechat_name;

    public String getAvatar() {
        return avatar;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getForm_no() {
        return form_no;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public String getProduct_title() {
        return product_title;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Maps status 1, 2 and 3 to a six-digit hex color string without a leading #. Any other code
     * falls back to the same string as 2. Comparing the Integer with int literals unboxes it, so
     * status must be non-null here.
     */
    public String getStatusColor(){
        if(status == 1){
            return "FF5656";
        }else if(status == 2){
            return "00a0ff";
        }else if(status == 3){
            return "939395";
        }
        return "00a0ff";
    }
    /**
     * Label for the same codes as getStatusColor: 1 pending, 2 in progress, 3 done, and an empty
     * string for anything else. It also needs a non-null status.
     */
    public String getStatusString(){
        if(status == 1){
            return "待处理";
        }else if(status == 2){
            return "处理中";
        }else if(status == 3){
            return "已处理";
        }
        return "";
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public void setForm_no(String form_no) {
        this.form_no = form_no;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }
}
