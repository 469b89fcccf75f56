/*
 * Group states, each carrying a status text; NORMAL's text is empty.
 */
package com.dalrinor.im2.controller.interfaces;

public enum  GroupStatus {

    NORMAL (""),
    OUT("您被移出该群组"),
    DISMISS("该群组已解散"),
    QUITE("您已退出该群组");

    private String status;

    GroupStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Maps an int by declaration order: 0 NORMAL, 1 OUT, 2 DISMISS, 3 QUITE; any other value, such
     * as -1 or 4, gives NORMAL.
     */
    public static GroupStatus valueOf(int status){
        if (status >= 0 && status < values().length) {
            return values()[status];
        }else {
            return NORMAL;
        }
    }
}
