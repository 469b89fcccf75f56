package com.dalrinor.im2.secretary.bean;

/**
 * Read-state filter. notifyType only has meaning together with moduleType: 2 means pending receipt
 * under reports but approval failed under approvals.
 */
public class SecretaryReadMessage {
    private int moduleType = 0;//模块类型 0-全部系统提醒 6000-汇报提醒 7000-任务提醒  6500-审批提醒 8000-考勤提醒 9000 CRM提醒
    private int notifyType = 0;//全部系统提醒：0 汇报提醒-全部：1 汇报提醒-待接收：2  任务提醒-全部：1 任务提醒-待完成：2 任务提醒-待审核：3 审批通过-1 审批失败-2 审批撤销-3 签到-1 签退-2  考勤异常通知-3
    private long updateTime = 0;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
