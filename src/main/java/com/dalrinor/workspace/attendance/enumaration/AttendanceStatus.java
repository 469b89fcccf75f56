/*
 * Maps attendance status code strings to a display color and a status name. Each constant holds
 * one four-part dash-separated code, and statusOf searches the constants to turn a code received
 * as text into its constant. Codes that match nothing resolve to OTHER.
 */
package com.dalrinor.workspace.attendance.enumaration;

import android.graphics.Color;

/**
 * Status names repeat across many codes: for example, "旷工" belongs to codes 0-0-0-1, 0-2-4-1 and
 * 1-2-20-2, among others. The name therefore cannot be used to find a code.
 */
public enum AttendanceStatus {
    /**
     * Each color string is parsed once by Color.parseColor when the enum class initialises, so a
     * malformed color here would make the whole enum fail to load.
     */
    A(Color.parseColor("#ff3366"), "0-0-0-1", "旷工"),
    B(Color.parseColor("#ff3366"), "0-0-0-2", "旷工"),
    C(Color.parseColor("#00A0FF"), "0-1-1-1", "正常"),
    D(Color.parseColor("#00A0FF"), "0-1-1-2", "正常"),
    E(Color.parseColor("#00A0FF"), "0-1-2-1", "请假"),
    F(Color.parseColor("#00A0FF"), "0-1-2-2", "请假"),
    G(Color.parseColor("#00A0FF"), "0-1-3-1", "外勤"),
    H(Color.parseColor("#00A0FF"), "0-1-3-2", "外勤"),
    H1(Color.parseColor("#00A0FF"), "0-1-4-1", "正常"),
    H2(Color.parseColor("#00A0FF"), "0-1-4-2", "正常"),
    H3(Color.parseColor("#00A0FF"), "0-1-5-1", "补卡"),
    H4(Color.parseColor("#00A0FF"), "0-1-5-2", "补卡"),
    H31(Color.parseColor("#00A0FF"), "0-1-6-1", "出差"),
    H41(Color.parseColor("#00A0FF"), "0-1-6-2", "出差"),
    I2(Color.parseColor("#fcb364"), "0-2-1-1", "迟到"),
    J2(Color.parseColor("#fcb364"), "0-2-1-2", "早退"),
    K2(Color.parseColor("#fcb364"), "0-2-2-1", "位置异常"),
    L2(Color.parseColor("#fcb364"), "0-2-2-2", "位置异常"),
    M(Color.parseColor("#fcb364"), "0-2-3-1", "迟到-位置异常"),
    N(Color.parseColor("#fcb364"), "0-2-3-2", "早退-位置都异常"),
    O(Color.parseColor("#ff3366"), "0-2-4-1", "旷工"),
    P(Color.parseColor("#ff3366"), "0-2-4-2", "旷工"),
    P1(Color.parseColor("#ff3366"), "0-2-6-1", "旷工-位置异常"),
    P212(Color.parseColor("#ff3366"), "0-2-6-2", "旷工-位置异常"),
    P2(Color.parseColor("#ff3366"), "0-2-8-1", "旷工半天"),
    P3(Color.parseColor("#ff3366"), "0-2-8-2", "旷工半天"),
    P31(Color.parseColor("#ff3366"), "0-2-10-1", "旷工半天-位置异常"),
    P3232(Color.parseColor("#ff3366"), "0-2-10-2", "旷工半天-位置异常"),
    I1(Color.parseColor("#fcb364"), "0-2-17-1", "迟到"),
    J1(Color.parseColor("#fcb364"), "0-2-17-2", "早退"),
    K1(Color.parseColor("#fcb364"), "0-2-18-1", "位置异常"),
    L1(Color.parseColor("#fcb364"), "0-2-18-2", "位置异常"),
    PA31(Color.parseColor("#fcb364"), "0-2-19-1", "迟到-位置异常"),
    PB31(Color.parseColor("#fcb364"), "0-2-19-2", "早退-位置异常"),
    PA1(Color.parseColor("#ff3366"), "0-2-20-1", "旷工"),
    PB123(Color.parseColor("#ff3366"), "0-2-20-2", "旷工"),
    PB12(Color.parseColor("#ff3366"), "0-2-22-1", "旷工-位置异常"),
    PB13(Color.parseColor("#ff3366"), "0-2-22-2", "旷工-位置异常"),
    PA21(Color.parseColor("#ff3366"), "0-2-24-1", "旷工半天"),
    PB21(Color.parseColor("#ff3366"), "0-2-24-2", "旷工半天"),
    PB212(Color.parseColor("#ff3366"), "0-2-26-1", "旷工半天-位置异常"),
    PB213(Color.parseColor("#ff3366"), "0-2-26-2", "旷工半天-位置异常"),


    /**
     * Constants whose codes begin with "1-" follow here. Lookups depend only on the code string,
     * not on the declaration order.
     */
    S(Color.parseColor("#939395"), "1-0-0-1", "未到签到时间"),
    T(Color.parseColor("#939395"), "1-0-0-2", "未到签退时间"),

