/*
 * Serializable follow-up row that converts itself into a new FollowedModel, turning int flags and
 * the insert time into view values.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;

import java.io.Serializable;
import java.util.Date;

public class FollowSingleBean implements Serializable{
    public long id;
    public long customer_id;
    public String customer_name;
    public String content;
    public long create_uid;
    public long update_time;
    public long owner_uid;
    public int has_permission;
    public int is_praise;
    public long insert_time;

    public FollowedModel transformToFollowedModel() {
        FollowedModel model = new FollowedModel();
        model.id = id;
        model.customerName = customer_name;
        model.customer_id = customer_id;
        model.content = content;
        model.userId = create_uid;
        // Only the value 1 maps to true; 0, 2 or -1 all give false.
        model.hasPermission = 1 == has_permission;
        // insert_time is read as milliseconds since the epoch by new Date(long), then formatted by
        // DateUtil.date2Str; update_time and owner_uid are not copied.
        model.setTimer(DateUtil.date2Str(new Date(insert_time)));
        model.isPraise = 1 == is_praise;
        return model;
    }
}
