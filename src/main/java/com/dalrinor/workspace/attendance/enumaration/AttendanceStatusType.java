/*
 * Names attendance anomaly types by integer code. The codes 1, 2, 4 and 8 are distinct powers of
 * two.
 */
package com.dalrinor.workspace.attendance.enumaration;

public enum AttendanceStatusType {
    abnormal_time(1, "时间异常"),
    abnormal_site(2, "地点异常"),
    neglect_work(4, "旷工"),
    neglect_work_half(8, "旷工半天"),
    none(0, ""),;
    private final int code;
    private final String statusName;

    AttendanceStatusType(int code, String statusName) {
        this.code = code;
        this.statusName = statusName;
    }

    /**
     * Exact match only: 2 returns abnormal_site and 0 returns none, but a combination such as 3 (1
     * plus 2) matches nothing and returns null.
     */
    public static AttendanceStatusType statusOf(int status) {
        for (AttendanceStatusType status1 : AttendanceStatusType.values()) {

            if (status1.code == status) {
                return status1;
            }
        }
        return null;
    }

    public int code() {
        return this.code;
    }

    public String statusName() {
        return statusName;
    }
}
