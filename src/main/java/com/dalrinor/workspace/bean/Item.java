package com.dalrinor.workspace.bean;

import java.io.Serializable;

/**
 * Serializable record of one workspace entry, holding an icon int, a title, a module type, an
 * activity Class, a bageKey string and a permission module type that, being boxed, may be null.
 */
public class Item implements Serializable {
    public int icon ;
    public String title ;
    public WorkspaceModuleType type;
    public Class activityClass;
    public String bageKey;
    public Integer permissionModuleType;

    public Item(int icon, String title,Class activityClass,String bageKey, Integer permissionModuleType, WorkspaceModuleType type){
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.activityClass = activityClass;
        this.bageKey = bageKey;
        this.permissionModuleType = permissionModuleType;
    }

}
