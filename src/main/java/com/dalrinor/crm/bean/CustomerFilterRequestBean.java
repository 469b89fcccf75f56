/*
 * Carries the parameters of a customer filter query as public fields: a pipeline id, three text
 * filters, a start offset with a limit for paging, and a type. It has a constructor that sets all
 * seven fields and an empty one.
 */
package com.dalrinor.crm.bean;

public class CustomerFilterRequestBean {
    public long pipeline_id;        //分组ID
    public String name;             //根据客户名字进行过滤
    public String contact_name;     //根据联系人名字进行过滤
    public String contact_mobile;   //根据联系人电话进行过滤
    public int start;               //返回信息的起始位置
    public int limit;               //返回信息的条数
    public int type;                //客户筛选条件

    public CustomerFilterRequestBean(long pipeline_id, String name, String contact_name, String contact_mobile, int start, int limit, int type) {
        this.pipeline_id = pipeline_id;
        this.name = name;
        this.contact_name = contact_name;
        this.contact_mobile = contact_mobile;
        this.start = start;
        this.limit = limit;
        this.type = type;
    }

    /**
     * Leaves every field at its Java default, so the numbers start at 0 and the strings at null.
     */
    public CustomerFilterRequestBean() {
    }
}
