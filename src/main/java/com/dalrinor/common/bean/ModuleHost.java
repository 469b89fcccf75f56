/*
 * Serializable table of routing addresses, one per server module, read through getters. Most
 * getters return the stored value as is, but getAliyun, getCloudbox and getHr append their module
 * path when it is missing and write the result back into the field. The getter names getPermission
 * and getTask differ from their fields permissions and tasks.
 */
package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * 模块路由信息
 */

public class ModuleHost implements Serializable
{
    private String aliyun;
    private String approve;
    private String attendance;
    private String card;
    private String chart;
    private String cloudbox;
    private String collect;
    private String datacenter;
    private String drp;
    private String forms;
    private String general;
    private String hr;
    private String industry;
    private String loan;
    private String menu;
    private String open;
    private String permissions;
    private String remind;
    private String report;
    private String salecrm;
    private String service;
    private String setting;
    private String sms;
    private String tasks;
    private String weimao;

    /**
     * The field must be set before this call. A stored value ending in /api becomes /api/aliyun;
     * because the result is written back, a later call finds the suffix already there and returns
     * it unchanged instead of appending it twice.
     */
    public String getAliyun() {
        if (!aliyun.endsWith("/aliyun"))
            aliyun += "/aliyun";
        return aliyun;
    }

    public String getApprove() {
        return approve;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getCard() {
        return card;
    }

    public String getChart() {
        return chart;
    }

    public String getCloudbox() {
        // Same pattern as getAliyun with the /cloudbox suffix; the field must likewise be set
        // first.
        if (!cloudbox.endsWith("/cloudbox"))
            cloudbox += "/cloudbox";
        return cloudbox;
    }

    public String getCollect() {
        return collect;
    }

    public String getDatacenter() {
        return datacenter;
    }

    public String getDrp() {
        return drp;
    }

    public String getForms() {
        return forms;
    }

    public String getGeneral() {
        return general;
    }

    public String getHr() {
        // Same pattern with /hr; a value that already ends in /hr is returned untouched.
        if (!hr.endsWith("/hr"))
            hr += "/hr";
        return hr;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLoan() {
        return loan;
    }

    public String getMenu() {
        return menu;
    }

    public String getOpen() {
        return open;
    }

    public String getPermission() {
        return permissions;
    }

    public String getRemind() {
        return remind;
    }

    public String getReport() {
        return report;
    }

    public String getSalecrm() {
        return salecrm;
    }

    public String getService() {
        return service;
    }

    public String getSetting() {
        return setting;
    }

    public String getSms() {
        return sms;
    }

    public String getTask() {
        return tasks;
    }

    public String getWeimao() {
        return weimao;
    }
    
}
