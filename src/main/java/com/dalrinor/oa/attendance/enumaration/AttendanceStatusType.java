/*
 * Attendance abnormality types with bit values 1, 2, 4 and 8 that the Javadoc says can be
 * combined, with 0 meaning none.
 */
package com.dalrinor.oa.attendance.enumaration;

/**
 * 考勤状态类型，具有叠加性
 */

public enum AttendanceStatusType{
	abnormal_time(1, "时间异常"),
	abnormal_site(2, "地点异常"),

	neglect_work(4, "旷工"),
	neglect_work_half(8, "旷工半天"),
	none(0,""),
	;

	private final int code;
	private final String statusName;

	AttendanceStatusType(int code, String statusName) {
		this.code = code;
		this.statusName = statusName;
	}

	/**
	 * Matches only one exact code, so a combined value such as 3 returns null, unlike
	 * AttendanceStatus.statusOf, which falls back to OTHER.
	 */
	public static AttendanceStatusType statusOf(int v){
		for (AttendanceStatusType type : values()) {
			if (type.code == v){
				return type;
			}
		}
		return null;
	}

	public int code() {
		return code;
	}

	public String statusName() {
		return statusName;
	}
}
