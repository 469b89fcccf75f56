/*
 * Holds one company's rule set for an open sea pool. It stores day thresholds for no deal, no
 * follow-up and advance notice, the int switches that enable automatic return for the first two
 * thresholds, whether a reason is required on return, and audit fields. Accessors keep the
 * underscored field names, so standard JavaBeans introspection derives properties such as
 * no_order_day and open_sea_id. The class only stores the values; nothing here checks that
 * thresholds are positive or that switches hold any particular value.
 */
package com.dalrinor.crm.bean;

/**
 * Description: 客户规则
 */

public class OpenSeaRule {
    private int id;                // id
    private int open_sea_id;       // 公海id
    /**
     * Used together with is_no_order_auto_back, though this class does not link them; setting one
     * never changes the other.
     */
    private int no_order_day;      // 未成交天数
    /**
     * Likewise paired with is_no_activity_auto_back, with no link kept between the two in this
     * class.
     */
    private int no_activity_day;   //未跟进天数
    /**
     * Nothing here ties notice_day to the no_order_day or no_activity_day thresholds, so a notice
     * period longer than either is accepted.
     */
    private int notice_day;        // 距掉公海天数
    /**
     * Stored as an int rather than a boolean, so any integer is accepted; callers decide what each
     * value means.
     */
    private int is_no_order_auto_back;//是否开启超过一定时间未成交，自动掉到客户池
    private int is_no_activity_auto_back;//是否开启超过一定时间未跟进，自动掉到客户池
    private int must_back_reason;  //退回到公海时，是否要填写原因
    private long insert_time;      //数据插入时间
    private int create_uid;        //创建用户id
    private long update_time;      //数据更新时间
    private int update_uid;        //更新用户id
    private int company_id;        //公司id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpen_sea_id() {
        return open_sea_id;
    }

    public void setOpen_sea_id(int open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    public int getNo_order_day() {
        return no_order_day;
    }

    public void setNo_order_day(int no_order_day) {
        this.no_order_day = no_order_day;
    }

    public int getNo_activity_day() {
        return no_activity_day;
    }

    public void setNo_activity_day(int no_activity_day) {
        this.no_activity_day = no_activity_day;
    }

    public int getNotice_day() {
        return notice_day;
    }

    public void setNotice_day(int notice_day) {
        this.notice_day = notice_day;
    }

    public int getIs_no_order_auto_back() {
        return is_no_order_auto_back;
    }

    public void setIs_no_order_auto_back(int is_no_order_auto_back) {
        this.is_no_order_auto_back = is_no_order_auto_back;
    }

    public int getIs_no_activity_auto_back() {
        return is_no_activity_auto_back;
    }

    public void setIs_no_activity_auto_back(int is_no_activity_auto_back) {
        this.is_no_activity_auto_back = is_no_activity_auto_back;
    }

    public int getMust_back_reason() {
        return must_back_reason;
    }

    public void setMust_back_reason(int must_back_reason) {
        this.must_back_reason = must_back_reason;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with no quoting, since all fields here are
        // numbers.
        return "OpenSeaRule{" +
                "id=" + id +
                ", open_sea_id=" + open_sea_id +
                ", no_order_day=" + no_order_day +
                ", no_activity_day=" + no_activity_day +
                ", notice_day=" + notice_day +
                ", is_no_order_auto_back=" + is_no_order_auto_back +
                ", is_no_activity_auto_back=" + is_no_activity_auto_back +
                ", must_back_reason=" + must_back_reason +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                '}';
    }
}
