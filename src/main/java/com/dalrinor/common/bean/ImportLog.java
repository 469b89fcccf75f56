/*
 * Records one import problem: the title or key involved, its row number counted from zero at the
 * header row, and the reason.
 */
package com.dalrinor.common.bean;

// 导入日志
public class ImportLog
{
    public String value = "";   // 标题或者key
    public int row_no;   // 标题按第一排为零
    public String reason = "";  // 原因

    @Override
    public String toString() {
        return "ImportLog{" +
                "value='" + value + '\'' +
                ", row_no=" + row_no +
                ", reason='" + reason + '\'' +
                '}';
    }
}
