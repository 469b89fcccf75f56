/*
 * Maps each numeric task status code from 1 to 6 to a display color and a name suffix; statusOf
 * looks up a constant by its code.
 */
package com.dalrinor.oa.task.enumaration;

import android.graphics.Color;

public enum TaskStatusEnum {
    UNDO(Color.parseColor("#ff3366"),1,""),
    FINISH(Color.parseColor("#218dff"),2,""),
    DOING(Color.parseColor("#218dff"),3,"·进行中"),
    STOPING(Color.parseColor("#218dff"),4,"·暂停"),
    CANCEL(Color.parseColor("#218dff"),5,"·取消"),
    DELAY(Color.parseColor("#218dff"),6,"·延期");
    private final int c;
    private final int code;
    private final String  statusName;
    private TaskStatusEnum(int c,int code,String  statusName){
        this.c=c;
        this.code=code;
        this.statusName=statusName;
    }

    public static TaskStatusEnum statusOf(int v){
        for (TaskStatusEnum tse:TaskStatusEnum.values()
             ) {
            // Linear scan over the six constants. A code outside 1 to 6 returns null, so callers
            // must check the result before calling color or statusName.
            if (tse.code==v){
                return tse;
            }
        }
        return null;
    }



    public int color() {
        return c;
    }

    public int code() {return code;
    }

    public String statusName() {return statusName;
    }
}
