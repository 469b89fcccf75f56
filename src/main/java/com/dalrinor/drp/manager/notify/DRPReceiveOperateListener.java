/*
 * Listener for receive changes carrying an ADD, EDIT or DELETE type and a nullable Long id; the
 * constant names the method.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPReceiveOperateListener {
    public static final String on_receive_change = "onReceiveChange";

    public enum Type {
        ADD,//创建
        EDIT,//编辑
        DELETE,//删除
    }

    void onReceiveChange(Type type, Long id);
}
