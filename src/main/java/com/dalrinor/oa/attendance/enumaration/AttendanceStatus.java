/*
 * Maps attendance result codes to a display color and a Chinese status label. Each code has four
 * dash-separated numeric segments. The last segment is 1 for the sign-in record and 2 for the
 * sign-out record, as the late (迟到) versus early-leave (早退) and not-yet-sign-in versus
 * not-yet-sign-out label pairs show. Colors group the results: blue for normal-type states, orange
 * for late, early or location problems, red for absences and grey for times not yet reached.
 * statusOf turns a code string into a constant, and color() and statusName() read its display
 * values.
 */
package com.dalrinor.oa.attendance.enumaration;

import android.graphics.Color;

public enum AttendanceStatus {

    /**
     * Codes 0-0-0-1 and 0-0-0-2 both show absence (旷工) in red, one for each record of the day.
     */
    A(Color.parseColor("#ff3366"),
        "0-0-0-1",
        "旷工"),
    B(Color.parseColor("#ff3366"),
        "0-0-0-2",
        "旷工"),

    /**
     * Second segment 1 is the blue group: normal, leave (请假), field work (外勤), make-up punch (补卡)
     * and business trip (出差), where third segments 1 and 4 both read as normal.
     */
    C(Color.parseColor("#218dff"),
        "0-1-1-1",
        "正常"),
    D(Color.parseColor("#218dff"),
        "0-1-1-2",
        "正常"),
    E(Color.parseColor("#218dff"),
        "0-1-2-1",
        "请假"),
    F(Color.parseColor("#218dff"),
        "0-1-2-2",
        "请假"),
    G(Color.parseColor("#218dff"),
        "0-1-3-1",
        "外勤"),
    H(Color.parseColor("#218dff"),
        "0-1-3-2",
        "外勤"),
    H1(Color.parseColor("#218dff"),
        "0-1-4-1",
        "正常"),
    H2(Color.parseColor("#218dff"),
        "0-1-4-2",
        "正常"),
    H3(Color.parseColor("#218dff"),
        "0-1-5-1",
        "补卡"),
    H4(Color.parseColor("#218dff"),
        "0-1-5-2",
        "补卡"),
    H31(Color.parseColor("#218dff"),
        "0-1-6-1",
        "出差"),
    H41(Color.parseColor("#218dff"),
        "0-1-6-2",
        "出差"),
    /**
     * Second segment 2 marks abnormal results, and the third segment is a sum of
     * AttendanceStatusType codes. For example, 3 = 1 (time) + 2 (site) gives late with location
     * problem, 6 = 4 + 2 gives absence with location problem, and 10 = 8 + 2 gives half-day
     * absence with location problem. Sums containing 4 or 8 are red, and the rest are orange.
     */
    I2(Color.parseColor("#fcb364"),
        "0-2-1-1",
        "迟到"),
    J2(Color.parseColor("#fcb364"),
        "0-2-1-2",
        "早退"),
    K2(Color.parseColor("#fcb364"),
        "0-2-2-1",
        "位置异常"),
    L2(Color.parseColor("#fcb364"),
        "0-2-2-2",
        "位置异常"),
    M(Color.parseColor("#fcb364"),
        "0-2-3-1",
        "迟到-位置异常"),
    N(Color.parseColor("#fcb364"),
        "0-2-3-2",
        "早退-位置都异常"),
    O(Color.parseColor("#ff3366"),
        "0-2-4-1",
        "旷工"),
    P(Color.parseColor("#ff3366"),
        "0-2-4-2",
        "旷工"),
    P1(Color.parseColor("#ff3366"),
        "0-2-6-1",
        "旷工-位置异常"),
    P212(Color.parseColor("#ff3366"),
        "0-2-6-2",
        "旷工-位置异常"),
    P2(Color.parseColor("#ff3366"),
        "0-2-8-1",
        "旷工半天"),
    P3(Color.parseColor("#ff3366"),
        "0-2-8-2",
        "旷工半天"),
    P31(Color.parseColor("#ff3366"),
        "0-2-10-1",
        "旷工半天-位置异常"),
    P3232(Color.parseColor("#ff3366"),
        "0-2-10-2",
        "旷工半天-位置异常"),
    /*又一种*/
    I1(Color.parseColor("#fcb364"),
        "0-2-17-1",
        "迟到"),
    /**
     * From I1 above through PB213, the third segments 17 to 26 repeat 1 to 10 raised by 16, with
     * the same colors. For example, 0-2-17-2 shows early leave like 0-2-1-2.
     */
    J1(Color.parseColor("#fcb364"),
        "0-2-17-2",
        "早退"),
    K1(Color.parseColor("#fcb364"),
        "0-2-18-1",
        "位置异常"),
    L1(Color.parseColor("#fcb364"),
        "0-2-18-2",
        "位置异常"),
    PA31(Color.parseColor("#fcb364"),
        "0-2-19-1",
        "迟到-位置异常"),
    PB31(Color.parseColor("#fcb364"),
        "0-2-19-2",
        "早退-位置都异常"),
    PA1(Color.parseColor("#ff3366"),
        "0-2-20-1",
        "旷工"),
    PB123(Color.parseColor("#ff3366"),
        "0-2-20-2",
        "旷工"),
    PB12(Color.parseColor("#ff3366"),
        "0-2-22-1",
        "旷工-位置异常"),
    PB13(Color.parseColor("#ff3366"),
        "0-2-22-2",
        "旷工-位置异常"),
    PA21(Color.parseColor("#ff3366"),
        "0-2-24-1",
        "旷工半天"),
    PB21(Color.parseColor("#ff3366"),
        "0-2-24-2",
        "旷工半天"),
    PB212(Color.parseColor("#ff3366"),
        "0-2-26-1",
        "旷工半天-位置异常"),
    PB213(Color.parseColor("#ff3366"),
        "0-2-26-2",
        "旷工半天-位置异常"),
    /*又一种*/

