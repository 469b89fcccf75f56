/*
 * Gives each task status code from 1 to 6 a text colour, a suffix label and an icon, and statusOf
 * turns a stored code back into its constant. The colours are parsed from hex strings once, when
 * the enum class is initialised.
 */
package com.dalrinor.workspace.task.enumaration;

import android.graphics.Color;

import com.dalrinor.R;

public enum TaskStatusEnum {
    /**
     * UNDO alone uses the first colour; UNDO and FINISH carry empty labels, and FINISH alone gets
     * the completed icon.
     */
    UNDO(Color.parseColor("#ff3366"),1,"",R.drawable.icon_uncompleted),
    FINISH(Color.parseColor("#00A0FF"),2,"",R.drawable.icon_completed),
    DOING(Color.parseColor("#00A0FF"),3,"·进行中",R.drawable.icon_uncompleted),
    STOPING(Color.parseColor("#00A0FF"),4,"·暂停",R.drawable.icon_uncompleted),
    CANCEL(Color.parseColor("#00A0FF"),5,"·取消",R.drawable.icon_uncompleted),
    DELAY(Color.parseColor("#00A0FF"),6,"·延期",R.drawable.icon_uncompleted);

    private final int color;
    private final int code;
    private final String statusName;
    private final int drawable;

    TaskStatusEnum(int color, int code, String statusName, int drawable) {
        this.color = color;
        this.code = code;
        this.statusName = statusName;
        this.drawable = drawable;
    }

    /**
     * Returns null for any code outside 1 to 6, for example 0 or 7.
     */
    public static TaskStatusEnum statusOf(int code) {
        TaskStatusEnum es = null;
        for (TaskStatusEnum named : TaskStatusEnum.values()) {
            if (named.code == code) {
                es = named;
                break;
            }
        }
        return es;
    }

    public int color() {
        return color;
    }

    public int code() {
        return code;
    }

    public String statusName() {
        return statusName;
    }

    public int getDrawable() {
        return drawable;
    }
}
