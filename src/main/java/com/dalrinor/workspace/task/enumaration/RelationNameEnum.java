/*
 * Maps the numeric relation codes of linked records to a display title and three column labels,
 * one constant per kind (APPROVAL, CRM, SERVER, TASK, REPORT). statusOf searches the constants in
 * declaration order.
 */
package com.dalrinor.workspace.task.enumaration;

/**
 * 任务关联的枚举类
 */
public enum RelationNameEnum {

    APPROVAL(112,"审批关联","审批类型","申请人","申请日期"),
    CRM(111,"销售客户关联","公司名称","联系人","电话"),
    SERVER(128,"客服客户关联","公司名称","负责人","电话"),
    TASK(110,"任务关联","任务名称","任务负责人","创建日期"),
    REPORT(130,"汇报关联","汇报类型","汇报人","汇报日期");

    private final int code;
    private final String statusName;
    private final String params1;
    private final String params2;
    private final String params3;

    RelationNameEnum(int code, String statusName, String params1, String params2, String params3) {
        this.code = code;
        this.statusName = statusName;
        this.params1 = params1;
        this.params2 = params2;
        this.params3 = params3;
    }

    /**
     * Linear scan that returns null for a code no constant carries. For example, statusOf(129)
     * gives null while statusOf(128) gives SERVER, so callers must handle null.
     */
    public static RelationNameEnum statusOf(int code) {
        RelationNameEnum es = null;
        for (RelationNameEnum named : RelationNameEnum.values()) {
            if (named.code == code) {
                es = named;
                break;
            }
        }
        return es;
    }

    public int code() {
        return code;
    }

    public String statusName() {
        return statusName;
    }

    public String params1() {
        return params1;
    }

    public String params2() {
        return params2;
    }

    public String params3() {
        return params3;
    }
}
