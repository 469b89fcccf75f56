/*
 * Public-field holder for one stage: its id, its name, a selection flag and an int resource id.
 */
package com.dalrinor.crm2.sale.model.bean;

public class BizStageHeadModel {
    public long stageId;
    public String stageName;
    public boolean selected;
    public int resId;
}
