/*
 * Six task statuses, each pairing a code from 1 to 6 with a color, a suffix label and an icon;
 * statusOf finds the constant for a code.
 */
package com.dalrinor.common.relation.enumaration;

import android.graphics.Color;

import com.dalrinor.R;

public enum RelationTaskStatusEnum {
    /**
     * UNDO alone has a color different from the rest, FINISH alone uses icon_completed, and only
     * these two carry an empty label.
     */
    UNDO(Color.parseColor("#ff3366"), 1, "", R.drawable.icon_uncompleted),
    FINISH(Color.parseColor("#00A0FF"), 2, "", R.drawable.icon_completed),
    DOING(Color.parseColor("#00A0FF"), 3, "·进行中", R.drawable.icon_uncompleted),
    STOPING(Color.parseColor("#00A0FF"), 4, "·暂停", R.drawable.icon_uncompleted),
    CANCEL(Color.parseColor("#00A0FF"), 5, "·取消", R.drawable.icon_uncompleted),
    DELAY(Color.parseColor("#00A0FF"), 6, "·延期", R.drawable.icon_uncompleted);

    /**
     * color holds the int returned by Color.parseColor, an ARGB value rather than a resource id,
     * while drawable is a resource id.
     */
    private final int color;
    private final int code;
    private final String statusName;
    private final int drawable;

    RelationTaskStatusEnum(int color, int code, String statusName, int drawable) {
        this.color = color;
        this.code = code;
        this.statusName = statusName;
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Codes outside 1 to 6 give null, so callers must check before reading color or drawable.
     */
    public static RelationTaskStatusEnum statusOf(int code) {
        for (RelationTaskStatusEnum statusEnum : RelationTaskStatusEnum.values()) {
            if (statusEnum.code == code) {
                return statusEnum;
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

    public String statusName() {
        return statusName;
    }

}
