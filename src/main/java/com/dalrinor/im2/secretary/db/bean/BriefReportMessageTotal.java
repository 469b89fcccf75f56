package com.dalrinor.im2.secretary.db.bean;

/**
 * The brief report total of one module; the id is made from the module type.
 */
public class BriefReportMessageTotal {

    public BriefReportMessageTotal() {
    }

    public BriefReportMessageTotal(String id, Integer module_type) {
        this.id = id;
        this.module_type = module_type;
    }

    private String id;
    private Integer module_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getModule_type() {
        return module_type;
    }

    public void setModule_type(Integer module_type) {
        this.module_type = module_type;
    }
}
