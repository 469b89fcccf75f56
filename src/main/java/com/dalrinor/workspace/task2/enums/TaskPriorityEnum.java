/*
 * Pairs each numeric priority code with a label and a drawable resource id, and statusOf turns a
 * code back into its constant.
 */
package com.dalrinor.workspace.task2.enums;

import com.dalrinor.R;

public enum TaskPriorityEnum {
    HIGH(503, "优先级高", R.drawable.lab_height),
    MIDDLE(502, "优先级中", R.drawable.lab_middle),
    LOW(501, "优先级低", R.drawable.lab_low),
    /**
     * NONE has an empty label and a drawable id of 0 rather than a resource.
     */
    NONE(500, "", 0);

    private final int code;
    private final String statusName;
    private final int drawable;

    TaskPriorityEnum(int code, String statusName, int drawable) {
        this.code = code;
        this.statusName = statusName;
        this.drawable = drawable;
    }
    /**
     * Scans values() in order and returns null, not NONE, for any code other than 500 to 503.
     */
    public static TaskPriorityEnum statusOf(int code) {
        for (TaskPriorityEnum tpe : TaskPriorityEnum.values()) {
            if (tpe.code == code) {
                return tpe;
            }
        }
        return null;
    }

    public int code() {
        return code;
    }

    public String statusName() {return statusName;}

    public int getDrawable(){
        return drawable;
    }

}
