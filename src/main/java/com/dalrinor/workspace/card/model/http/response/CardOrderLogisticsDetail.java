/*
 * Holds a parcel tracking result: fields describing the lookup, a code in com, the tracking number
 * in nu (per the class comment), and a list of DataBean trace points in data. Each DataBean keeps
 * its times as plain strings rather than parsed dates, so any ordering or formatting is left to
 * the caller.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.util.List;

public class CardOrderLogisticsDetail {

    /**
     * message : ok
     * state : 3
     * status : 200
     * condition : F00
     * ischeck : 1
     * com : yuantong
     * nu : 快递单号
     * data : 物流轨迹列表
     */

    private String message;
    /**
     * state, status and ischeck are ints that default to 0 when absent; the sample pairs status
     * 200 with message ok, but no code here checks either value.
     */
    private int state;
    private int status;
    private String condition;
    private int ischeck;
    private String com;
    private String nu;
    /**
     * Null until setData runs; the trace list keeps whatever order it was given, since nothing
     * here sorts it.
     */
    private List<DataBean> data;

    public String getCom() {
        return com;
    }

    public String getCondition() {
        return condition;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getIscheck() {
        return ischeck;
    }

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One trace step; time and ftime are both Strings and carry the same text in the sample, and
     * location may be empty.
     */
    public static class DataBean {
        /**
         * time : 2018-04-27 15:40:39
         * ftime : 2018-04-27 15:40:39
         * context : 您的快件已被【本人】签收,期待再次为您服务。
         * location :
         */

        private String time;
        private String ftime;
        private String context;
        private String location;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public String getLocation() {
            return location;
        }

        public String getTime() {
            return time;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
