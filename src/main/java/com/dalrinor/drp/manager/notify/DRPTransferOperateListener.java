/*
 * Listener for transfer changes carrying an ADD, EDIT or DELETE type and a nullable Long id; the
 * constant names the method.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPTransferOperateListener {
    public static final String on_transfer_change = "onTransferChange";

    public enum Type {
        ADD,//创建
        EDIT,//编辑
        DELETE,//删除
    }

    void onTransferChange(Type type, Long id);
}
