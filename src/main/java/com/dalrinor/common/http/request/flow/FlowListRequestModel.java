/*
 * Carries the paging and filter parameters of a flow-list request as public fields, each also
 * reached through a getter and setter pair that reads or writes that same field directly, so both
 * access paths share one state. Every field declared here is a boxed type or a list, so any field
 * left unset stays null rather than 0, which lets a reader tell "not given" apart from an explicit
 * zero.
 */
package com.dalrinor.common.http.request.flow;

import com.dalrinor.common.http.request.BasicRequestModel;

import java.util.ArrayList;

public class FlowListRequestModel extends BasicRequestModel{
    public     Integer type;		//0 拉取 1 下拉 2 上拉 3 搜索
    public    Long end_time;		//截止时间 0则为默认无限
    public    Long time;			//type=1/2,为1/2时间， type=3为搜索文本
    public    Integer limit;	//拉取个数 默认15
    public    Integer order_by;	//boolean
    public    String cate_type;	//分类类型
    public    ArrayList<Long> search_uids;		//默认无 数字类型
    public    Long        start_time;			//开始时间
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getTime() {
        return time;
    }
    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOrder_by() {
        return order_by;
    }

    public void setOrder_by(Integer order_by) {
        this.order_by = order_by;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }
    public ArrayList<Long> getSearch_uids() {
        return search_uids;
    }
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show up
     * here.
     */
    public void setSearch_uids(ArrayList<Long> search_uids) {
        this.search_uids = search_uids;
    }
    public Long getStart_time() {
        return start_time;
    }
    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }
}
