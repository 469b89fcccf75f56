package com.dalrinor.oa.report.bean;

import java.io.Serializable;

/**
 * The praise and read state of a report.
 */
public class PraiseComment implements Serializable {

    /**
     * One reader (or liker) of a report and when it was read.
     */
    public static class ReadInfoBean implements Serializable {
        private int uid;
        private long read_time;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getRead_time() {
            return read_time;
        }

        public void setRead_time(long read_time) {
            this.read_time = read_time;
        }
    }
}
