/*
 * Defines the task screen's two tabs, each with a code, a title, an icon drawable and the fragment
 * class to show; the getters expose these fixed values.
 */
package com.dalrinor.workspace.task2.model;

import com.dalrinor.R;
import com.dalrinor.workspace.task2.controller.fragment.ProjectMainListFragment;
import com.dalrinor.workspace.task2.controller.fragment.TaskMainListFragment;

//tab选项卡的data来源
public enum TaskTabHostOptions {

    /**
     * The code follows declaration order, 0 then 1, so it currently equals ordinal().
     */
    TAB_TASK(0, "任务", R.drawable.main_tab_item_task, TaskMainListFragment.class),
    TAB_PROJECT(1, "项目", R.drawable.main_tab_item_project, ProjectMainListFragment.class);


    private int code;
    private String name;
    private int icon;
    private Class tClass;

    TaskTabHostOptions(int code, String name, int icon, Class tClass) {
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.tClass = tClass;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class getTClass() {
        return tClass;
    }
}
