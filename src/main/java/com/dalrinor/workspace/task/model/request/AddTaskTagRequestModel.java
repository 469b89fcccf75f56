package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 添加任务标签
 */
public class AddTaskTagRequestModel extends BasicRequest {

    private int type;
    private String name;
    private String color;

    public AddTaskTagRequestModel(int type, String name, String color) {
        this.type = type;
        this.name = name;
        this.color = color;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/User";
    }
}
