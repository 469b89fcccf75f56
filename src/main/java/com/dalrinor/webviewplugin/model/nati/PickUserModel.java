/*
 * Data holder for a user-picking request: lists of selected and fixed users, a multiple-selection
 * flag kept as an int, a source code and a permission module id, all exposed through plain getters
 * and setters.
 */
package com.dalrinor.webviewplugin.model.nati;

import java.util.List;

public class PickUserModel{
    /**
     * selected : [{"id":274704,"type":0}]
     * isMultiple : 1
     */

    private List<SelectedUser> selected;
    private int isMultiple;

    private List<SelectedUser> fixed;
    private int source;
    /**
     * A boxed Long stays null when it is not set, whereas the int fields default to 0.
     */
    private Long permissionModule;//权限模块

    public List<SelectedUser> getFixed() {
        return fixed;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public Long getPermissionModule() {
        return permissionModule;
    }

    public List<SelectedUser> getSelected() {
        return selected;
    }

    public int getSource() {
        return source;
    }

    public void setFixed(List<SelectedUser> fixed) {
        this.fixed = fixed;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setPermissionModule(Long permissionModule) {
        this.permissionModule = permissionModule;
    }

    public void setSelected(List<SelectedUser> selected) {
        this.selected = selected;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Non-static inner class that holds one user entry: a numeric id and a type code, as in the
     * sample {"id":274704,"type":0} above.
     */
    public class SelectedUser{
        private long id;
        private int type;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
