/*
 * Holds one reminder setting: an id, a type code, a count and a time span, read and written
 * through plain accessors.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class MesRemind implements Serializable {

    /**
     * num : 0
     * timespan : 0
     * id : 0
     * type : 0
     */

    private long num;
    /**
     * timespan is an int while num and id are longs. The unit of the span is not fixed here.
     */
    private int timespan;
    private long id;
    private int type;

    public long getId() {
        return id;
    }

    public long getNum() {
        return num;
    }

    public int getTimespan() {
        return timespan;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setTimespan(int timespan) {
        this.timespan = timespan;
    }

    public void setType(int type) {
        this.type = type;
    }
}
