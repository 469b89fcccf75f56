/*
 * Describes one customer row in a filter result: owner and service user ids and names, primary
 * contact details, the insert time and a has_permission flag. Every field is private and has a
 * getter, but no method in the class assigns any of them, so each holds whatever value is placed
 * there from outside. hasPermission is the only getter that converts its value.
 */
package com.dalrinor.crm.bean;

public class CustomerFilterInfoBean {
    private int id;
    private String name;                    //客户名
    private int owner_uid;                  //负责人
    private int service_uid;                //服务负责人
    private int primary_contact_id;         //联系人id
    private String primary_contact_name;    //联系人名字
    private long insert_time;               //客户添加时间
    /**
     * Stored as an int. hasPermission reads it as a Boolean, and getHas_permission returns it
     * unchanged.
     */
    private int has_permission;             //有没有查看权限
    private String primary_contact_mobile;
    private String primary_contact_email;
    private String owner_username;
    private String service_username;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOwner_uid() {
        return owner_uid;
    }

    public int getService_uid() {
        return service_uid;
    }

    public int getPrimary_contact_id() {
        return primary_contact_id;
    }

    public String getPrimary_contact_name() {
        return primary_contact_name;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public String getPrimary_contact_mobile() {
        return primary_contact_mobile;
    }

    public String getPrimary_contact_email() {
        return primary_contact_email;
    }

    /**
     * Returns the raw int. hasPermission gives the same information as a Boolean.
     */
    public int getHas_permission() {
        return has_permission;
    }

    public String getOwner_username() {
        return owner_username;
    }

    public String getService_username() {
        return service_username;
    }

    /**
     * Turns the int flag into a Boolean: 0 gives false, and any other value, such as 1 or -1,
     * gives true. The result is autoboxed from a comparison, so it is never null.
     */
    public Boolean hasPermission() {
        return has_permission != 0;
    }

    /**
     * Prints all twelve fields and quotes the string ones. A null string prints as null inside the
     * quotes rather than throwing.
     */
    @Override
    public String toString() {
        return "CustomerFilterInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", service_uid=" + service_uid +
                ", primary_contact_id=" + primary_contact_id +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", insert_time=" + insert_time +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", primary_contact_email='" + primary_contact_email + '\'' +
                ", has_permission=" + has_permission +
                ", owner_username='" + owner_username + '\'' +
                ", service_username='" + service_username + '\'' +
                '}';
    }
}