    S(Color.parseColor("#939395"),
        "1-0-0-1",
        "未到签到时间"),
    /**
     * With first segment 1, 1-0-0-x is grey and means the sign-in (x=1) or sign-out (x=2) time has
     * not arrived yet, whereas 0-0-0-x is an absence.
     */
    T(Color.parseColor("#939395"),
        "1-0-0-2",
        "未到签退时间"),


    /**
     * The 1-1 and 1-2 codes repeat the segments of the 0-1 and 0-2 codes with the same colors, so
     * 1-2-3-1 and 0-2-3-1 both resolve to late with location problem.
     */
    U(Color.parseColor("#218dff"),
        "1-1-1-1",
        "正常"),
    V(Color.parseColor("#218dff"),
        "1-1-1-2",
        "正常"),
    W(Color.parseColor("#218dff"),
        "1-1-2-1",
        "请假"),
    X(Color.parseColor("#218dff"),
        "1-1-2-2",
        "请假"),
    Y(Color.parseColor("#218dff"),
        "1-1-3-1",
        "外勤"),
    Z(Color.parseColor("#218dff"),
        "1-1-3-2",
        "外勤"),
    Z1(Color.parseColor("#218dff"),
        "1-1-4-1",
        "正常"),
    Z2(Color.parseColor("#218dff"),
        "1-1-4-2",
        "正常"),
    Z3(Color.parseColor("#218dff"),
        "1-1-5-1",
        "补卡"),
    Z4(Color.parseColor("#218dff"),
        "1-1-5-2",
        "补卡"),
    Z31(Color.parseColor("#218dff"),
        "1-1-6-1",
        "出差"),
    Z41(Color.parseColor("#218dff"),
        "1-1-6-2",
        "出差"),
    AA(Color.parseColor("#fcb364"),
        "1-2-1-1",
        "迟到"),
    AB(Color.parseColor("#fcb364"),
        "1-2-1-2",
        "早退"),
    AC(Color.parseColor("#fcb364"),
        "1-2-2-1",
        "位置异常"),
    AD(Color.parseColor("#fcb364"),
        "1-2-2-2",
        "位置异常"),
    AE(Color.parseColor("#fcb364"),
        "1-2-3-1",
        "迟到-位置异常"),
    AF(Color.parseColor("#fcb364"),
        "1-2-3-2",
        "早退-位置异常"),
    AG(Color.parseColor("#ff3366"),
        "1-2-4-1",
        "旷工"),
    AH(Color.parseColor("#ff3366"),
        "1-2-4-2",
        "旷工"),
    AH1(Color.parseColor("#ff3366"),
        "1-2-6-1",
        "旷工-位置异常"),
    AH2(Color.parseColor("#ff3366"),
        "1-2-6-2",
        "旷工-位置异常"),
    P21(Color.parseColor("#ff3366"),
        "1-2-8-1",
        "旷工半天"),
    P322(Color.parseColor("#ff3366"),
        "1-2-8-2",
        "旷工半天"),
    P323(Color.parseColor("#ff3366"),
        "1-2-10-1",
        "旷工半天-位置异常"),
    P32(Color.parseColor("#ff3366"),
        "1-2-10-2",
        "旷工半天-位置异常"),
    /**又一种*/
    I(Color.parseColor("#fcb364"),
        "1-2-17-1",
        "迟到"),
    J(Color.parseColor("#fcb364"),
        "1-2-17-2",
        "早退"),
    K(Color.parseColor("#fcb364"),
        "1-2-18-1",
        "位置异常"),
    L(Color.parseColor("#fcb364"),
        "1-2-18-2",
        "位置异常"),
    PA3(Color.parseColor("#fcb364"),
        "1-2-19-1",
        "迟到-位置异常"),
    PB3(Color.parseColor("#fcb364"),
        "1-2-19-2",
        "早退-位置都异常"),
    PA(Color.parseColor("#ff3366"),
        "1-2-20-1",
        "旷工"),
    PB(Color.parseColor("#ff3366"),
        "1-2-20-2",
        "旷工"),
    PB1(Color.parseColor("#ff3366"),
        "1-2-22-1",
        "旷工-位置异常"),
    PB23(Color.parseColor("#ff3366"),
        "1-2-22-2",
        "旷工-位置异常"),
    PA2(Color.parseColor("#ff3366"),
        "1-2-24-1",
        "旷工半天"),
    PB2(Color.parseColor("#ff3366"),
        "1-2-24-2",
        "旷工半天"),
    PB25(Color.parseColor("#ff3366"),
        "1-2-26-1",
        "旷工半天-位置异常"),
    PB26(Color.parseColor("#ff3366"),
        "1-2-26-2",
        "旷工半天-位置异常"),



    /**
     * Fallback returned by statusOf when no code matches. Color 0 is a fully transparent ARGB int,
     * and the code and name are empty.
     */
    OTHER(0,
        "",""),;

    /**
     * Packed ARGB int built by Color.parseColor when the enum is initialised, so #218dff becomes
     * opaque 0xFF218DFF.
     */
    private final int color;
    /**
     * Matched by exact string equality in statusOf, so "0-2-01-1" would not find the constant for
     * 0-2-1-1.
     */
    private final String code;
    private final String statusName;

    AttendanceStatus(int color, String code,String statusName) {
        this.color = color;
        this.code = code;
        this.statusName = statusName;
    }

    /**
     * Scans values() in declaration order and returns the first exact match. An unknown code
     * returns OTHER rather than null, and a null v makes every equals call return false, so it
     * also returns OTHER.
     */
    public static AttendanceStatus statusOf(String v){
        for (AttendanceStatus status : values()) {
            if (status.code.equals(v)){
                return status;
            }
        }
        return OTHER;
    }

    public int color() {
        return color;
    }

    public String code() {
        return code;
    }

    public String statusName() {
        return statusName;
    }
}
