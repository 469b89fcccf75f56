/*
 * Describes one stage of a sales process, linked to its process by process_id and positioned by
 * order, with status and percent classifying it. The remind fields pair a flag with a day count,
 * and form_id links a form. toString prints all ten fields.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class StageBean implements Serializable{
    public long form_id;        //FormId
    public boolean is_auto;         //是否自动赢单
    public boolean is_remind; //是否提醒
    public int remind_day; //提醒天数

    public long id;               //阶段ID
    public String name;           //阶段名称
    public long process_id;       //流程ID
    public int order;             //阶段排序ID
    public int status;            //1跟进 2 赢单 3 无单
    /**
     * A plain int, so 50, 70, 90 and 100 are stored as whole numbers, not as fractions such as
     * 0.5.
     */
    public int percent;           //对死的单子进行 50 70 90 100

    @Override
    public String toString() {
        return "StageBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", process_id=" + process_id +
                ", order=" + order +
                ", status=" + status +
                ", percent=" + percent +
                ", form_id=" + form_id +
                ", is_auto=" + is_auto +
                ", is_remind=" + is_remind +
                ", remind_day=" + remind_day +
                '}';
    }
}
