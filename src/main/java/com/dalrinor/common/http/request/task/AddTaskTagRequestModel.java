package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * A new task tag of a type, with its name and color.
 */
public class AddTaskTagRequestModel implements Serializable {
    private int type;
    private String name;
    private String color;

    public AddTaskTagRequestModel(int type, String name, String color) {
        this.type = type;
        this.name = name;
        this.color = color;
    }
}
