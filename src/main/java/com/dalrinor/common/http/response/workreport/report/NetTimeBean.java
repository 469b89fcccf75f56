/*
 * Bean holding one long server_time value, set and read through its getter and setter.
 */
package com.dalrinor.common.http.response.workreport.report;

public class NetTimeBean {
    private long server_time;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
