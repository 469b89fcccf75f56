/*
 * Serializable paging parameters: a record id, page size, page number and an identity value. Each
 * constructor fills a different subset, and the (limit, page) one, also reached through
 * getPageInfoModel, derives identity from the page.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

/**
 * 用于分页
 */

public class PageInfoModel implements Serializable{
    public long id;  // 记录联系人、客户等id
    public int limit; //每次查询的数量
     /*页码*/
    public int page;
    /*查询标识，第一页时为当前时间*/
    public long identity;

    public PageInfoModel(){}
    public static PageInfoModel getPageInfoModel(int limit, int page){
        return new PageInfoModel(limit,page);
    }

    @Override
    public String toString() {
        return "PageInfoModel{" +
                "limit=" + limit +
                ", id=" + id +
                ", page=" + page +
                ", identity=" + identity +
                '}';
    }

    /**
     * Java overload resolution picks this constructor only when the second argument is a long such
     * as 5L; an int such as 2 selects the (limit, page) constructor instead.
     */
    public PageInfoModel(int limit, long id){
        this.limit = limit;
        this.id = id;
    }

    public PageInfoModel(int limit,int page) {
        this.limit = limit;
        this.page = page;
        // Page 1 gets the current time in milliseconds and any other page gets 0, so (20, 3)
        // leaves identity at 0.
        this.identity = page==1?System.currentTimeMillis():0;
    }

    public PageInfoModel(int limit,int page,long identity){
        this.limit = limit;
        this.page = page;
        this.identity = identity;

    }
    public PageInfoModel(int limit,long id,int page,long identity){
        this.limit = limit;
        this.id = id;
        this.page = page;
        this.identity = identity;

    }
}
