/*
 * Lists the four process states a candidate can be in, each with a display color, a numeric code,
 * a Chinese label and an icon resource, and maps codes back to states.
 */
package com.dalrinor.hr.model.enumeration;

import android.graphics.Color;

import com.dalrinor.R;

/**
 * 人才列表中流程的状态,（待面试、已通过、未通过、已跳过）
 */
public enum CandidateProcessStatusEnum {
    /**
     * Arguments run color, code, name, icon; WAITING and SKIP share the same grey.
     */
    WAITING(Color.parseColor("#9B9B9B"), 1, "待面试", R.mipmap.waiting),
    PASS(Color.parseColor("#31C6A5"), 2, "已通过", R.mipmap.passed),
    WEED_OUT(Color.parseColor("#F93D3D"), 3, "未通过", R.mipmap.passed_no),
    SKIP(Color.parseColor("#9B9B9B"), 4, "已跳过", R.mipmap.passed_pass);

    private final String statusName;
    private final int code;
    private final int color;
    private final int drawable;

    /**
     * @param code 状态的代码
     * @param statusName 状态的名字
     */
    CandidateProcessStatusEnum(int color, int code, String statusName, int drawable) {
        this.color = color;
        this.code = code;
        this.statusName = statusName;
        this.drawable = drawable;
    }

    /**
     * 通过状态码获取对应状态的枚举值
     *
     * @param code 状态码
     * @return 枚举值
     */
    public static CandidateProcessStatusEnum statusOf(int code) {
        // Linear scan over the four values: code 3 returns WEED_OUT, while any code outside 1 to
        // 4, such as 0, returns null, so callers must check.
        CandidateProcessStatusEnum[] values = CandidateProcessStatusEnum.values();
        for (CandidateProcessStatusEnum enumStatus : values) {
            if (enumStatus.code == code) {
                return enumStatus;
            }
        }

        return null;
    }

    public int code() {
        return code;
    }

    public int color() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }

    public String statusName() {
        return statusName;
    }
}
