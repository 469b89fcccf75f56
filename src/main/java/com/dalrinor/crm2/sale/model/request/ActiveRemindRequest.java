/*
 * Sets a task reminder tied to a customer at /customer/{customer_id}/activity/remind. Its fields
 * are protected and reached through getters and setters. The three-argument constructor fills
 * title, end time and remind time but not customer_id, so setCustomer_id has to be called before
 * the path is built, or it reads /customer/0/activity/remind.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveRemindRequest extends BasicRequest{

    protected long customer_id;

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/"  + customer_id + "/activity/remind";
    }

    protected String task_title; //任务标题

    /**
     * Boxed Long, as is task_remind_time, so either time can be null when not set.
     */
    protected Long task_end_time; //任务结束时间戳

    protected Long task_remind_time; //任务提醒时间戳

    public Long getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(Long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public Long getTask_remind_time() {
        return task_remind_time;
    }

    public void setTask_remind_time(Long task_remind_time) {
        this.task_remind_time = task_remind_time;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public ActiveRemindRequest(String task_title, Long task_end_time, Long task_remind_time) {
        this.task_title = task_title;
        this.task_end_time = task_end_time;
        this.task_remind_time = task_remind_time;
    }

    public ActiveRemindRequest() {

    }
}
