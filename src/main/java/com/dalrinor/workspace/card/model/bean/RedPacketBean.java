/*
 * Holds a red-packet campaign's amounts, limits, times, counts, state and title, plus a
 * comma-separated page_switch string. getPageSwitchStr turns that string into a readable list: it
 * splits on commas, parses each part as an int and looks each one up in getPageForKey.
 */
package com.dalrinor.workspace.card.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    /**
     * Money values here are doubles and so hold cents only approximately.
     */
    private double amount;
    private int customer_num;
    private long dead_time;
    private long id;
    private double lowest;
    private double max;
    private String page_switch;
    private int recommend_rate;
    private long start_time;
    private int state;
    private double surplus;
    private String title;

    public double getAmount() {
        return amount;
    }

    public int getCustomer_num() {
        return customer_num;
    }

    public long getDead_time() {
        return dead_time;
    }

    public long getId() {
        return id;
    }

    public double getLowest() {
        return lowest;
    }

    public double getMax() {
        return max;
    }

    /**
     * Example: "510,512" gives "名片、官网", with 、 placed before every part after the first. An
     * unknown key adds an empty label, so "510,999" gives "名片、". A null or empty string returns
     * "". Any part that is not an integer, including the empty part in "510,,512", makes
     * Integer.parseInt throw NumberFormatException.
     */
    public String getPageSwitchStr() {
        String str = "";
        if (!TextUtils.isEmpty(page_switch)) {
            String[] pages = page_switch.split(",");
            for (int i = 0 ; i < pages.length ; i++ ) {
                if(i != 0){
                    str = str + "、" + getPageForKey(Integer.parseInt(pages[i]));
                }else{
                    str = str + getPageForKey(Integer.parseInt(pages[i]));
                }
            }

        }
        return str;
    }

    public String getPage_switch() {
        return page_switch;
    }

    public int getRecommend_rate() {
        return recommend_rate;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getState() {
        return state;
    }

    public double getSurplus() {
        return surplus;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCustomer_num(int customer_num) {
        this.customer_num = customer_num;
    }

    public void setDead_time(long dead_time) {
        this.dead_time = dead_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLowest(double lowest) {
        this.lowest = lowest;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setPage_switch(String page_switch) {
        this.page_switch = page_switch;
    }

    public void setRecommend_rate(int recommend_rate) {
        this.recommend_rate = recommend_rate;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSurplus(double surplus) {
        this.surplus = surplus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only 510, 511 and 512 have labels. Every other key yields an empty string rather than an
     * error.
     */
    public String getPageForKey(int key){
        String str = "";
       if(key == 510){
            str = "名片";
        }else if(key == 511){
           str = "产品";
        }else if(key == 512){
           str = "官网";
        }
       return str;
    }


}
