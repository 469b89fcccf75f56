/*
 * Describes a sales process that owns a list of StageBean stages, each pointing back through
 * process_id; toString prints every field except insert_time.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class SaleProcessBean implements Serializable {
    public long id;         //流程Id
    public String name;          //流程名称
    public boolean is_system;      //是否是系统默认
    public List<StageBean> stages;       //销售阶段
    public long insert_time;      //创建时间

    @Override
    public String toString() {
        return "SaleProcessBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_system=" + is_system +
                ", stages=" + stages +
                '}';
    }
}
