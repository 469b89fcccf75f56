/*
 * Holds the failure result of an import: the import record id, the failed row beans and a total
 * failure count, each stored as given.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadFailBean;

import java.util.List;

public class KittyUploadFailResponse {

    private Long identity; //进行导入时的记录id
    private List<KittyUploadFailBean> list; //导入失败的集合
    /**
     * Stored apart from list and never computed from it, so it need not equal list.size().
     */
    private int total_count; //失败的总记录

    public Long getIdentity() {
        return identity;
    }

    public List<KittyUploadFailBean> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setIdentity(Long identity) {
        this.identity = identity;
    }

    public void setList(List<KittyUploadFailBean> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