    /**
     * Many codes beginning with "1-" repeat the third and fourth parts of a code beginning with
     * "0-" with the same name and color, but they remain separate constants.
     */
    U(Color.parseColor("#00A0FF"), "1-1-1-1", "正常"),
    V(Color.parseColor("#00A0FF"), "1-1-1-2", "正常"),
    W(Color.parseColor("#00A0FF"), "1-1-2-1", "请假"),
    X(Color.parseColor("#00A0FF"), "1-1-2-2", "请假"),
    Y(Color.parseColor("#00A0FF"), "1-1-3-1", "外勤"),
    Z(Color.parseColor("#00A0FF"), "1-1-3-2", "外勤"),
    Z1(Color.parseColor("#00A0FF"), "1-1-4-1", "正常"),
    Z2(Color.parseColor("#00A0FF"), "1-1-4-2", "正常"),
    Z3(Color.parseColor("#00A0FF"), "1-1-5-1", "补卡"),
    Z4(Color.parseColor("#00A0FF"), "1-1-5-2", "补卡"),
    Z31(Color.parseColor("#00A0FF"), "1-1-6-1", "出差"),
    Z41(Color.parseColor("#00A0FF"), "1-1-6-2", "出差"),
    AA(Color.parseColor("#fcb364"), "1-2-1-1", "迟到"),
    AB(Color.parseColor("#fcb364"), "1-2-1-2", "早退"),
    AC(Color.parseColor("#fcb364"), "1-2-2-1", "位置异常"),
    AD(Color.parseColor("#fcb364"), "1-2-2-2", "位置异常"),
    AE(Color.parseColor("#fcb364"), "1-2-3-1", "迟到-位置异常"),
    AF(Color.parseColor("#fcb364"), "1-2-3-2", "早退-位置异常"),
    AG(Color.parseColor("#ff3366"), "1-2-4-1", "旷工"),
    AH(Color.parseColor("#ff3366"), "1-2-4-2", "旷工"),
    AH1(Color.parseColor("#ff3366"), "1-2-6-1", "旷工-位置异常"),
    AH2(Color.parseColor("#ff3366"), "1-2-6-2", "旷工-位置异常"),
    P21(Color.parseColor("#ff3366"), "1-2-8-1", "旷工半天"),
    P322(Color.parseColor("#ff3366"), "1-2-8-2", "旷工半天"),
    P323(Color.parseColor("#ff3366"), "1-2-10-1", "旷工半天-位置异常"),
    P32(Color.parseColor("#ff3366"), "1-2-10-2", "旷工半天-位置异常"),
    I(Color.parseColor("#fcb364"), "1-2-17-1", "迟到"),
    J(Color.parseColor("#fcb364"), "1-2-17-2", "早退"),
    K(Color.parseColor("#fcb364"), "1-2-18-1", "位置异常"),
    L(Color.parseColor("#fcb364"), "1-2-18-2", "位置异常"),
    PA3(Color.parseColor("#fcb364"), "1-2-19-1", "迟到-位置异常"),
    PB3(Color.parseColor("#fcb364"), "1-2-19-2", "早退-位置异常"),
    PA(Color.parseColor("#ff3366"), "1-2-20-1", "旷工"),
    PB(Color.parseColor("#ff3366"), "1-2-20-2", "旷工"),
    PB1(Color.parseColor("#ff3366"), "1-2-22-1", "旷工-位置异常"),
    PB23(Color.parseColor("#ff3366"), "1-2-22-2", "旷工-位置异常"),
    PA2(Color.parseColor("#ff3366"), "1-2-24-1", "旷工半天"),
    PB2(Color.parseColor("#ff3366"), "1-2-24-2", "旷工半天"),
    PB25(Color.parseColor("#ff3366"), "1-2-26-1", "旷工半天-位置异常"),
    PB26(Color.parseColor("#ff3366"), "1-2-26-2", "旷工半天-位置异常"),
    /**
     * OTHER is the fallback returned by statusOf. Its color is the int 0 and its name is empty, so
     * callers that draw a status get no visible color for unknown codes.
     */
    OTHER(0, "", ""),
    ;

    /**
     * The color is held as a packed int, in the form Color.parseColor returns, ready to pass to
     * Android views.
     */
    private final int colorValue;
    /**
     * The code is compared by exact string equality in statusOf, so spacing or case differences do
     * not match.
     */
    private final String code;
    private final String statusName;

    /**
     * The constructor only stores the three values; no validation or normalisation happens here.
     */
    AttendanceStatus(int colorValue, String code, String statusName) {
        this.colorValue = colorValue;
        this.code = code;
        this.statusName = statusName;
    }

    /**
     * Linear scan over values() in declaration order, returning the first constant whose code
     * equals the input. A null or unmatched input ends the loop and returns OTHER, so this method
     * never returns null. For example, "1-2-17-1" returns I.
     */
    public static AttendanceStatus statusOf(String status) {
        for (AttendanceStatus status1 : AttendanceStatus.values()) {

            if (status1.code.equals(status)) {
                return status1;
            }
        }
        return OTHER;
    }

    public String code() {
        return this.code;
    }

    /**
     * The returned value is the parsed color int, not the hex string.
     */
    public int color() {
        return this.colorValue;
    }

    /**
     * Returns the display name, which is empty for OTHER.
     */
    public String statusName() {
        return statusName;
    }
}
