package com.dalrinor.form.model.bean;

/**
 * 明细中选择的客户/订单：id 与名称
 */
public class FormDetailIdNameBean {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
