package com.dalrinor.im2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The extra of a brief report notice: its title, period type (1 day, 2 week, 3 month), groups of figures and the parameters of its detail page.
 */
public class BriefReportData implements Serializable {

    private String title;
    private int timeType;
    private List<BRTextBean> text;
    private String params;

    public String getTitle() {
        return title;
    }

    public int getTimeType() {
        return timeType;
    }

    public List<BRTextBean> getText() {
        return text;
    }

    public String getParams() {
        return params;
    }
}
