/*
 * Listener for store changes carrying an ADD, EDIT or DELETE type and a nullable Long id; the
 * constant names the method.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPStoreOperateListener {
    public static final String on_store_change = "onStoreChange";

    public enum Type {
        ADD,//创建
        EDIT,//编辑
        DELETE,//删除
    }

    void onStoreChange(Type type, Long id);
}
