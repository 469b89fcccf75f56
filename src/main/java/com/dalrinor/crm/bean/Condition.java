/*
 * Mutable filter and sort state for CRM list screens, Serializable so it can be passed in Intent
 * extras. Filter fields include approval status, several AdvanceBean selection lists, time filter
 * IDs, and the ending-time and activity-way codes, each with a display string. Sorting is the
 * single distance code. clearData resets everything, resetSift resets every filter field but
 * leaves distance, and resetSort resets only distance. After a reset, -1 marks an unset approval
 * status or sort, and 10 marks ending_time or active_way as not filtering.
 */
package com.dalrinor.crm.bean;

import com.dalrinor.view.dropdownmenu.AdvanceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 这是用户定义的 map 关键字
 */
public class Condition implements Serializable {
    /**
     * 审批状态
     */
    private int approve_status;
    /**
     * 负责人
     */
    private List<AdvanceBean> names;
    /**
     * 客户 ID
     */
    private List<AdvanceBean> customerOwner;
    /**
     * 订单类型
     */
    private List<AdvanceBean> orderTypes;

    /**
     * 加入订单的方式(手动，自动)
     */
    private List<AdvanceBean> myOrderMold;

    /**
     * 创建时间筛选
     */
    private String insert_time_id;

    /**
     * 预计截止时间筛选
     */
    private String ending_time_id;

    /**
     * 截止时间
     * 1 大于当前时间
     * 2 小于当前时间
     * 10 不参与筛选
     */
    private int ending_time;

    /**
     * 活动方式
     * 1:添加新跟进记录
     * 2:成交跟进项
     * 3:修改跟进项
     * 4:删除跟进项
     * 5:添加新联系人
     * 6:新增联系人QQ
     * 7:新增联系人微信
     * 8:新增联系人Email
     * 10 不参与筛选
     */
    private int active_way;

    /**
     * Cleared to false by both clearData and resetSift; resetSort leaves it unchanged.
     */
    private boolean left;

    /**
     * 左右间距默认为: -1
     * 升序: 1
     * 降序: 2
     */
    private int distance;

    /**
     * 显示审批状态筛选条件
     */
    private String approve_string;
    /**
     * 显示加入订单的状态筛选条件
     */
    private String pipeling_string;
    /**
     * 显示创建时间
     */
    private String insert_time_string;
    /**
     * 显示预计截止时间
     */
    private String ending_time_string;

    /**
     * 显示 动态类型--活动方式
     */
    private String active_way_string;

    /**
     * A new instance has every int at 0 and every list and String null, so ending_time and
     * active_way start at 0, not the "not filtering" value 10. Call clearData to get the reset
     * values.
     */
    public Condition() {

    }

    /**
     * Like every list getter here, returns the stored reference or null, which is the value after
     * any reset.
     */
    public List<AdvanceBean> getMyOrderMold() {
        return myOrderMold;
    }

    public void setMyOrderMold(List<AdvanceBean> myOrderMold) {
        this.myOrderMold = myOrderMold;
    }

    public List<AdvanceBean> getCustomerOwner() {
        return customerOwner;
    }

    public void setCustomerOwner(List<AdvanceBean> customerOwner) {
        this.customerOwner = customerOwner;
    }

    public List<AdvanceBean> getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(List<AdvanceBean> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getEnding_time_id() {
        return ending_time_id;
    }

    public void setEnding_time_id(String ending_time_id) {
        this.ending_time_id = ending_time_id;
    }

    public String getInsert_time_id() {
        return insert_time_id;
    }

    public void setInsert_time_id(String insert_time_id) {
        this.insert_time_id = insert_time_id;
    }

    public String getPipeling_string() {
        return pipeling_string;
    }

    public void setPipeling_string(String pipeling_string) {
        this.pipeling_string = pipeling_string;
    }

    public String getActive_way_string() {
        return active_way_string;
    }

    public void setActive_way_string(String active_way_string) {
        this.active_way_string = active_way_string;
    }

    public String getInsert_time_string() {
        return insert_time_string;
    }

    public void setInsert_time_string(String insert_time_string) {
        this.insert_time_string = insert_time_string;
    }

    public String getEnding_time_string() {
        return ending_time_string;
    }

    public void setEnding_time_string(String ending_time_string) {
        this.ending_time_string = ending_time_string;
    }

    public String getApprove_string() {
        return approve_string;
    }

    public void setApprove_string(String approve_string) {
        this.approve_string = approve_string;
    }

    /**
     * 10 means not filtered, as listed in the field's own comment; it is the value after clearData
     * or resetSift.
     */
    public int getActive_way() {
        return active_way;
    }

    public void setActive_way(int active_way) {
        this.active_way = active_way;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public List<AdvanceBean> getNames() {
        return names;
    }

    public void setNames(List<AdvanceBean> names) {
        this.names = names;
    }


    /**
     * 1 and 2 compare with the current time and 10 skips this filter, as the field comment lists;
     * a fresh instance holds 0.
     */
    public int getEnding_time() {
        return ending_time;
    }

    public void setEnding_time(int ending_time) {
        this.ending_time = ending_time;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    /**
     * -1 after clearData or resetSort; only these two methods and the setter change it.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    /**
     * 清除全部内容
     */
    public void clearData() {
        // Same reset values as resetSift, plus distance, so both filters and sort return to their
        // unset state.
        approve_status = -1;
        names = null;
        customerOwner = null;
        orderTypes = null;
        myOrderMold = null;
        insert_time_id = null;
        ending_time_id = null;
        // 10 is the "not filtered" code given in the field comments for both ending_time and
        // active_way.
        ending_time = 10;
        active_way = 10;
        left = false;
        distance = -1;

        approve_string = null;
        insert_time_string = null;
        ending_time_string = null;
        active_way_string = null;
        pipeling_string = null;
    }

    /**
     * 筛选清除内容
     */
    public void resetSift() {
        // Leaves distance untouched, so a chosen sort survives when only the filters are cleared.
        approve_status = -1;
        names = null;
        customerOwner = null;
        orderTypes = null;
        myOrderMold = null;
        insert_time_id = null;
        ending_time_id = null;
        ending_time = 10;
        active_way = 10;
        left = false;

        approve_string = null;
        insert_time_string = null;
        ending_time_string = null;
        active_way_string = null;
        pipeling_string = null;
    }

    /**
     * 排序清除内容
     */
    public void resetSort() {
        // Resets only the sort code; every filter field keeps its value.
        distance = -1;
    }

    @Override
    public String toString() {
        // Prints every field, with Strings in quotes and lists through their own toString.
        return "Condition{" +
                "approve_status=" + approve_status +
                ", names=" + names +
                ", customerOwner=" + customerOwner +
                ", orderTypes=" + orderTypes +
                ", myOrderMold=" + myOrderMold +
                ", insert_time_id='" + insert_time_id + '\'' +
                ", ending_time_id='" + ending_time_id + '\'' +
                ", ending_time=" + ending_time +
                ", active_way=" + active_way +
                ", left=" + left +
                ", distance=" + distance +
                ", approve_string='" + approve_string + '\'' +
                ", insert_time_string='" + insert_time_string + '\'' +
                ", ending_time_string='" + ending_time_string + '\'' +
                ", active_way_string='" + active_way_string + '\'' +
                ", pipeling_string='" + pipeling_string + '\'' +
                '}';
    }
}
