package com.dalrinor.remind.model.bean;

import java.io.Serializable;

/**
 * 提醒重复规则: type 0 不重复, 2 每周, 3 每月; value 所选的周/日
 */
public class RemindRule implements Serializable {

    private Integer type;
    private Integer[] value;
    private Long remind_end_time;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer[] getValue() {
        return value;
    }

    public void setValue(Integer[] value) {
        this.value = value;
    }

    public Long getRemind_end_time() {
        return remind_end_time;
    }

    public void setRemind_end_time(Long remind_end_time) {
        this.remind_end_time = remind_end_time;
    }
}
