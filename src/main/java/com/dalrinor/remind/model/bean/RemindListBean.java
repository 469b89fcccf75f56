package com.dalrinor.remind.model.bean;

import java.util.List;

/**
 * 提醒列表分页结果
 */
public class RemindListBean {

    private long identity;
    private List<RemindBean> list;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public List<RemindBean> getList() {
        return list;
    }

    public void setList(List<RemindBean> list) {
        this.list = list;
    }
}
