/*
 * Describes a vote's settings: an anonymous flag, a type string, an end time, a maximum number of
 * choices and options keyed by integer. It has plain accessors only, and toString prints the
 * options under the label mMarkOptions.
 */
package com.dalrinor.im2.model.bean;

import java.util.HashMap;

public class VoteContent {
    /*
        is_anonymous	int	*是否匿名
　　      type	string	*投票类型
　　      max_selected	int	*最多选项
         */

    private int anonymouse;
    private String type;// "mutilselect",
    private long end_time;// 1592830015,

    /**
     * The getter and setter hand over this same map reference, so changing the map outside also
     * changes this object.
     */
    private HashMap<Integer,String> options;

    public int getAnonymouse() {
        return anonymouse;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getMax_selected() {
        return max_selected;
    }

    public HashMap<Integer, String> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public void setAnonymouse(int anonymouse) {
        this.anonymouse = anonymouse;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setMax_selected(int max_selected) {
        this.max_selected = max_selected;
    }

    public void setOptions(HashMap<Integer, String> options) {
        this.options = options;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoteContent{" +
                "anonymouse=" + anonymouse +
                ", type='" + type + '\'' +
                ", end_time=" + end_time +
                ", mMarkOptions=" + options +
                '}';
    }

    /**
     * Declared after the methods, but field position has no effect on how it is set or read.
     */
    private int max_selected;
}
