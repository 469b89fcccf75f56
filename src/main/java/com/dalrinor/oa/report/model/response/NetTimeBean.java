/*
 * Plain holder for a single long server_time value, zero until set.
 */
package com.dalrinor.oa.report.model.response;

public class NetTimeBean {
    private long server_time;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
