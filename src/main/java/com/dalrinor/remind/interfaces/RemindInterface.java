package com.dalrinor.remind.interfaces;

/**
 * 提醒数据被改变时通知的接口
 */
public interface RemindInterface {

    /**
     * Each value equals the name of the callback method below. RemindDataManager passes these keys
     * to notifyAllObservers.
     */
    String sOnRemindDataAdd    = "onRemindDataAdd";
    String sOnRemindDataDelete = "onRemindDataDelete";
    String sOnRemindDataPut    = "onRemindDataPut";

    /**
     * 当提醒数据被新增时
     * @param relation_module  这个提醒关联的模块
     */
    void onRemindDataAdd(Integer relation_module);

    /**
     * 当提醒 数据被删除时
     * @param relation_module  这个提醒关联的模块
     * @param remindID   被删除的提醒id
     */
    void onRemindDataDelete(Integer relation_module,Long remindID);

    /**
     * 当提醒 数据被修改的时候
     * @param relation_module  这个提醒关联的模块
     * @param remindID   被修改的提醒id
     */
    void onRemindDataPut(Integer relation_module, Long remindID);
}
